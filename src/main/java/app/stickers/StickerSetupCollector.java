package app.stickers;

import com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment;

import gl.d_2;

import il.e_2;
import il.i_2;

import java.util.List;

import app.func.p_2;

import qk.c_2;

/**
 * Coroutine body that pushes each custom-sticker list it receives into the custom panel. It has no
 * suspension points.
 */
@e_2(c = "com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment$setupCustom$1", f = "StickersFragment.kt", l = {}, m = "invokeSuspend")
public final class StickerSetupCollector extends i_2 implements p_2 {
    public Object stickers;
    public final StickersFragment fragment;

    public StickerSetupCollector(StickersFragment stickersFragment, d_2<? super StickerSetupCollector> continuation) {
        super(2, (d_2) continuation);
        this.fragment = stickersFragment;
    }

    @Override
    public final d_2<dl.p_2> create(Object obj, d_2<?> continuation) {
        StickerSetupCollector stickerSetupCollector = new StickerSetupCollector(this.fragment, (d_2) continuation);
        // The emitted value is stored on the new instance, because invokeSuspend reads it from the
        // stickers field rather than from its argument.
        stickerSetupCollector.stickers = obj;
        return (d_2<dl.p_2>) (d_2) stickerSetupCollector;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        List list = (List) obj;
        // A fresh instance per call keeps each emitted list separate from earlier ones.
        StickerSetupCollector stickerSetupCollector = new StickerSetupCollector(this.fragment, (d_2) continuation);
        stickerSetupCollector.stickers = list;
        dl.p_2 unit = dl.p_2.a;
        stickerSetupCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.s(obj);
        List list = (List) this.stickers;
        StickersFragment stickersFragment = this.fragment;
        StickersFragment.Companion companion = StickersFragment.Companion;
        // The list is handed to the panel as received, including an empty list.
        stickersFragment.getCustomPanel().u0(list);
        return dl.p_2.a;
    }
}
