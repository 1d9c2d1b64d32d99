/*
 * Coroutine block that takes a list and publishes it to the view model's adjustFiltersLiveData.
 * invoke builds a fresh instance through create, which binds the same view model and stores the
 * list, then runs invokeSuspend at once with Unit as a success result. The body contains no
 * suspending call, so each run finishes in a single step.
 */
package com.quadatro.app.presentation.scenes.editor.filters;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.ResultKt;

@DebugMetadata(c = "com.quadatro.app.presentation.scenes.editor.filters.FiltersViewModel$2$2$1", f = "FiltersViewModel.kt", l = {}, m = "invokeSuspend")
public final class FiltersHighlightUpdater extends SuspendLambda implements Function2 {

    // Set only by create; holds the argument of the current run.
    public Object list;

    public final FiltersViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List list = (List) this.list;
        // LiveData.setValue must be called on the main thread, so whatever invokes this block has
        // to run there.
        viewModel.adjustFiltersLiveData.setValue(list);
        return Unit.INSTANCE;
    }

    public FiltersHighlightUpdater(FiltersViewModel filtersViewModel, Continuation<? super FiltersHighlightUpdater> continuation) {
        super(2, (Continuation) continuation);
        viewModel = filtersViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FiltersHighlightUpdater filtersHighlightUpdater = new FiltersHighlightUpdater(viewModel, (Continuation) continuation);
        filtersHighlightUpdater.list = obj;
        return (Continuation<Unit>) (Continuation) filtersHighlightUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a List fails here with ClassCastException before any value
        // is set.
        FiltersHighlightUpdater filtersHighlightUpdater = (FiltersHighlightUpdater) create((List) obj, (Continuation<?>) obj2);
        Unit unit = Unit.INSTANCE;
        filtersHighlightUpdater.invokeSuspend(unit);
        return unit;
    }
}
