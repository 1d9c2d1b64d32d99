package ui

import android.app.Activity
import android.view.View

/** The view with this id in the activity's layout, looked up on first use (after setContentView). */
fun <V : View> Activity.bindView(id: Int): Lazy<V> = ContextUtils.findView(this, id)
