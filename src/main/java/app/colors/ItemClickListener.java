/*
 * Handles clicks for two adapters, chosen by kind, which the constructor sets. Kind 0 is a color
 * swatch and only forwards its position to the color adapter's callback. Kind 1 is a gallery
 * folder row and moves the single checked folder to the tapped row. The position is fixed when the
 * listener is built.
 */
package app.colors;

import app.gallery2.GalleryFolderAdapter;
import app.model.GalleryFolder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
   public final Object owner;
   public final int position;
   public final int kind;


   public void onClick(View view) {

      switch (kind){

         case 0:
            ColorAdapter colorAdapter = (ColorAdapter) owner;
            int colorPosition = position;
            Intrinsics.checkNotNullParameter(colorAdapter, "this$0");
            colorAdapter.onColorClicked.invoke(Integer.valueOf(colorPosition));
            return;

         default:
            GalleryFolderAdapter folderAdapter = (GalleryFolderAdapter) owner;
            int folderPosition = position;
            Intrinsics.checkNotNullParameter(folderAdapter, "this$0");
            GalleryFolder folder = folderAdapter.folders.get(folderPosition);
            // Tapping a folder that is already checked does nothing.
            if(!folder.isChecked) {
               folder.isChecked = true;
               // The previous row is looked up before selectedPosition is overwritten; doing these
               // steps the other way round would uncheck the tapped folder instead.
               GalleryFolder previousFolder = folderAdapter.folders.get(folderAdapter.selectedPosition);
               previousFolder.isChecked = false;
               folderAdapter.notifyItemChanged(folderAdapter.selectedPosition);
               // Redraws only the tapped row, with no payload, after the old row has been redrawn.
               folderAdapter.notifyItemRangeChanged(folderPosition, 1, (Object)null);
               folderAdapter.selectedPosition = folderPosition;
               // Called last, so the callback sees selectedPosition and both checked flags already
               // updated.
               folderAdapter.onFolderClicked.invoke(folderPosition);
            }
           return;
      }
     }

   public ItemClickListener(ColorAdapter adapter, int position) {
      this.kind = 0;
      this.owner = adapter;
      this.position = position;
   }

   public ItemClickListener(GalleryFolderAdapter adapter, int position) {
      this.kind = 1;
      this.owner = adapter;
      this.position = position;
   }
}
