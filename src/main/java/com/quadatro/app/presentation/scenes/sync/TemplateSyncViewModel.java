package com.quadatro.app.presentation.scenes.sync;

import app.template.usecase.CancelDownloadTemplateUseCase;
import app.template.usecase.SyncTemplateUseCase;

import failures.ErrorResult;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ui2.BaseViewModel;

/**
 * Holds template sync progress, the synced template's id and the sync's failure. Both jobs and
 * currentTemplateId are null until a sync or download is started.
 */
public final class TemplateSyncViewModel extends BaseViewModel {
    public final SyncTemplateUseCase syncTemplateUseCase;
    public final CancelDownloadTemplateUseCase cancelDownloadTemplateUseCase;
    public final MutableStateFlow<Integer> progress;
    public final MutableStateFlow<String> syncedTemplateId;
    public final MutableStateFlow<ErrorResult> syncError;
    public Job syncJob;
    public Job downloadJob;
    public String currentTemplateId;

    public TemplateSyncViewModel(final SyncTemplateUseCase syncTemplateUseCase,
                                 final CancelDownloadTemplateUseCase cancelDownloadTemplateUseCase) {
        super();
        Intrinsics.checkNotNullParameter(syncTemplateUseCase, "syncTemplateUseCase");
        Intrinsics.checkNotNullParameter(cancelDownloadTemplateUseCase, "cancelDownloadTemplateUseCase");
        this.syncTemplateUseCase = syncTemplateUseCase;
        this.cancelDownloadTemplateUseCase = cancelDownloadTemplateUseCase;
        // Progress starts at 0. The synced id and the failure start as null, meaning none yet.
        this.progress = StateFlowKt.MutableStateFlow(0);
        this.syncedTemplateId = StateFlowKt.MutableStateFlow(null);
        this.syncError = StateFlowKt.MutableStateFlow(null);
    }

    /** Starts a download task (a restart after cancel) and keeps its job in downloadJob. */
    public Job launchTask(kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ? extends Object> task) {
        downloadJob = launch(task);
        return downloadJob;
    }
}
