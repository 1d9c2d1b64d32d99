/*
 * Click listener shared by two unrelated views, which chooses its behaviour from kind: 0 for an
 * export option button in ExportFragment and 1 for an expandable FAQ item. Each constructor fixes
 * kind and fills the three untyped slots, which onClick casts back to the types that constructor
 * took.
 */
package app.sharing;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.quadatro.app.presentation.views.buttons.SelectableButtonWithText;

import failures.ErrorResult;

import app.faq.FaqAdapter;
import app.faq.FaqItemExpandableView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import app.model.FaqItem;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the FAQ branch in onClick.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public OptionClickListener(ExportFragment exportFragment, SelectableButtonWithText button, ExportTarget exportOption) {
        this.kind = 0;
        this.first = exportFragment;
        this.second = button;
        this.third = exportOption;
    }

    public OptionClickListener(FaqItemExpandableView itemView, FaqAdapter adapter, FaqItem faqItem) {
        this.kind = 1;
        this.first = itemView;
        this.second = adapter;
        this.third = faqItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final ExportFragment fragment = (ExportFragment) this.first;
                SelectableButtonWithText button = (SelectableButtonWithText) this.second;
                ExportTarget exportOption = (ExportTarget) this.third;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(button, "$this_apply");
                Intrinsics.checkNotNullParameter(exportOption, "$exportOption");
                // The button is recorded before the state changes, so when the Preparing state
                // reaches ExportingStatusHandler it knows which button to keep highlighted.
                fragment.selectedButton = button;
                ExportViewModel viewModel = fragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // An export starts only when no option has been chosen yet; later clicks leave the
                // view model untouched. The state becomes Preparing before the option is stored
                // and the collection job starts, and ExportJobObserver is then launched with that
                // job and the view model.
                if (viewModel.selectedOption == null) {
                    viewModel.exportState.setValue(ExportViewModel.ExportState.Preparing.INSTANCE);
                    viewModel.selectedOption = exportOption;
                    try {
                        Job exportJob = viewModel.getCollection();
                        viewModel.launch(new ExportJobObserver(exportJob, viewModel, null));
                    } catch (Exception e) {
                        viewModel.handleFailure(new ErrorResult.FeatureFailure(e));
                    }
                    return;
                }
                return;
            default:
                final FaqItemExpandableView item = (FaqItemExpandableView) this.first;
                final FaqAdapter adapter = (FaqAdapter) this.second;
                final FaqItem faqItem = (FaqItem) this.third;
                Intrinsics.checkNotNullParameter(item, "$this_apply");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(faqItem, "$item");
                // onFaqItemSelected fires only when the item goes from collapsed to expanded. The
                // expansion flag is then toggled, so a second click collapses the item without a
                // callback.
                if (!((Boolean) item.expandedDelegate.getValue(item, FaqItemExpandableView.$$delegatedProperties[6])).booleanValue()) {
                    adapter.onFaqItemSelected.invoke(faqItem);
                }
                item.setExpanded(!((Boolean) item.expandedDelegate.getValue(item, FaqItemExpandableView.$$delegatedProperties[6])).booleanValue());
                return;
        }
    }
}
