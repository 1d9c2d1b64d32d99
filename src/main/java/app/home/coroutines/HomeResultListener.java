/*
 * Fragment result listener for the home activity, with kind choosing one of three handlers. Kind 0
 * reloads the view model and content after products are restored. Kind 1 loads a template by the
 * id in the bundle. Any other kind opens the editor for the collection in the bundle, first
 * selecting the matching panel tab unless MySpaceView is the current view.
 */
package app.home.coroutines;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.presentation.scenes.home.HomeViewModel;

import app.templates.MySpaceView;

public final class HomeResultListener implements androidx.fragment.app.FragmentResultListener {
    public HomeResultListener(HomeActivity homeActivity, int kind) {
        this.kind = kind;
        this.home = homeActivity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (this.kind) {
            case 0:
                {
                    HomeActivity home = this.home;
                    home.getViewModel().reload();
                    home.refreshContent();
                    // Clear the stored result and its listener.
                    home.getSupportFragmentManager().clearFragmentResult("result.products_restored");
                    // Once the listener is removed, later results under this key no longer reach
                    // this handler.
                    home.getSupportFragmentManager().clearFragmentResultListener("result.products_restored");
                    return;
                }
            case 1:
                {
                    HomeActivity home = this.home;
                    String templateId = bundle.getString("argument_template_id");
                    // A missing id does nothing and leaves the stored result in place. The same id
                    // is passed for both getTemplate arguments.
                    if (templateId != null) {
                        HomeViewModel viewModel = home.getViewModel();
                        viewModel.getTemplate(templateId, templateId);
                        home.getSupportFragmentManager().clearFragmentResult("argument_template_id");
                    }
                    return;
                }
            default:
                {
                    HomeActivity home = this.home;
                    String collectionId = bundle.getString("result.collection_id");
                    if (collectionId != null) {
                        // A missing type key defaults to 0. An index outside the enum's range
                        // throws ArrayIndexOutOfBoundsException.
                        int typeIndex = bundle.getInt("result.collection_type", 0);
                        CollectionType type = CollectionType.values()[typeIndex];
                        if (!(home.currentView instanceof MySpaceView)) {
                            // Ordinal 0 selects stories, 1 posts and 2 feeds, and any other
                            // ordinal changes no selection. For example, an index of 1 selects
                            // posts and passes 1 on as the editor's collection type.
                            int ordinal = type.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal == 2) {
                                        home.getCollectionsPanel().selectFeeds();
                                    }
                                } else {
                                    home.getCollectionsPanel().selectPosts();
                                }
                            } else {
                                home.getCollectionsPanel().selectStories();
                            }
                        }
                        // The editor is started by class name, with the collection id and type
                        // ordinal as extras, whether or not a panel tab was selected.
                        home.startActivity(new android.content.Intent().setClassName(home, "com.quadatro.app.presentation.scenes.editor.EditorActivity").putExtra("argument.collection_id", collectionId).putExtra("argument.collection_type", type.ordinal()));
                    }
                    return;
                }
        }
    }

    public final int kind;

    public final HomeActivity home;
}
