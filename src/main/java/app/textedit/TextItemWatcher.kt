/*
 * Debounces edits to one CydaNoEditText. attachTo registers this watcher on a view, or unregisters
 * it from the current view when given null. On each scheduled update, the view is resized and
 * re-centered horizontally, and updateTextItem runs one second later only if no newer edit
 * arrived. Blank text is cleared and resized without a callback.
 */
package app.textedit

import app.template.renderer.CydaNoLayout
import app.ui.media.TextWatcherAdapter

class TextItemWatcher(
    private val updateTextItem: (CydaNoEditText) -> Unit
) : TextWatcherAdapter() {
    private var editText: CydaNoEditText? = null
    private var lastEditTime: Long = DEFAULT_VALUE.toLong()
    override fun scheduleUpdate() {
        editText?.let {
            if (it.text.isNullOrBlank()) {
                it.text?.clear()
                it.updateSize()
                return
            }
            it.updateSize()
            val params = it.layoutParams as CydaNoLayout.LayoutParams
            params.left = it.parentWidth / 2 - params.width / 2
            it.layoutParams = params
            lastEditTime = System.currentTimeMillis()
            // Example: edits at 0 ms and 600 ms. The first check, at 1000 ms, sees only 400 ms
            // since the last edit and skips; the second check, at 1600 ms, fires.
            it.postDelayed({
                // Only push the update once no further edit happened within the delay
                if (System.currentTimeMillis() - lastEditTime >= 1000)
                    updateTextItem(it)
            }, 1000)
        }
    }

    fun attachTo(editText: CydaNoEditText?) {
        if (editText == null) this.editText?.removeTextChangedListener(this)
        else
            editText.addTextChangedListener(this)
        this.editText = editText
        // Resets the timestamp so that a delayed check from an earlier view compares against zero.
        lastEditTime = 0
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
