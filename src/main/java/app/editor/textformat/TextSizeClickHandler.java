/*
 * Routes clicks on the three text case buttons of a TextSizesView to the matching case change,
 * chosen by the index given at construction.
 */
package app.editor.textformat;

import android.view.View;

import app.editor.items.TextCase;

// Handles the text case buttons by index: 0 lower case, 1 capitalize, otherwise upper case
public final class TextSizeClickHandler implements View.OnClickListener {
   public final int index;
   public final TextSizesView owner;

   public TextSizeClickHandler(TextSizesView owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      final int index = this.index;
      if (index != 0) {
         if (index != 1) {
            TextSizesView.onUpperCaseClick(this.owner, view);
         } else {
            // Capitalize calls setTextCase directly, so unlike lower and upper case it notifies
            // the listener even when it is already selected.
            this.owner.setTextCase(TextCase.CAPITALIZED, true);
         }
      } else {
         TextSizesView.onLowerCaseClick(this.owner, view);
      }

   }
}
