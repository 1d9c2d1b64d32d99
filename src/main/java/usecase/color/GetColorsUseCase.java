/*
 * Returns the palette's colours sorted by index. The dispatcher is passed on to the UseCase base.
 */
package usecase.color;

import kotlin.collections.CollectionsKt;

import app.model.Color2;

import app.repository.ColorPalette;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import usecase.UseCase;

public final class GetColorsUseCase extends UseCase<Unit, List<? extends Color2>> {
    public final ColorPalette colorRepository;

    public GetColorsUseCase(ColorPalette colorPalette, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.colorRepository = colorPalette;
    }

    public final Object run(Unit unit, Continuation<? super List<? extends Color2>> continuation) {
        List<Color2> colors = this.colorRepository.getColors();
        // Builds a new sorted list. The sort is stable, so colours with equal indices keep their
        // repository order.
        return CollectionsKt.sortedWith(colors, new ColorComparator());
    }
}
