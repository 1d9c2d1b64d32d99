package com.quadatro.app.presentation.scenes.editor;

import android.content.Intent;

import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.editor.preview.feed.ZallaToActivity;
import com.quadatro.app.presentation.scenes.editor.preview.story.StoryPreviewActivity;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.presentation.preview.PreviewCollectionActivity;

public final class PreviewClickHandler extends FunctionReferenceImpl implements Function0 {
    public PreviewClickHandler(EditorActivity editorActivity) {
        super(0, editorActivity, EditorActivity.class, "onPreviewClicked", "onPreviewClicked()V", 0);
    }

    @Override
    public Object invoke() {
        EditorActivity activity = (EditorActivity) receiver;
        EditorActivity.Companion companion = EditorActivity.launcher;
        // An empty collection opens no preview.
        if (!activity.getEditorViewModel().templatesCoordinator.getCollection().templates.isEmpty()) {
            int currentPosition = activity.getPagesPager().getCurrentItem();
            PreviewCollectionActivity.Companion companion2 = PreviewCollectionActivity.companion;
            String collectionId = activity.collectionId;
            if (collectionId != null) {
                CollectionType collectionType = activity.collectionType;
                if (collectionType != null) {
                    Objects.requireNonNull(companion2);
                    Intrinsics.checkNotNullParameter(activity, "context");
                    Intrinsics.checkNotNullParameter(collectionId, "collectionId");
                    Intrinsics.checkNotNullParameter(collectionType, "collectionType");
                    // Ordinal 0 (STORY) picks the story preview, and 1 and 2 (FEED, POST) pick the
                    // feed preview. A new constant throws here until it gets a branch.
                    int ordinal = collectionType.ordinal();
                    Class previewActivity;
                    if (ordinal != 0) {
                        if (ordinal != 1 && ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        previewActivity = ZallaToActivity.class;
                    } else {
                        previewActivity = StoryPreviewActivity.class;
                    }
                    Intent previewIntent = new Intent(activity, previewActivity);
                    previewIntent.putExtra("preview_collection_id", collectionId);
                    // The type is sent as its ordinal, so reordering CollectionType changes what
                    // the receiver gets.
                    previewIntent.putExtra("preview_collection_type", collectionType.ordinal());
                    // The preview starts at the page currently shown in the editor.
                    previewIntent.putExtra("page_index", currentPosition);
                    activity.startActivity(previewIntent);
                } else {
                    // Reached only when the activity's collection id or type was never set. It
                    // throws instead of opening a preview.
                    Intrinsics.throwUninitializedPropertyAccessException("collectionType");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("collectionId");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
