package app.ui.media

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that ignores the changes themselves; each finished edit calls [scheduleUpdate].
 */
open class TextWatcherAdapter : TextWatcher {
    open fun scheduleUpdate() {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = scheduleUpdate()
}
