/*
 * View model for template pages: it keeps three template use cases and exposes a LiveData list of
 * templates and a loading flag. The constructor rejects null use cases, stores them and creates
 * both holders empty. The getters hand out the mutable holders themselves, so any caller can
 * change the state that other observers see.
 */
package com.quadatro.app.presentation.scenes.editor.pages;

import app.model.Template;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.template.usecase.DeleteTemplateUseCase;
import app.template.usecase.GetTemplatesForCollectionUseCase;
import app.template.usecase.UpdateTemplatesUseCase;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ui2.BaseViewModel;

public final class EditPagesViewModel extends BaseViewModel {
    public final DeleteTemplateUseCase deleteTemplateUseCase;
    public final MutableStateFlow<Boolean> loading;
    public final GetTemplatesForCollectionUseCase getTemplatesForCollectionUseCase;
    public final MutableLiveData<List<Template>> templates;
    public final UpdateTemplatesUseCase updateTemplatesUseCase;

    public EditPagesViewModel(GetTemplatesForCollectionUseCase getTemplatesForCollectionUseCase, UpdateTemplatesUseCase updateTemplatesUseCase, DeleteTemplateUseCase deleteTemplateUseCase) {
        // Each check throws naming the parameter, so a missing dependency fails at construction
        // instead of on first use.
        Intrinsics.checkNotNullParameter(getTemplatesForCollectionUseCase, "getTemplatesForCollectionUseCase");
        Intrinsics.checkNotNullParameter(updateTemplatesUseCase, "updateTemplatesUseCase");
        Intrinsics.checkNotNullParameter(deleteTemplateUseCase, "deleteTemplateUseCase");
        this.getTemplatesForCollectionUseCase = getTemplatesForCollectionUseCase;
        this.updateTemplatesUseCase = updateTemplatesUseCase;
        this.deleteTemplateUseCase = deleteTemplateUseCase;
        this.templates = new MutableLiveData<>();
        // Null start value: loading is neither true nor false until something sets it.
        this.loading = StateFlowKt.MutableStateFlow(null);
    }

    /**
     * Returns the live holder, not a copy; observers and writers share it.
     */
    public final MutableLiveData<List<Template>> getTemplates() {
        return this.templates;
    }

    public final MutableStateFlow<Boolean> getLoading() {
        return this.loading;
    }
}
