/*
 * Holds the state for choosing an editor template. The constructor stores three injected use cases
 * and a network state object. It also creates four state flows: the tag and template-preview lists
 * start empty, and the template detail and selected template id start null. Code that collects
 * these flows therefore receives a value at once, either an empty list or null, before anything
 * has loaded.
 */
package com.quadatro.app.presentation.scenes.editor.templates;

import ui2.BaseViewModel;
import app.network2.NetworkState;
import app.editor.items.Tag;
import app.model.Template;
import app.template.usecase.GetAllTagsUseCase;
import app.template.usecase.GetTemplateUseCase;
import app.template.usecase.GetTemplatesForTagUseCase;
import app.template.usecase.TemplatePreview2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SelectTemplateViewModel extends BaseViewModel {
    public final GetAllTagsUseCase allTagsUseCase;
    public final GetTemplateUseCase templateUseCase;
    public final GetTemplatesForTagUseCase templatesForTagUseCase;

    /**
     * Starts as an empty list rather than null, so a collector can render "no tags" without a null
     * check.
     */
    public final MutableStateFlow<List<Tag>> tags;
    public final MutableStateFlow<List<TemplatePreview2>> templates;
    /**
     * Null means no template detail is loaded yet; readers of this flow and of selectedTemplateId
     * must handle null.
     */
    public final MutableStateFlow<Template> templateDetail;
    public final MutableStateFlow<String> selectedTemplateId;
    public final NetworkState connectivityProvider;

    public SelectTemplateViewModel(GetAllTagsUseCase getAllTagsUseCase, GetTemplatesForTagUseCase getTemplatesForTagUseCase, GetTemplateUseCase getTemplateUseCase, NetworkState connectivityProvider) {
            // Each check throws before any field is assigned, with the parameter name in the
            // message, so a null dependency fails at construction.
            Intrinsics.checkNotNullParameter(getAllTagsUseCase, "getAllTagsUseCase");
               Intrinsics.checkNotNullParameter(getTemplatesForTagUseCase, "getTemplatesForTagUseCase");
               Intrinsics.checkNotNullParameter(getTemplateUseCase, "getTemplateUseCase");
               Intrinsics.checkNotNullParameter(connectivityProvider, "connectivityProvider");
               this.allTagsUseCase = getAllTagsUseCase;
           this.templatesForTagUseCase = getTemplatesForTagUseCase;
           this.templateUseCase = getTemplateUseCase;
           this.connectivityProvider = connectivityProvider;
           this.tags = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
           this.templates = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
           this.templateDetail = StateFlowKt.MutableStateFlow(null);
           this.selectedTemplateId = StateFlowKt.MutableStateFlow(null);
    }

}
