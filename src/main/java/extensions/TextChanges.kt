package extensions

import android.widget.EditText
import app.ui.media.WidgetExtensionsKt
import kotlinx.coroutines.flow.StateFlow

/** The field's text after each edit (empty until the first one), as WidgetExtensionsKt.textChanges gives it. */
fun EditText.textChanges(): StateFlow<String> = WidgetExtensionsKt.textChanges(this)
