package extensions

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

/** Shows the string resource, formatted with the arguments, as HTML. */
fun TextView.setHtmlText(@StringRes resId: Int, vararg args: Any?) {
    text = HtmlCompat.fromHtml(context.getString(resId, *args), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** Plays the animation resource on this view with its own duration and interpolator. */
fun View.startAnimationWithDefaults(@AnimRes animRes: Int) {
    // -1 stands for no animation.
    if (animRes == -1) return
    startAnimation(AnimationUtils.loadAnimation(context, animRes))
}
