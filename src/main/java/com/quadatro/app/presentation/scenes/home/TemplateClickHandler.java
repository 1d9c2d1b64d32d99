/*
 * Bound reference to HomeActivity's template click; it passes the clicked template id to the home
 * view model's getTemplate.
 */
package com.quadatro.app.presentation.scenes.home;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.home.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateClickHandler extends FunctionReference implements Function1<String, Unit> {
    public TemplateClickHandler(HomeActivity activity) {
        super(1, activity, HomeActivity.class, "onTemplateClicked", "onTemplateClicked(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Unit invoke(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        HomeViewModel viewModel = ((HomeActivity) this.receiver).getViewModel();
        // The same id string is given as both arguments.
        viewModel.getTemplate(p0, p0);
        return Unit.INSTANCE;
    }
}
