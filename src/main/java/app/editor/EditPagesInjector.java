/*
 * Hilt entry point that injects a ReorderPagesDialog; BaseEditPagesFragment casts its component to
 * it.
 */
package app.editor;

public interface EditPagesInjector {
    void injectReorderPagesDialog(ReorderPagesDialog reorderPagesDialog);
}
