package app.gallery;

import android.app.Dialog;
import android.view.View;

import app.gallery2.FolderPickerDialog;
import app.gallery2.GalleryFolderAdapter;
import app.gallery3.UnsplashPhotoAdapter;
import app.model.GalleryFolder;

import com.quadatro.app.presentation.scenes.gallery.GalleryActivity;
import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import java.util.List;

/**
 * The gallery's clicks: kinds 10 and 11 of app.clicks.ViewClickHandler (the back button, the
 * folder selector), kind 1 of app.colors.ItemClickListener (a folder row) and label 8 of
 * app.fonts.SelectionClickListener (a photo cell), which cannot build while the other screens
 * they serve are out of the build.
 */
public final class GalleryClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public GalleryClickHandler(GalleryActivity activity) {
        this.kind = 10;
        this.target = activity;
        this.argument = null;
    }

    public GalleryClickHandler(LocalGalleryFragment fragment) {
        this.kind = 11;
        this.target = fragment;
        this.argument = null;
    }

    public GalleryClickHandler(GalleryFolderAdapter adapter, int position) {
        this.kind = 1;
        this.target = adapter;
        this.argument = position;
    }

    public GalleryClickHandler(UnsplashPhotoAdapter adapter, UnsplashPhoto photo) {
        this.kind = 8;
        this.target = adapter;
        this.argument = photo;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 10:
                ((GalleryActivity) target).finish();
                break;
            case 11: {
                LocalGalleryFragment fragment = (LocalGalleryFragment) target;
                // Built once and reused; folders is read only when the dialog is first built.
                if (fragment.getFolderPickerDialog() == null) {
                    List<GalleryFolder> folders = fragment.getViewModel().getFolders();
                    fragment.setFolderPickerDialog(new FolderPickerDialog(fragment.requireContext(), folders, new FolderPickerListener(fragment)));
                }
                Dialog pickerDialog = fragment.getFolderPickerDialog();
                // Avoids showing the same dialog twice on rapid clicks.
                if (pickerDialog != null && !pickerDialog.isShowing()) {
                    pickerDialog.show();
                }
                break;
            }
            case 1: {
                GalleryFolderAdapter folderAdapter = (GalleryFolderAdapter) target;
                int folderPosition = (Integer) argument;
                GalleryFolder folder = folderAdapter.folders.get(folderPosition);
                // Clicking the folder already checked does nothing, so onFolderClicked fires only
                // when the selection changes.
                if (!folder.isChecked) {
                    folder.isChecked = true;
                    // Runs before selectedPosition is reassigned, since it still names the
                    // previously checked folder.
                    GalleryFolder previousFolder = folderAdapter.folders.get(folderAdapter.selectedPosition);
                    previousFolder.isChecked = false;
                    folderAdapter.notifyItemChanged(folderAdapter.selectedPosition);
                    folderAdapter.notifyItemRangeChanged(folderPosition, 1, null);
                    folderAdapter.selectedPosition = folderPosition;
                    folderAdapter.onFolderClicked.invoke(folderPosition);
                }
                break;
            }
            default:
                // The adapter's onPhotoSelected is looked up when the click happens.
                ((UnsplashPhotoAdapter) target).onPhotoSelected.invoke((UnsplashPhoto) argument);
                break;
        }
    }
}
