/*
 * Mutable holder of title and link texts with an Android Drawable image; generated equality uses
 * the Drawable's own equals.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

import android.graphics.drawable.Drawable

data class SpecialOffers(var titleText:String, var linkText: String,var imageResource:Drawable)
