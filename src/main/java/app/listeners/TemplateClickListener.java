/*
 * Binds one preview to the callback when built, so each click reports that preview's templateId;
 * whatever the callback returns is ignored.
 */
package app.listeners;

import android.view.View;

import app.model.TemplatePreview2;

import kotlin.jvm.functions.Function1;

/**
 * A template preview's click: hands the preview's template id to the callback.
 */
public final class TemplateClickListener implements View.OnClickListener {
    /**
     * The wildcard result type lets any Kotlin lambda that takes a String fit.
     */
    public final Function1<? super String, ?> onTemplateClicked;
    public final TemplatePreview2 item;

    public TemplateClickListener(Function1<? super String, ?> onTemplateClicked, TemplatePreview2 item) {
        this.onTemplateClicked = onTemplateClicked;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.onTemplateClicked.invoke(this.item.templateId);
    }
}
