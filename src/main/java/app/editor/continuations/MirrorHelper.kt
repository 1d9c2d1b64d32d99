package app.editor.continuations

import android.view.ViewGroup
import app.media3.MediaItemView

/**
 * Keeps mirrored media items in step: each parent view maps to the views that mirror it, so a
 * move, scale, rotation or new media on the parent is repeated on them.
 */
class MirrorHelper {

    val mirrors: MutableMap<MediaItemView, MutableList<MediaItemView>> = LinkedHashMap()

    fun getMirrors(parent: MediaItemView): List<MediaItemView>? = mirrors[parent]

    /** Links [mirror] to [parent]; an inverse mirror moves opposite on the vertical axis. */
    fun link(parent: MediaItemView, mirror: MediaItemView, inverse: Boolean) {
        parent.mirrorParent = true
        mirror.inverseMirror = inverse
        mirrors.getOrPut(parent) { ArrayList() }.add(mirror)
    }

    /** Drops the links of the views that were on [page], before the page is rendered again. */
    fun forget(page: ViewGroup) {
        mirrors.keys.removeAll { it.parent === page }
    }
}
