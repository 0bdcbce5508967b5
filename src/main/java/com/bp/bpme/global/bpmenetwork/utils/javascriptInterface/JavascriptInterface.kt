package com.bp.bpme.global.bpmenetwork.utils.javascriptInterface

/**
 * The bridge that the page calls with each message.
 */
abstract class JavascriptInterface {
    /**
     * Each call carries a single raw string; implementations decide how to parse it.
     */
    abstract fun postMessage(message: String)
}
