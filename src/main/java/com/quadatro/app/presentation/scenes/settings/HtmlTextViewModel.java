/*
 * Holds the config use case and the LiveData of HTML text that HtmlTextActivity observes. The
 * LiveData starts with no value, so observers get nothing until one is set.
 */
package com.quadatro.app.presentation.scenes.settings;

import androidx.lifecycle.MutableLiveData;

import ui2.BaseViewModel;

import app.usecase.config.GetConfigUseCase;

public final class HtmlTextViewModel extends BaseViewModel {

    public final GetConfigUseCase getConfigUseCase;
    public final MutableLiveData<String> _configState;

    public HtmlTextViewModel(GetConfigUseCase getConfigUseCase) {
        super();
        this.getConfigUseCase = getConfigUseCase;
        this._configState = new MutableLiveData<>();
    }

}
