/*
 * A three-argument callback bound to the stickers fragment: for a media id, a file path and a
 * third string, it starts a sticker download on the editor view model and then closes the sheet.
 */
package app.stickers;

import com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment;

import app.editor.continuations.DownloadStickerContinuation;
import app.editor.continuations.EditorViewModel;

import java.util.Objects;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaSelectedHandler extends Lambda implements Function3 {
    public final StickersFragment fragment;

    public MediaSelectedHandler(StickersFragment stickersFragment) {
        super(3);
        this.fragment = stickersFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        String str2 = (String) obj2;
        String str3 = (String) obj3;
        // The media id and path must be non-null. The third string is passed on unchecked and may
        // be null.
        Intrinsics.checkNotNullParameter(str, "mediaId");
        Intrinsics.checkNotNullParameter(str2, "path");
        StickersFragment stickersFragment = this.fragment;
        EditorViewModel editorViewModel = stickersFragment.getEditorViewModel();
        Objects.requireNonNull(editorViewModel);
        Intrinsics.checkNotNullParameter(str, "mediaId");
        Intrinsics.checkNotNullParameter(str2, "path");
        editorViewModel.launch(new DownloadStickerContinuation(editorViewModel, str, str2, str3, null));
        // This dismisses without throwing even if the fragment's state was already saved.
        this.fragment.dismissAllowingStateLoss();
        return kotlin.Unit.INSTANCE;
    }
}
