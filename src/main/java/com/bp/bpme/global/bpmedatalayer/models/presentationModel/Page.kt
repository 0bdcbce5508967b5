/*
 * Immutable wrapper whose only field is a DiscoverLogoutPage.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class Page(
    val discover_logout_page: DiscoverLogoutPage
)
