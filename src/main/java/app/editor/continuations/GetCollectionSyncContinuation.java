package app.editor.continuations;

@il.e_2(c = "com.quadatro.app.presentation.scenes.editor.EditorViewModel", f = "EditorViewModel.kt", l = {132}, m = "getCollectionSync")
public final class GetCollectionSyncContinuation extends il.c_2 {
    // Value kept across the suspension point
    public Object savedValue;
    public Object input;
    public int label;
    public final EditorViewModel viewModel;

    public GetCollectionSyncContinuation(EditorViewModel editorViewModel, gl.d_2<? super GetCollectionSyncContinuation> continuation) {
        super((gl.d_2) continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sets the sign bit of label on every resume and passes this same object back into
        // loadCollection.
        this.label |= Integer.MIN_VALUE;
        // The result may be a suspension marker rather than the collection.
        return EditorViewModel.loadCollection(this.viewModel, this);
    }
}
