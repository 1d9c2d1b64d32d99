package stickers;

import dl.p_2;

import app.model.Sticker;

import app.func.l_2;

import ol.k_2;
import kotlin.jvm.internal.Intrinsics;

public final class StickerClickHandler extends k_2 implements l_2 {
    @Override
    public Object invoke(Object p1) {
        Sticker sticker = (Sticker) p1;
        Intrinsics.checkNotNullParameter(sticker, "");
        StickerPickerView stickerPickerView = (StickerPickerView) this.p;
        
        l_2 function1 = stickerPickerView.onStickerSelected;
        if (function1 != null) {
            function1.invoke(sticker);
        }
        return p_2.a;
    }

    public StickerClickHandler(StickerPickerView stickerPickerView) {
        super(1, stickerPickerView, StickerPickerView.class, "onStickerClicked", "onStickerClicked(Lcom/quadatro/app/domain/model/Sticker;)V", 0);
    }
}
