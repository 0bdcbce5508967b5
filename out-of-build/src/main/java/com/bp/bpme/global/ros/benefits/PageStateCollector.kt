/*
 * Turns page state emissions into changes on the benefits fragment. Loading and error states
 * update its loading indicator, and errors also show the message. A success maps the response into
 * page data and rebuilds the fragment's content. It then requests another page load for the
 * current site and refreshes the shelves.
 */
package com.bp.bpme.global.ros.benefits

import android.view.LayoutInflater

import kotlinx.coroutines.flow.FlowCollector

import shared.Logger
import shared.PageMapper
import shared.PageResponse
import shared.ResultState

import unnamed.Main

internal class PageStateCollector(
    private val fragment: BenefitsFragment,
    private val subtype: Main.PAGE_ENTITY_SUBTYPE,
    private val inflater: LayoutInflater,
) : FlowCollector<ResultState<PageResponse>> {

    override suspend fun emit(state: ResultState<PageResponse>) {
        when (state) {
            is ResultState.Loading -> {
                fragment.updateLoadingState()
                Logger.log("")
            }
            is ResultState.Error -> {
                fragment.updateLoadingState()
                Logger.log("")
                fragment.showError(state.message)
            }
            is ResultState.Success -> {
                // A null response skips mapping and leaves pageData null, so the header, content
                // and footer bindings below are all skipped.
                val pageData = state.data?.let { PageMapper.map(it) }

                pageData?.let {
                    if (!it.header.isNullOrEmpty()) {
                        fragment.setHeader(
                            headerTitle = it.header,
                            headerSubtitle = it.header,
                        )
                    }
                }

                // Content is cleared on every success, even without data, so a null response
                // leaves the page empty.
                fragment.clearContent()

                pageData?.let {
                    fragment.bindPageContent(it, inflater, subtype)
                    fragment.setTitle(it.title)
                    fragment.bindFooter(it.footer)
                }

                fragment.getViewModel().loadPage(subtype, fragment.siteServiceUtil.currentSite)
                fragment.refreshShelves(inflater)
                // Clears the pending entity only after the reload request and shelf refresh.
                fragment.getViewModel().pendingEntity?.update(null)
            }
        }
    }
}
