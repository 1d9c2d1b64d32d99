package app.presentation.preview;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quadatro.app.domain.model.CollectionType;

import kotlin.Pair;

/**
 * Opens the export sheet (app.sharing.ExportFragment) for a page of a previewed collection: the
 * sheet is made by class name through the activity's fragment factory, with the arguments its
 * newInstance writes (collection id, type ordinal, template id).
 */
public final class ExportSheet {
    public static final String CLASS_NAME = "app.sharing.ExportFragment";

    private ExportSheet() {
    }

    public static DialogFragment newInstance(FragmentActivity activity, String collectionId, String templateId, CollectionType collectionType) {
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(activity.getClassLoader(), CLASS_NAME);
        sheet.setArguments(BundleKt.bundleOf(new Pair<>("argument_collection_id", collectionId),
                new Pair<>("argument_collection_type", collectionType.ordinal()),
                new Pair<>("argument_template_id", templateId)));
        return sheet;
    }
}
