/*
 * A suspend block that takes each list of textures it is given and stores it in the holder's
 * texturesState. create builds a fresh instance that carries the value, and invokeSuspend writes
 * that value. invoke does the same write directly from its own fresh instance and returns Unit.
 * The holder is fixed per instance and is the only state shared between calls.
 */
package app.colors;

import com.quadatro.app.presentation.scenes.editor.colors.TexturesHolder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.quadatro.app.presentation.scenes.editor.colors.TexturesHolder$handleTexturesFlow$1",
   f = "TexturesHolder.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TexturesFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   // The list for this run, set by create or invoke before it is read.
   public Object value;
   public final TexturesHolder holder;


   public Object invoke(Object textures, Object continuation) {
      List textureList = (List)textures;
      Continuation completion = (Continuation)continuation;
      TexturesHolder texturesHolder;
      TexturesFlowCollector collector = new TexturesFlowCollector(texturesHolder = this.holder, completion);
      collector.value = textureList;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      // Throws only when the argument holds a failure; Unit never does, so the write below always
      // runs.
      kotlin.ResultKt.throwOnFailure(unit);
      List collected = (List)collector.value;
      texturesHolder.texturesState.setValue(collected);
      return unit;

   }

   public final Object invokeSuspend(Object value) {
      // Rethrows if the resume value carries a failure, before anything is written.
      kotlin.ResultKt.throwOnFailure(value);
      List textures = (List)this.value;
      this.holder.texturesState.setValue(textures);
      return kotlin.Unit.INSTANCE;
   }

    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
      TexturesFlowCollector collector = new TexturesFlowCollector(this.holder, (Continuation)completion);
      collector.value = value;
      return (Continuation<kotlin.Unit>)(Continuation)collector;
   }

   public TexturesFlowCollector(TexturesHolder holder, Continuation<? super TexturesFlowCollector> completion) {
      // Arity 2 matches the two arguments of invoke: the value and the continuation.
      super(2, (Continuation)completion);
      this.holder = holder;
   }
}
