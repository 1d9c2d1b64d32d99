package app.sync.dialog

import com.quadatro.app.presentation.scenes.sync.TemplateSyncViewModel
import kotlin.coroutines.Continuation

/** The sync started again after a cancel (the dialog's cancel button). */
class SyncTemplateAction(
    viewModel: TemplateSyncViewModel,
    templateId: String,
    completion: Continuation<*>?
) : TemplateSyncTask(viewModel, templateId, completion)
