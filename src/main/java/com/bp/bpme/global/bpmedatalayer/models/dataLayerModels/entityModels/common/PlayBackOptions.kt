/*
 * Three playback modes; UNSPECIFIED comes first, so its ordinal is zero.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

enum class PlayBackOptions {
    UNSPECIFIED,
    LOOP,
    PLAY_ONLY_ONCE
}
