/*
 * Fetches a benefits page as JSON on the IO dispatcher and decodes it with a Gson that picks each
 * shelf's class from its numeric type. loadPage sets uiState to Loading, then back to Idle whether
 * or not the fetch worked. Only a successful page is pushed into pageContent.
 */
package com.bp.bpme.global.ros.benefits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.AboutBenefitsShelfModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.BenefitsShelfModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.CardTileModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.RedeemPointsShelfModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ShelfItemClass
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.Urls
import shared.BenefitsPageContent
import shared.UiState
import unnamed.Main
import java.net.URL

/**
 * Loads a benefits page for a subtype from the rewards backend. pageContent keeps the latest page;
 * a failed load leaves it as it was.
 */
class BenefitsViewModel : ViewModel() {
    var pageSubtype: Main.PAGE_ENTITY_SUBTYPE? = null
    /**
     * replay = 1 lets a collector that subscribes after a load still receive the latest page.
     */
    val pageContent = MutableSharedFlow<BenefitsPageContent?>(replay = 1)
    val uiState = MutableStateFlow<UiState<BenefitsPageContent>>(UiState.Idle())

    fun loadPage(subtype: Main.PAGE_ENTITY_SUBTYPE?) {
        uiState.value = UiState.Loading()
        viewModelScope.launch {
            // runCatching turns any network or parse failure into no emission, so the coroutine
            // reaches the Idle step either way.
            runCatching { withContext(Dispatchers.IO) { fetchPage(subtype) } }
                .onSuccess { pageContent.emit(it) }
            uiState.value = UiState.Idle()
        }
    }

    /**
     * The subtype's enum name is appended to rewardsUrl as it is, so the base address supplies the
     * slash. A null subtype appends the text null. The reader decodes UTF-8, and use closes the
     * stream.
     */
    private fun fetchPage(subtype: Main.PAGE_ENTITY_SUBTYPE?): BenefitsPageContent =
        URL(Urls.rewardsUrl + subtype?.name).openStream().reader().use { reader ->
            gson.fromJson(reader, BenefitsPageContent::class.java)
        }

    private companion object {
        // The type field of a shelf item in page data tells which model it is.
        val shelfTypes = mapOf(
            1 to ShelfItemClass.ButtonGroupShelf::class.java,
            2 to BenefitsShelfModel::class.java,
            3 to RedeemPointsShelfModel::class.java,
            4 to AboutBenefitsShelfModel::class.java,
            5 to CardTileModel::class.java
        )

        /**
         * The adapter is registered for ShelfItemClass itself. The inner deserialize on a concrete
         * class therefore skips it, while nested List<ShelfItemClass> fields go through it again.
         * For example, a type 2 item holding type 5 items becomes a BenefitsShelfModel of
         * CardTileModels. An item without a type field throws, and loadPage then drops that page.
         */
        val gson = GsonBuilder().registerTypeAdapter(
            ShelfItemClass::class.java,
            JsonDeserializer<ShelfItemClass> { json, _, context ->
                context.deserialize<ShelfItemClass>(json, shelfTypes[json.asJsonObject["type"].asInt])
            }
        ).create()
    }
}
