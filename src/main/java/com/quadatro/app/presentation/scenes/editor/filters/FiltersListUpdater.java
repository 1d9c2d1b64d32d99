/*
 * Coroutine block that receives a list and makes it the value of the view model's filtersLiveData.
 * Each invoke goes through create, which makes a new instance sharing the view model and holding
 * the list, then calls invokeSuspend straight away with Unit as its success result; nothing inside
 * suspends.
 */
package com.quadatro.app.presentation.scenes.editor.filters;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.ResultKt;

@DebugMetadata(c = "com.quadatro.app.presentation.scenes.editor.filters.FiltersViewModel$1$2$1", f = "FiltersViewModel.kt", l = {}, m = "invokeSuspend")
public final class FiltersListUpdater extends SuspendLambda implements Function2 {

    // Written by create just before the run that reads it.
    public Object list;

    public final FiltersViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List list = (List) this.list;
        // setValue is a main-thread-only LiveData call, so this block must be run on the main
        // thread.
        viewModel.filtersLiveData.setValue(list);
        return Unit.INSTANCE;
    }

    public FiltersListUpdater(FiltersViewModel filtersViewModel, Continuation<? super FiltersListUpdater> continuation) {
        super(2, (Continuation) continuation);
        viewModel = filtersViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FiltersListUpdater filtersListUpdater = new FiltersListUpdater(viewModel, (Continuation) continuation);
        filtersListUpdater.list = obj;
        return (Continuation<Unit>) (Continuation) filtersListUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FiltersListUpdater filtersListUpdater = (FiltersListUpdater) create((List) obj, (Continuation<?>) obj2);
        Unit unit = Unit.INSTANCE;
        filtersListUpdater.invokeSuspend(unit);
        return unit;
    }
}
