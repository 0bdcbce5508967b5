/*
 * Holds address, city, distance and timeOpen as mutable strings, so distance is text.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

data class LocationItem(var address:String, var city:String, var distance:String,var timeOpen:String)
