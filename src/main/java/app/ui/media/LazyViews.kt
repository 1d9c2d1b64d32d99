package app.ui.media

import android.view.View

/** Kotlin form of ViewUtilsKt.findLazyView: the child view with this id, looked up on first use. */
fun <V : View> View.findLazyView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id)!! }
