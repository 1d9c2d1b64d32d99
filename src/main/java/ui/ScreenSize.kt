package ui

import android.content.Context

/** The screen's width in pixels, as a property of the context (see ContextUtils.screenWidth). */
val Context.screenWidth: Int get() = ContextUtils.screenWidth(this)
