package ui

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.properties.ReadOnlyProperty

/** The view with this id in the fragment's view (ColorUtils.bindView as a Kotlin delegate). */
fun <V : View> Fragment.bindView(@IdRes id: Int): ReadOnlyProperty<Fragment, V> = ColorUtils.bindView(this, id)

/** The manager the fragment is added to, or null when it is not added. */
fun Fragment.fragmentManagerOrNull(): FragmentManager? = ColorUtils.findFragmentManager(this)
