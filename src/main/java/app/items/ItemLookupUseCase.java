/*
 * Use case that gives its base class an I/O dispatcher and, when run with an id, returns the
 * editor items the font repository yields for that id. The repository call is suspendable and
 * receives the caller's continuation directly.
 */
package app.items;

import app.editor.items.EditorItem;
import app.repository.FontRepository;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

import usecase.UseCase;

public final class ItemLookupUseCase extends UseCase<String, List<EditorItem>> {
    public final FontRepository repository;

    @Override
    public Object run(String input, Continuation continuation) {
        String itemId = (String) input;
        return repository.getItems(itemId, continuation);
    }

    public ItemLookupUseCase(FontRepository itemRepository, CoroutineDispatcher ioDispatcher) {
        super(ioDispatcher);
        Intrinsics.checkNotNullParameter(itemRepository, "itemRepository");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        repository = itemRepository;
    }
}
