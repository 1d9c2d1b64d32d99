package app.sync.dialog;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.quadatro.app.presentation.scenes.sync.TemplateSyncViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The sync dialog's cancel button (ViewClickHandler's kind 18, which does not build yet): the
 * download is cancelled, a sync of the same template is started again when one is set, and the
 * dialog closes.
 */
public final class CancelSyncClickListener implements View.OnClickListener {
    public final TemplateSyncDialog dialog;

    public CancelSyncClickListener(TemplateSyncDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TemplateSyncViewModel viewModel = dialog.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelDownloadAction(viewModel, null));
        String templateId = viewModel.currentTemplateId;
        if (templateId != null) {
            viewModel.launchTask(new SyncTemplateAction(viewModel, templateId, null));
        }
        dialog.dismiss();
    }
}
