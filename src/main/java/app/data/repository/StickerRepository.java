/*
 * Reads stickers and custom stickers from two separate DAOs, maps their rows to domain objects,
 * and stores new custom stickers. The two read methods are plain blocking calls that keep the
 * DAO's order. addCustomSticker is a suspending call that forwards to the custom-sticker DAO.
 */
package app.data.repository;

import com.quadatro.app.data.local.stickers.CustomStickerDao;
import com.quadatro.app.data.local.stickers.CustomStickerEntity;
import com.quadatro.app.data.local.stickers.StickerDao;
import com.quadatro.app.data.local.stickers.StickerDataEntity;

import app.model.Sticker;
import app.sticker.CustomSticker;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class StickerRepository implements app.repository.StickerRepository {
    public final CustomStickerDao customStickerDao;
    public final StickerDao stickerDao;

    public StickerRepository(StickerDao stickerDao, CustomStickerDao customStickerDao) {
        Intrinsics.checkNotNullParameter(stickerDao, "stickerDao");
        Intrinsics.checkNotNullParameter(customStickerDao, "customStickerDao");
        this.stickerDao = stickerDao;
        this.customStickerDao = customStickerDao;
    }

    @Override
    public Object addCustomSticker(CustomSticker customSticker, Continuation<? super Unit> continuation) {
        // Wraps the sticker in a one-element array for the DAO's insert; path and slug come from
        // the domain object and the other constructor values are fixed.
        Object insertSticker = this.customStickerDao.insertSticker(new CustomStickerEntity[]{new CustomStickerEntity(null, customSticker.path, customSticker.slug, 1, null)}, continuation);
        // If the insert suspended, COROUTINE_SUSPENDED is passed up so the caller's coroutine
        // suspends and later resumes through the continuation; otherwise the insert finished and
        // Unit is the result.
        return insertSticker == CoroutineSingletons.COROUTINE_SUSPENDED ? insertSticker : Unit.INSTANCE;
    }

    @Override
    public List<CustomSticker> getCustomStickers() {
        List<CustomStickerEntity> stickers = this.customStickerDao.getStickers();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(stickers, 10));
        for (CustomStickerEntity customStickerEntity : stickers) {
            arrayList.add(customStickerEntity.asDomain());
        }
        return arrayList;
    }

    @Override
    public List<Sticker> getStickers() {
        List<StickerDataEntity> stickers = this.stickerDao.getStickers();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(stickers, 10));
        for (StickerDataEntity stickerDataEntity : stickers) {
            arrayList.add(stickerDataEntity.asDomain());
        }
        return arrayList;
    }
}
