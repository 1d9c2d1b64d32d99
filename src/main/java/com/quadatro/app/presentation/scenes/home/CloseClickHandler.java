/*
 * Bound reference to HomeActivity's close click; invoking it sets the home view model's
 * searchActive flag to true.
 */
package com.quadatro.app.presentation.scenes.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.home.FunctionReference;

public final class CloseClickHandler extends FunctionReference implements Function0<Unit> {
    public CloseClickHandler(HomeActivity activity) {
        super(0, activity, HomeActivity.class, "onCloseClicked", "onCloseClicked()V", 0);
    }

    @Override
    public final Unit invoke() {
        ((HomeActivity) this.receiver).getViewModel().searchActive.setValue(true);
        return Unit.INSTANCE;
    }
}
