package com.bp.bpme.global.presentation.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The header above a screen; its layout puts the toolbar in it.
 */
class HeaderShelf2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
