package app.sticker2;

import app.repository.StickerRepository;

import usecase.UseCase;

import zl.b0_2;

public final class StickerListLoader extends UseCase {
    public final StickerRepository stickerRepository;

    public StickerListLoader(b0_2 coroutineDispatcher, StickerRepository stickerRepository) {
        super(coroutineDispatcher);
        this.stickerRepository = stickerRepository;
    }

    @Override
    public Object run(Object obj, gl.d_2 continuation) {
        // Input and continuation are ignored. The repository's stickers are returned without
        // change.
        return this.stickerRepository.getStickers();
    }
}
