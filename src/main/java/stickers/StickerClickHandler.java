/*
 * Kotlin function object bound to a StickerPickerView, handed to StickersAdapter as its click
 * callback. On invoke it forwards the clicked Sticker to the view's onStickerSelected listener.
 */
package stickers;

import kotlin.Unit;

import app.model.Sticker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class StickerClickHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        Sticker sticker = (Sticker) p1;
        Intrinsics.checkNotNullParameter(sticker, "");
        StickerPickerView stickerPickerView = (StickerPickerView) this.receiver;
        
        Function1 function1 = stickerPickerView.onStickerSelected;
        // With no listener set, the click is dropped but Unit is still returned.
        if (function1 != null) {
            function1.invoke(sticker);
        }
        return Unit.INSTANCE;
    }

    public StickerClickHandler(StickerPickerView stickerPickerView) {
        // Arity 1, the bound receiver and the method name and signature describe the reference;
        // invoke itself reads only the receiver.
        super(1, stickerPickerView, StickerPickerView.class, "onStickerClicked", "onStickerClicked(Lcom/quadatro/app/domain/model/Sticker;)V", 0);
    }
}
