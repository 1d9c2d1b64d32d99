package com.quadatro.app.presentation.scenes.editor;

import android.view.View;

import product.Product2;

import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;

import app.shape.ContainerShape;

import app.editor.items.ItemType;
import app.editor.items.Mask;
import app.editor.items.MediaItem;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.media3.MediaItemRenderer;
import app.media3.MediaItemView;

import app.model.Collection2;
import app.model.Template;

import app.template.renderer.TemplateRenderer;

import app.items.CreateItemUseCase;

import app.editor.continuations.AddMediaItemContinuation;
import app.editor.continuations.EditorViewModel;

/**
 * Handles a chosen container. With no focused view it adds a media item to the current page; with
 * a focused media view it replaces that item's mask.
 */
public final class ContainerSelectedHandler extends FunctionReferenceImpl implements Function1 {
    public ContainerSelectedHandler(EditorActivity editorActivity) {
        super(1, editorActivity, EditorActivity.class, "onContainerSelected", "onContainerSelected(Lcom/quadatro/app/presentation/scenes/editor/menu/containers/MediaContainer;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        ContainerShape p0 = (ContainerShape) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        EditorActivity activity = (EditorActivity) receiver;
        EditorActivity.Companion companion = EditorActivity.launcher;
        EditorViewModel editorViewModel = activity.getEditorViewModel();
        Product2 product = editorViewModel.getSubscriptionProduct();
        // A missing product counts as locked.
        boolean isUnlocked = product != null && product.isUnlocked();
        // Only the square container is available without an unlocked product
        if (isUnlocked || p0 == ContainerShape.SQUARE) {
            String str = p0.pathData;
            if (activity.getViewInFocus() == null) {
                activity.hideContainerSheet(true);
                EditorViewModel editorViewModel2 = activity.getEditorViewModel();
                int currentPosition = activity.getPagesPager().getCurrentItem();
                Objects.requireNonNull(editorViewModel2);
                Intrinsics.checkNotNullParameter(str, "containerPath");
                Collection2 collection = editorViewModel2.collectionState.getValue();
                List<Template> templates = collection == null ? null : collection.templates;
                // A missing or empty template list adds nothing. Otherwise the pager index must be
                // a valid template index.
                if (!(templates == null || templates.isEmpty())) {
                    Template template = templates.get(currentPosition);
                    String templateId = template.id;
                    if (templateId != null) {
                        // The template's current item count is passed with the params, for example
                        // 3 for a page holding three items.
                        editorViewModel2.launch(new AddMediaItemContinuation(editorViewModel2, new CreateItemUseCase.MediaParams(ItemType.MEDIA, templateId, template.items.size(), editorViewModel2.collectionType, str), null));
                    }
                }
            } else {
                MediaItem mediaItem = null;
                View view = activity.getViewInFocus();
                MediaItemView mediaView = view instanceof MediaItemView ? (MediaItemView) view : null;
                // A focused view that is not a media view ignores the choice and leaves the sheet
                // open.
                if (mediaView != null) {
                    activity.hideContainerSheet(true);
                    EditorViewModel viewModel = activity.getEditorViewModel();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(str, "containerPath");
                    Intrinsics.checkNotNullParameter(mediaView, "view");
                    TemplateRenderer templateRenderer = viewModel.templatesCoordinator;
                    Objects.requireNonNull(templateRenderer);
                    Intrinsics.checkNotNullParameter(str, "containerPath");
                    Intrinsics.checkNotNullParameter(mediaView, "view");
                    // An id with no matching item gives null, so nothing is masked or focused.
                    MediaItem item = (MediaItem) templateRenderer.findItemById(mediaView.getItemId());
                    if (item != null) {
                        MediaItemRenderer mediaItemRenderer = templateRenderer.mediaViewHelper;
                        Objects.requireNonNull(mediaItemRenderer);
                        Intrinsics.checkNotNullParameter(str, "containerPath");
                        Intrinsics.checkNotNullParameter(mediaView, "view");
                        Intrinsics.checkNotNullParameter(item, "item");
                        // The mask is replaced first, then applied to the view, and the view is
                        // invalidated so it redraws.
                        item.mask = new Mask(str, null, 2, null);
                        mediaItemRenderer.applyMask(item.mask, mediaView, false);
                        mediaView.invalidate();
                        mediaItem = item;
                    }
                    if (mediaItem != null) {
                        viewModel.focusItem(mediaItem);
                    }
                }
            }
        } else {
            // When locked, the sheet is hidden with false rather than the true used on success,
            // and the subscription screen opens.
            activity.hideContainerSheet(false);
            activity.fileLauncher.launch(SubscriptionActivity.Companion.createIntent(activity), null);
        }
        return Unit.INSTANCE;
    }
}
