/*
 * Routes the results of two activity launches back into the stickers fragment's custom sticker
 * view model. A picked Uri starts adding a custom sticker from the Uri's string form. A successful
 * ActivityResult re-checks the subscription, reloads the stickers and reads the custom sticker
 * list. A null Uri or any result that is not OK does nothing.
 */
package app.stickers;

import android.net.Uri;

import com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment;
import com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * requestCode 0 handles a picked Uri. Any other value handles an ActivityResult.
 */
public final class StickerResultCallback implements androidx.activity.result.ActivityResultCallback {
    /**
     * This picks the branch, and with it the expected result type. A value of the other type fails
     * the cast with ClassCastException.
     */
    public final int requestCode;
    public final StickersFragment fragment;

    public StickerResultCallback(StickersFragment stickersFragment, int i) {
        this.requestCode = i;
        this.fragment = stickersFragment;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.requestCode) {
            case 0:
                StickersFragment stickersFragment = this.fragment;
                Uri uri = (Uri) obj;
                Objects.requireNonNull(stickersFragment);
                // A null Uri means nothing was picked, so the callback returns without doing any
                // work.
                if (uri != null) {
                    StickersViewModel customStickerViewModel = stickersFragment.getCustomStickerViewModel();
                    String uri2 = uri.toString();
                    Intrinsics.checkNotNullExpressionValue(uri2, "uri.toString()");
                    Objects.requireNonNull(customStickerViewModel);
                    customStickerViewModel.launch(new AddCustomStickerCoroutine(customStickerViewModel, uri2, null));
                    return;
                }
                return;
            default:
                StickersFragment stickersFragment2 = this.fragment;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                Objects.requireNonNull(stickersFragment2);
                // -1 is Activity.RESULT_OK. A cancelled result (0) or any other code skips the
                // refresh.
                if (result.getResultCode() == -1) {
                    StickersViewModel customStickerViewModel2 = stickersFragment2.getCustomStickerViewModel();
                    Objects.requireNonNull(customStickerViewModel2);
                    customStickerViewModel2.launch(new CheckSubscriptionCoroutine(customStickerViewModel2, null));
                    StickersViewModel customStickerViewModel3 = stickersFragment2.getCustomStickerViewModel();
                    Objects.requireNonNull(customStickerViewModel3);
                    customStickerViewModel3.launch(new GetStickersCoroutine(customStickerViewModel3, null));
                    stickersFragment2.getCustomStickerViewModel().getCustomStickers();
                    return;
                }
                return;
        }
    }
}
