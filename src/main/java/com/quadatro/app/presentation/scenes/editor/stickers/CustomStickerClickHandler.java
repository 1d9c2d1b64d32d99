/*
 * Handles a tap on a custom sticker for a StickersFragment: non-premium users go to the
 * subscription screen, while premium users get the sticker added to the editor and the sheet
 * closed.
 */
package com.quadatro.app.presentation.scenes.editor.stickers;

import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;

import kotlin.Unit;

import app.sticker.CustomSticker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CustomStickerClickHandler extends FunctionReferenceImpl implements Function1 {
    public CustomStickerClickHandler(StickersFragment receiver) {
        super(1, receiver, StickersFragment.class, "onCustomStickerClicked", "onCustomStickerClicked(Lcom/quadatro/app/domain/model/stickers/CustomSticker;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        CustomSticker sticker = (CustomSticker) p1;
        StickersFragment fragment = (StickersFragment) this.receiver;
        // premiumState is read at tap time, so the check uses the latest value the view model
        // holds.
        if (!fragment.getViewModel().premiumState.getValue().booleanValue()) {
            fragment.subscriptionLauncher.launch(SubscriptionActivity.Companion.createIntent(fragment.requireContext()), null);
        } else {
            // The sticker goes to the activity-scoped EditorViewModel, and the add runs before
            // dismiss() tears this sheet down.
            fragment.getEditorViewModel().addStickerItem(sticker.path, sticker.slug);
            fragment.dismiss();
        }
        return Unit.INSTANCE;
    }
}
