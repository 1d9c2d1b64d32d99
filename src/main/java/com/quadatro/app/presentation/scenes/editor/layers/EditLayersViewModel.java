/*
 * View model that keeps two item use cases and observable state: a LiveData list of editor items
 * and a loading flag. Construction only checks and stores the use cases and creates both holders
 * empty.
 */
package com.quadatro.app.presentation.scenes.editor.layers;

import app.editor.items.EditorItem;
import app.items.ItemLookupUseCase;
import app.items.UpdateItemsUseCase;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ui2.BaseViewModel;

public final class EditLayersViewModel extends BaseViewModel {
    public final ItemLookupUseCase getItemsUseCase;
    public final MutableStateFlow<Boolean> loading;
    public final MutableLiveData<List<EditorItem>> items;
    public final UpdateItemsUseCase updateItemsUseCase;

    public EditLayersViewModel(ItemLookupUseCase getItemsUseCase, UpdateItemsUseCase updateItemsUseCase) {
        // Kotlin null checks: a null use case throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(getItemsUseCase, "getItemsUseCase");
        Intrinsics.checkNotNullParameter(updateItemsUseCase, "updateItemsUseCase");
        this.getItemsUseCase = getItemsUseCase;
        this.updateItemsUseCase = updateItemsUseCase;
        this.items = new MutableLiveData<>();
        // loading starts at null rather than false, so "not yet known" is distinct from both real
        // states.
        this.loading = StateFlowKt.MutableStateFlow(null);
    }
}
