/*
 * One LiveData observer serving two sources, chosen by index. With index 0 it takes a pair of
 * strings, adds it to the editor as a sticker item and closes the sheet. With any other index it
 * hands a list of stickers to the preset panel.
 */
package app.stickers;

import androidx.lifecycle.Observer;

import com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import stickers.StickerPickerView;

public final class StickersObserver implements Observer {
    public final int index;
    public final StickersFragment fragment;

    public StickersObserver(StickersFragment stickersFragment, int i) {
        this.index = i;
        this.fragment = stickersFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The index fixes the expected value type. A Pair arriving on the list branch, or a list
        // on the Pair branch, fails a cast.
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                kotlin.Pair pair = (kotlin.Pair) obj;
                String str = (String) pair.getFirst();
                String str2 = (String) pair.getSecond();
                this.fragment.getEditorViewModel().addStickerItem(str, str2);
                this.fragment.dismissAllowingStateLoss();
                return;
            default:
                StickersFragment stickersFragment = this.fragment;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(stickersFragment, "this$0");
                StickerPickerView unveilPanel = stickersFragment.getPresetPanel();
                // A null list fails here, before it reaches the panel.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                unveilPanel.setStickers(list);
                return;
        }
    }
}
