/*
 * Click handler for the feed preview screen's buttons: action 0 closes the activity and any other
 * code exports the template currently shown. Below Android 10, export first needs storage
 * permission. It then shows the export dialog for an available template, or opens the collection
 * or subscription flow for a template whose tracking data marks it unavailable.
 */
package app.zallato;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.model.Collection2;
import app.model.Template;
import app.model.TemplateTrackData;
import app.presentation.preview.PreviewCollectionActivity;
import app.presentation.preview.PreviewViewModel;
import app.sharing.ExportFragment;
import ui.ContextUtils;

import com.quadatro.app.presentation.scenes.editor.preview.feed.ZallaToActivity;

public final class ZallaToClickListener implements View.OnClickListener {
    public final int action;
    public final ZallaToActivity activity;

    @Override
    public final void onClick(View view) {
        PreviewCollectionActivity activity;
        switch (this.action) {
            case 0:
                activity = this.activity;
                int i = ZallaToActivity.DEFAULT_INDEX;
                activity.finish();
                return;
            default:
                ZallaToActivity zallaToActivity = this.activity;
                // API 29 and above skip the permission check. Below that, export goes on only if
                // requestPermissionsIfNeeded returns true, with 20004 as the request code.
                if (Build.VERSION.SDK_INT >= 29 || ContextUtils.requestPermissionsIfNeeded(zallaToActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 20004)) {
                    Collection2 collection = zallaToActivity.getTemplatesCoordinator().getCollection();
                    // With an empty collection there is nothing shown, so the click is ignored.
                    if (!collection.templates.isEmpty()) {
                        // currentIndex must lie within the template list.
                        Template template = (Template) collection.templates.get(zallaToActivity.currentIndex);
                        PreviewViewModel viewModel = zallaToActivity.getViewModel();
                        String str = template.id;
                        if (str == null) {
                            str = "";
                        }
                        TemplateTrackData findTemplate = viewModel.findTemplate(str);
                        // A template with no tracking data is treated as available.
                        if (findTemplate == null ? true : findTemplate.isAvailable()) {
                            // Reads the template at currentIndex again; if its id is null, no
                            // dialog is shown.
                            String str2 = ((Template) zallaToActivity.getTemplatesCoordinator().getCollection().templates.get(zallaToActivity.currentIndex)).id;
                            if (str2 != null) {
                                ExportFragment newInstance = ExportFragment.Companion.newInstance(zallaToActivity.getViewModel().collectionId, str2, zallaToActivity.getViewModel().collectionType);
                                FragmentManager supportFragmentManager = zallaToActivity.getSupportFragmentManager();
                                newInstance.show(supportFragmentManager, "export_dialog");
                            }
                        } else if (findTemplate != null) {
                            // Here findTemplate is non-null and not available, so it is passed on
                            // to choose between the collection and the subscription screen.
                            zallaToActivity.openCollectionOrSubscription(findTemplate);
                        }
                    }
                }
                return;
        }
    }

    public ZallaToClickListener(ZallaToActivity zallaToActivity, int i) {
        this.action = i;
        this.activity = zallaToActivity;
    }
}
