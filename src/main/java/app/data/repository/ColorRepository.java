/*
 * Reads every stored color row through the DAO and converts each to its domain form, so the
 * palette receives a list in the DAO's order.
 */
package app.data.repository;

import app.model.Color2;
import app.repository.ColorPalette;

import com.quadatro.app.data.local.colors.ColorDao;
import com.quadatro.app.data.local.colors.ColorEntity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ColorRepository implements ColorPalette {
    public final ColorDao colorDao;

    public ColorRepository(ColorDao colorDao) {
        Intrinsics.checkNotNullParameter(colorDao, "colorDao");
        this.colorDao = colorDao;
    }

    @Override
    public List<Color2> getColors() {
        List<ColorEntity> colors = this.colorDao.getColors();
        // collectionSizeOrDefault only presizes the buffer to the DAO list's size; an empty DAO
        // result gives an empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(colors, 10));
        for (ColorEntity colorEntity : colors) {
            arrayList.add(colorEntity.asDomain());
        }
        return arrayList;
    }
}
