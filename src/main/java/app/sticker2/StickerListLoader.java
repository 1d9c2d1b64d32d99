/*
 * Use case that returns the repository's custom sticker list; its Unit parameter and its
 * continuation are not used.
 */
package app.sticker2;

import app.repository.StickerRepository;

import usecase.UseCase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StickerListLoader extends UseCase<kotlin.Unit, java.util.List<app.sticker.CustomSticker>> {
    public final StickerRepository stickerRepository;

    public StickerListLoader(CoroutineDispatcher coroutineDispatcher, StickerRepository stickerRepository) {
        super(coroutineDispatcher);
        this.stickerRepository = stickerRepository;
    }

    @Override
    public Object run(kotlin.Unit obj, kotlin.coroutines.Continuation<? super java.util.List<app.sticker.CustomSticker>> continuation) {
        // The repository call is made directly without suspending, so run always completes on its
        // first call.
        return this.stickerRepository.getCustomStickers();
    }
}
