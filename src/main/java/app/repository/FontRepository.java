/*
 * Suspending storage calls for EditorItem values. Every call completes with Unit except getItems,
 * which delivers a list for its string argument. Insert and delete come in batch and single-item
 * forms; update exists only in batch form.
 */
package app.repository;

import app.editor.items.EditorItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FontRepository {
    Object getItems(String str, Continuation<? super List<? extends EditorItem>> continuation);

    Object insertItems(List<? extends EditorItem> list, Continuation<? super Unit> continuation);

    Object updateItems(List<? extends EditorItem> list, Continuation<? super Unit> continuation);

    Object deleteItems(List<? extends EditorItem> list, Continuation<? super Unit> continuation);

    Object insertItem(EditorItem editorItem, Continuation<? super Unit> continuation);

    Object deleteItem(EditorItem editorItem, Continuation<? super Unit> continuation);
}
