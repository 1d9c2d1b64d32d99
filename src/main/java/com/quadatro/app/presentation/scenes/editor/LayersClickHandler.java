package com.quadatro.app.presentation.scenes.editor;

import androidx.core.os.BundleKt;

import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.layers.LayersBottomSheet;
public final class LayersClickHandler extends FunctionReferenceImpl implements Function0 {
    public LayersClickHandler(EditorActivity editorActivity) {
        super(0, editorActivity, EditorActivity.class, "onLayersClicked", "onLayersClicked()V", 0);
    }

    @Override
    public Object invoke() {
        EditorActivity activity = (EditorActivity) receiver;
        EditorActivity.Companion companion = EditorActivity.launcher;
        // If the current page has no template id, no sheet is shown.
        String templateId = activity.getEditorViewModel().getPageIdAt(activity.getPagesPager().getCurrentItem());
        if (templateId != null) {
            Objects.requireNonNull(LayersBottomSheet.companion);
            Intrinsics.checkNotNullParameter(templateId, "templateId");
            LayersBottomSheet layersBottomSheet = new LayersBottomSheet();
            // The template id is passed under "argument.template_id", and the sheet is shown with
            // the tag "EditLayers".
            layersBottomSheet.setArguments(BundleKt.bundleOf(new Pair<>("argument.template_id", templateId)));
            layersBottomSheet.show(activity.getSupportFragmentManager(), "EditLayers");
        }
        return Unit.INSTANCE;
    }
}
