/*
 * Pairs a component name with optional data of any type, including null.
 */
package com.bp.bpme.global.bpmedatalayer.models.datastoreModels

data class UIComponents(
    val componentName: String,
    val componentData: Any? = null
)
