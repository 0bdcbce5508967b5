/*
 * Turns transaction street color page results into changes on the benefits fragment. A loading
 * state only updates the loading indicator, while error and success first dismiss the fragment's
 * loading dialog. A success maps the response and replaces the page content using the view model's
 * page subtype. It also records whether there are shelves, sets the texts and footer, and binds
 * the actions model if one exists.
 */
package com.bp.bpme.global.ros.benefits

import android.view.LayoutInflater

import kotlinx.coroutines.flow.FlowCollector

import shared.Logger
import shared.PageMapper
import shared.PageResponse
import shared.ResultState
import shared.ShelfVisibility

internal class TransactionStreetColorCollector(
    private val fragment: BenefitsFragment,
    private val inflater: LayoutInflater,
) : FlowCollector<ResultState<PageResponse>> {

    override suspend fun emit(state: ResultState<PageResponse>) {
        when (state) {
            is ResultState.Loading -> {
                fragment.updateLoadingState()
                Logger.log("")
            }
            is ResultState.Error -> {
                // Loading leaves the dialog open, so it is dismissed here and on success.
                fragment.loadingDialog.dismiss()
                fragment.updateLoadingState()
                Logger.log("")
                fragment.showError(state.message)
            }
            is ResultState.Success -> {
                fragment.loadingDialog.dismiss()
                val pageData = PageMapper.map(state.data)
                if (!pageData.header.isNullOrEmpty()) {
                    fragment.setHeader(
                        headerTitle = pageData.header,
                        headerSubtitle = pageData.header,
                    )
                }
                fragment.clearContent()
                fragment.bindPageContent(
                    pageData,
                    inflater,
                    fragment.getViewModel().pageSubtype,
                )
                // Null and empty shelf lists both count as empty.
                ShelfVisibility.setEmpty(pageData.shelves.isNullOrEmpty())
                fragment.setTitle(pageData.title)
                fragment.setSubtitle(pageData.subtitle)
                fragment.bindFooter(pageData.footer)
                fragment.getActionsModel()?.let {
                    fragment.actionsHandler.bind(
                        model = it,
                        view = fragment.view,
                    )
                    // Runs only after a non-null actions model has been bound.
                    fragment.resetActions()
                }
            }
        }
    }
}
