/*
 * A bottom sheet that lists gallery folders and reports the one tapped. The constructor inflates
 * the layout and finds an owner activity. It then wires a recycler view whose adapter gets a click
 * handler bound to this dialog, which passes the position to the caller's callback and closes the
 * sheet. On creation the window is sized to the screen's shorter side, and both system bars take
 * the accent color.
 */
package app.gallery2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.GalleryFolder;

import com.quadatro.app.R;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FolderPickerDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
	public final List<GalleryFolder> folders;
	public final Function1<Integer, Unit> onFolderClicked;

	/**
	 * The folder list is stored as the same object handed to the adapter, so positions passed to
	 * the callback index into this list.
	 */
	public FolderPickerDialog(Context context, List<GalleryFolder> list, Function1<? super Integer, Unit> onFolderClicked) {
		super(context, R.style.Gallery_Dialog_Folder);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(list, "folders");
		Intrinsics.checkNotNullParameter(onFolderClicked, "onFolderClicked");
		this.folders = list;
		this.onFolderClicked = (Function1<Integer, Unit>) onFolderClicked;
		setContentView(R.layout.dialog_gallery_folders);
		// The owner activity may sit one ContextWrapper level below the given context.
		if (context instanceof Activity) {
			setOwnerActivity((Activity) context);
		} else {
			if (context instanceof ContextWrapper) {
				context = ((ContextWrapper) context).getBaseContext();
			} else {
				context = null;
			}
			if (context instanceof Activity) {
				setOwnerActivity((Activity) context);
			}
		}

		// This lookup runs through the delegate after setContentView. If no such view is found,
		// the sheet shows without a list and no folder click is ever reported.
		RecyclerView recyclerView = (RecyclerView) this.getDelegate().findViewById(R.id.rv_folders);

		if (recyclerView != null) {
			recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
			recyclerView.setAdapter(new GalleryFolderAdapter(this.folders, new FolderClickHandler(this)));
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Window window = getWindow();
		if (window == null) {
			return;
		}
		Display defaultDisplay;
		// Context.getDisplay is available from API 30; older releases read the window manager's
		// default display.
		if (Build.VERSION.SDK_INT >= 30) {
			defaultDisplay = getContext().getDisplay();
		} else {
			defaultDisplay = window.getWindowManager().getDefaultDisplay();
		}
		if (defaultDisplay == null) {
			return;
		}
		DisplayMetrics displayMetrics = new DisplayMetrics();
		defaultDisplay.getRealMetrics(displayMetrics);
		// For example, a 2400 x 1080 landscape display gives the sheet a width of 1080; the -1
		// height is MATCH_PARENT.
		int widthPixels = displayMetrics.widthPixels;
		int heightPixels = displayMetrics.heightPixels;
		// The sheet is as wide as the shorter side of the screen.
		window.setLayout(widthPixels > heightPixels ? heightPixels : widthPixels, -1);
		Window dialogWindow = getWindow();
		if (dialogWindow != null) {
			int color = getContext().getColor(R.color.colorAccent);
			dialogWindow.setStatusBarColor(color);
			dialogWindow.setNavigationBarColor(color);
		}
	}
}
