/*
 * Handles the custom panel's add-sticker tap as a function reference bound to a StickersFragment:
 * it sends non-premium users to the subscription screen and opens an image picker for premium
 * users.
 */
package com.quadatro.app.presentation.scenes.editor.stickers;

import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AddCustomStickerAction extends FunctionReferenceImpl implements Function0 {
    public AddCustomStickerAction(StickersFragment receiver) {
        super(0, receiver, StickersFragment.class, "onAddCustomStickerClicked", "onAddCustomStickerClicked()V", 0);
    }

    @Override
    public Object invoke() {
        StickersFragment fragment = (StickersFragment) this.receiver;
        if (!fragment.getViewModel().premiumState.getValue().booleanValue()) {
            fragment.subscriptionLauncher.launch(SubscriptionActivity.Companion.createIntent(fragment.requireContext()), null);
        } else {
            // The MIME filter limits the GetContent picker to PNG images; the picked result goes
            // to the callback registered with pickImageLauncher.
            fragment.pickImageLauncher.launch("image/png", null);
        }
        return Unit.INSTANCE;
    }
}
