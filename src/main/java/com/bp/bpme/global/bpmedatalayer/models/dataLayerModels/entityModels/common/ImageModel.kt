package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

/**
 * name is the name of a drawable resource in the app.
 */
data class ImageModel(
    val name: String? = null
)
