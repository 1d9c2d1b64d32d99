package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.collection.ui.CollectionListView;
import app.collections.CollectionsTabView;
import app.home.ui.CreateTemplateView;

/**
 * The home screen's clicks: the branches of ViewClickHandler (kinds 12, 13 and 20 there) on the
 * views home shows. kind 12 is the close of a collections tab, 13 the create-template button, 20
 * the subscribe button of a collection's grid, which opens the paywall.
 */
public final class HomeViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public HomeViewClickHandler(CollectionsTabView view) {
        this.kind = 12;
        this.target = view;
    }

    public HomeViewClickHandler(CreateTemplateView view) {
        this.kind = 13;
        this.target = view;
    }

    public HomeViewClickHandler(CollectionListView view) {
        this.kind = 20;
        this.target = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 12:
                ((CollectionsTabView) this.target).onCloseClick.invoke();
                break;
            case 13: {
                // The callback is optional; when null the click does nothing.
                kotlin.jvm.functions.Function0<kotlin.Unit> onCreateTemplate = ((CreateTemplateView) this.target).getOnCreateTemplate();
                if (onCreateTemplate != null) {
                    onCreateTemplate.invoke();
                }
                break;
            }
            default: {
                Context context = ((CollectionListView) this.target).context;
                context.startActivity(new Intent().setClassName(context, "com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity"));
                break;
            }
        }
    }
}
