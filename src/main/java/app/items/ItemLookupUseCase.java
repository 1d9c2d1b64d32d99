package app.items;

import app.repository.FontRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

import usecase.UseCase;

public final class ItemLookupUseCase extends UseCase {
    public final FontRepository repository;

    @Override
    public Object run(Object input, Continuation continuation) {
        String itemId = (String) input;
        return repository.fetchItem(itemId, continuation);
    }

    public ItemLookupUseCase(FontRepository itemRepository, CoroutineDispatcher ioDispatcher) {
        super(ioDispatcher);
        Intrinsics.checkNotNullParameter(itemRepository, "itemRepository");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        repository = itemRepository;
    }
}
