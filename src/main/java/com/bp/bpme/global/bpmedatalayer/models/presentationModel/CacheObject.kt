/*
 * Wraps a single Page value in one immutable data holder.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class CacheObject(
    val page: Page
)
