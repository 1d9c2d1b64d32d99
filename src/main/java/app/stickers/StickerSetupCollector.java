/*
 * A suspend lambda that receives each emitted list of custom stickers and hands it to the
 * fragment's custom panel through submitStickers. create and invoke both build a fresh copy
 * holding the incoming list, so one instance's stickers field is never reused for another
 * emission. The body has no suspension points.
 */
package app.stickers;

import com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

@DebugMetadata(c = "com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment$setupCustom$1", f = "StickersFragment.kt", l = {}, m = "invokeSuspend")
public final class StickerSetupCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // This field is set by create or invoke before invokeSuspend reads it.
    public Object stickers;
    public final StickersFragment fragment;

    public StickerSetupCollector(StickersFragment stickersFragment, Continuation<? super StickerSetupCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = stickersFragment;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object obj, Continuation<?> continuation) {
        StickerSetupCollector stickerSetupCollector = new StickerSetupCollector(this.fragment, (Continuation) continuation);
        stickerSetupCollector.stickers = obj;
        return (Continuation<kotlin.Unit>) (Continuation) stickerSetupCollector;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        List list = (List) obj;
        StickerSetupCollector stickerSetupCollector = new StickerSetupCollector(this.fragment, (Continuation) continuation);
        stickerSetupCollector.stickers = list;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invoke runs the body directly on the new copy and returns Unit. The body completes at
        // once because it never suspends.
        stickerSetupCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This rethrows if the value passed in is a failed Result.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.stickers;
        StickersFragment stickersFragment = this.fragment;
        stickersFragment.getCustomPanel().submitStickers(list);
        return kotlin.Unit.INSTANCE;
    }
}
