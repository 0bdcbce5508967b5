package com.bp.bpme.global.bpmenetwork.utils.javascriptInterface

/**
 * A message from the page: what it asks for and its data.
 */
data class Trigger(
    val action: String,
    val payload: Any
)
