/*
 * Holds the suspended state of EditorViewModel.loadCollection. When resumed, it stores the
 * incoming result and re-enters loadCollection with itself, so execution continues after the
 * suspension point.
 */
package app.editor.continuations;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quadatro.app.presentation.scenes.editor.EditorViewModel", f = "EditorViewModel.kt", l = {132}, m = "getCollectionSync")
public final class GetCollectionSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Value kept across the suspension point
    public Object savedValue;
    public Object input;
    public int label;
    public final EditorViewModel viewModel;

    public GetCollectionSyncContinuation(EditorViewModel editorViewModel, kotlin.coroutines.Continuation<? super GetCollectionSyncContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Setting the sign bit of label marks this call as a resumption rather than a fresh call
        // to loadCollection.
        this.label |= Integer.MIN_VALUE;
        return EditorViewModel.loadCollection(this.viewModel, this);
    }
}
