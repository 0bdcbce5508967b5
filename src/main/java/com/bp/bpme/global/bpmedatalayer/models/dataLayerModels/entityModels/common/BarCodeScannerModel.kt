/*
 * Data holder whose only field is one required placeholder string.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class BarCodeScannerModel(
    val placeholder: String
)
