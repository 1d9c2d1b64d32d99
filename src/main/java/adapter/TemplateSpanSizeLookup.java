package adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class TemplateSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

	public final SelectTemplateBottomSheetFragment fragment;

	public TemplateSpanSizeLookup(SelectTemplateBottomSheetFragment fragment) { this.fragment = fragment; }

	// view type 0 takes the whole row of three columns, every other item one column
	@Override
	public int getSpanSize(int position) {
		// The 3 must equal the grid decoration's spanCount, which treats these items as group
		// heads.
		return (fragment.getTemplatesAdapter().getItemViewType(position) == 0) ? 3 : 1;
	}
}
