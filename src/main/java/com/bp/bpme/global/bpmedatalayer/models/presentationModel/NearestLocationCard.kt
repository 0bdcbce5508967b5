/*
 * Immutable holder for one card's palette, distance text, icon, link, the position strings for the
 * icon and link, its location name and its operating hours.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class NearestLocationCard(
    val color_palette: ColorPaletteXXX,
    val distance_text: String,
    val icon: String,
    val icon_position: String,
    val link: Link,
    val link_position: String,
    val location_name: String,
    val operating_hours: String
)
