package app.sticker2;

import app.repository.StickerRepository;

import usecase.UseCase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StickerListLoader extends UseCase {
    public final StickerRepository stickerRepository;

    public StickerListLoader(CoroutineDispatcher coroutineDispatcher, StickerRepository stickerRepository) {
        super(coroutineDispatcher);
        this.stickerRepository = stickerRepository;
    }

    @Override
    public Object run(Object obj, kotlin.coroutines.Continuation continuation) {
        // Input and continuation are ignored. The repository's stickers are returned without
        // change.
        return this.stickerRepository.getStickers();
    }
}
