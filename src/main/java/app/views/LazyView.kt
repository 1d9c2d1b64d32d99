package app.views

import android.view.View
import androidx.annotation.IdRes

/** Lazy view lookup inside a custom view: found among its children on first read. */
fun <V : View> View.lazyView(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id)!! }
