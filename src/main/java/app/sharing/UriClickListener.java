/*
 * Action handler set on the export-saved Snackbar by ExportingStatusHandler; a click passes the
 * stored Uri of the exported file to shareUtil.addToGallery on the fragment's view model.
 */
package app.sharing;

import android.net.Uri;
import android.view.View;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UriClickListener implements View.OnClickListener {
    public final ExportFragment fragment;
    public final Uri uri;

    public UriClickListener(ExportFragment exportFragment, Uri uri) {
        this.fragment = exportFragment;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        ExportFragment exportFragment = this.fragment;
        ExportViewModel viewModel = exportFragment.getViewModel();
        Uri uri = this.uri;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(uri, "uri");
        viewModel.shareUtil.addToGallery(uri);
    }
}
