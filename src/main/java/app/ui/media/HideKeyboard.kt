package app.ui.media

import android.view.View

/** Kotlin form of the Java helper: hides the soft keyboard of the view's activity. */
fun View.hideKeyboard() = ViewUtilsKt.hideKeyboard(this)
