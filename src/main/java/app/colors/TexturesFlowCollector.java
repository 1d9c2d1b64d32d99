package app.colors;

import com.quadatro.app.presentation.scenes.editor.colors.TexturesHolder;

import gl.d_2;
import il.e_2;
import il.i_2;

import java.util.List;

import app.func.p_2;

/**
 * Coroutine body that copies each emitted texture list into holder.texturesState.
 */
@e_2(
   c = "com.quadatro.app.presentation.scenes.editor.colors.TexturesHolder$handleTexturesFlow$1",
   f = "TexturesHolder.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TexturesFlowCollector extends i_2 implements p_2 {
   public Object value;
   public final TexturesHolder holder;


   public Object invoke(Object textures, Object continuation) {
      List textureList = (List)textures;
      d_2 completion = (d_2)continuation;
      TexturesHolder texturesHolder;
      // Each emission gets a new collector, so calls never share value.
      TexturesFlowCollector collector = new TexturesFlowCollector(texturesHolder = this.holder, completion);
      collector.value = textureList;
      dl.p_2 unit = dl.p_2.a;
      qk.c_2.s(unit);
      List collected = (List)collector.value;
      // Same end result as invokeSuspend: the emitted list becomes the state value.
      texturesHolder.texturesState.setValue(collected);
      return unit;

   }

   public final Object invokeSuspend(Object value) {
      qk.c_2.s(value);
      List textures = (List)this.value;
      this.holder.texturesState.setValue(textures);
      return dl.p_2.a;
   }

    public final d_2<dl.p_2> create(Object value, d_2<?> completion) {
      // A new instance per call, bound to the same holder.
      TexturesFlowCollector collector = new TexturesFlowCollector(this.holder, (d_2)completion);
      collector.value = value;
      return (d_2<dl.p_2>)(d_2)collector;
   }

   public TexturesFlowCollector(TexturesHolder holder, d_2<? super TexturesFlowCollector> completion) {
      // 2 is the arity, matching invoke(textures, continuation).
      super(2, (d_2)completion);
      this.holder = holder;
   }
}
