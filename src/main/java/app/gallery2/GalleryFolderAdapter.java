/*
 * A RecyclerView adapter with one row per gallery folder. Each row shows the folder name, a check
 * mark visible only for checked folders, and a thumbnail from the folder's first file. Each view
 * holder inflates its row once and caches three child views. On every bind, the row gets a click
 * listener built from this adapter and the bound position.
 */
package app.gallery2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryClickHandler;
import app.gallery.MediaUtils;
import app.model.GalleryFolder;

import com.quadatro.app.R;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryFolderAdapter extends RecyclerView.Adapter<GalleryFolderAdapter.FolderViewHolder> {

    public final List<GalleryFolder> folders;
    public int selectedPosition;

    /**
     * Takes the folder position of a clicked row; the picker dialog supplies a handler that
     * forwards it and then dismisses.
     */
    public final Function1<Integer, Unit> onFolderClicked;

    public GalleryFolderAdapter(List<GalleryFolder> list, Function1<? super Integer, Unit> onFolderClicker) {
        Intrinsics.checkNotNullParameter(list, "galleryFolders");
        Intrinsics.checkNotNullParameter(onFolderClicker, "onFolderClicker");
        this.folders = list;
        this.onFolderClicked = (Function1<Integer, Unit>) onFolderClicker;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_folder, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position comes from the RecyclerView and stays below getItemCount, which is the list
        // size.
        GalleryFolder galleryFolder = this.folders.get(position);
        Intrinsics.checkNotNullParameter(galleryFolder, "galleryFolder");
        holder.titleView.setText(galleryFolder.name);
        View previewCheck = holder.checkView;
        Intrinsics.checkNotNullExpressionValue(previewCheck, "previewCheck");
        previewCheck.setVisibility(galleryFolder.isChecked ? View.VISIBLE : View.GONE);
        // The folder's first file serves as its preview.
        String str = !galleryFolder.galleryFiles.isEmpty()
                ? galleryFolder.galleryFiles.get(0).path
                : "";
        MediaUtils.retrieveManagerForView(holder.previewView)
                .load(str).into(holder.previewView);
        // A new listener is set on every bind and captures the position at bind time, so a
        // recycled row reports the position it now shows.
        holder.itemView.setOnClickListener(new GalleryClickHandler(this, position));
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {

        public final ImageView previewView;
        public final ImageView checkView;
        public final TextView titleView;

        /**
         * The three child views are found once here, so binding never searches the row layout
         * again.
         */
        public FolderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.previewView = view.findViewById(R.id.iv_gallery_preview);
            this.checkView = view.findViewById(R.id.iv_gallery_check);
            this.titleView = view.findViewById(R.id.tv_gallery);
        }
    }
}
