package com.quadatro.app.presentation.scenes.editor;


import android.content.Intent;
import android.os.Build;

import product.Product2;

import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.model.Collection2;
import app.model.Template;
import app.model.TemplateTrackData;

import ui.ContextUtils;

public final class ExportClickHandler extends FunctionReferenceImpl implements Function0 {
    public ExportClickHandler(EditorActivity editorActivity) {
        super(0, editorActivity, EditorActivity.class, "onExportClicked", "onExportClicked()V", 0);
    }

    @Override
    public Object invoke() {
        EditorActivity activity = (EditorActivity) receiver;
        EditorActivity.Companion companion = EditorActivity.launcher;
        Objects.requireNonNull(activity);
        // From API 29 no storage permission is asked for. Below that, export continues only when
        // requestPermissionsIfNeeded returns true; 20004 is the request code for the result.
        if (Build.VERSION.SDK_INT >= 29 || ContextUtils.requestPermissionsIfNeeded(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 20004)) {
            Collection2 collection = activity.getEditorViewModel().collectionState.getValue();
            // A missing collection or one with no templates ends the click with no effect.
            if (collection != null && !collection.templates.isEmpty()) {
                // An enabled page exports at once. Any other page leads to a purchase screen
                // instead.
                if (activity.getEditorViewModel().isPageEnabled(activity.getPagesPager().getCurrentItem())) {
                    activity.showExportDialog();
                } else {
                    Collection2 currentCollection = activity.getEditorViewModel().collectionState.getValue();
                    List<Template> templates;
                    Template template;
                    String templateId;
                    Map map;
                    TemplateTrackData templateTrackData;
                    // The pager index is used directly as a template index. Any null along this
                    // chain leaves the tracking data null, and the click then does nothing.
                    if (currentCollection != null && (templates = currentCollection.templates) != null
                            && (template = templates.get(activity.getPagesPager().getCurrentItem())) != null
                            && (templateId = template.id) != null
                            && (map = activity.getEditorViewModel().templateTrackerDataCoordinator.trackData.firstOrNull()) != null) {
                        templateTrackData = (TemplateTrackData) map.get(templateId);
                    } else {
                        templateTrackData = null;
                    }
                    if (templateTrackData != null) {
                        Product2 product = templateTrackData.product;
                        // A subscription product opens the subscription screen. Any other product
                        // opens its premium collection, and only when it has a code name.
                        if (Intrinsics.areEqual("subscription", product == null ? null : product.purchaseType)) {
                            activity.galleryLauncher.launch(SubscriptionActivity.Companion.createIntent(activity), null);
                        } else {
                            String str = templateTrackData.firestoreCollectionCodeName;
                            if (str != null) {
                                Intent intent = PremiumCollectionActivity.Companion.createIntent(activity, str);
                                activity.galleryLauncher.launch(intent, null);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
