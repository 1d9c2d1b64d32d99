package app.views

import android.view.View
import androidx.fragment.app.Fragment
import com.quadatro.app.presentation.utils.FragmentBinder
import kotlin.properties.ReadOnlyProperty

/** Lazy view lookup for a fragment: found on first read, forgotten when the fragment's view goes. */
fun <V : View> Fragment.bind(id: Int): ReadOnlyProperty<Fragment, V> =
    @Suppress("UNCHECKED_CAST")
    (FragmentBinder<V>(this) { fragment -> fragment.requireView().findViewById<V>(id) } as ReadOnlyProperty<Fragment, V>)
