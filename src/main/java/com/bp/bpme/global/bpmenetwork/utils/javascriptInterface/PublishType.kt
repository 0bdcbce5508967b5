package com.bp.bpme.global.bpmenetwork.utils.javascriptInterface

import com.google.gson.Gson

/**
 * A message to the page; publishString is the script that hands it to the page as a window
 * message.
 */
sealed class PublishType(action: String, payloadJson: String) {
    /**
     * action is JSON-encoded, but payloadJson is inserted as it stands and must already be valid
     * JSON. JWT("abc") gives {"action":"bpme.jwt.response","payload":{"token":"abc"}}.
     */
    val publishString: String =
        "window.postMessage({\"action\":${Gson().toJson(action)},\"payload\":$payloadJson}, \"*\");"

    class JWT(token: String) : PublishType("bpme.jwt.response", Gson().toJson(mapOf("token" to token)))

    class IsBasePage(isBasePage: Boolean) :
        PublishType("bpme.isBasePage.response", Gson().toJson(mapOf("isBasePage" to isBasePage)))

    /**
     * deviceInfoJson goes in unchanged, so it must be a JSON value.
     */
    class BPMeDeviceInfo(deviceInfoJson: String) : PublishType("bpme.deviceInfo.response", deviceInfoJson)
}
