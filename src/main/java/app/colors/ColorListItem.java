/*
 * Value type for one swatch: a hex color string and a mutable selection flag, compared and hashed
 * by both fields.
 */
package app.colors;

import kotlin.jvm.internal.Intrinsics;

public final class ColorListItem {
  public final String color;
  /**
   * Mutable yet part of equals and hashCode, so changing it alters the item's hash; an item should
   * not be changed while it is stored in a hash-based collection.
   */
  public boolean isSelected;

  public ColorListItem(String color, boolean isSelected) {
     Intrinsics.checkNotNullParameter(color, "color");
     this.color = color;
     this.isSelected = isSelected;
  }

  public boolean equals(Object other) {
      if(this == other) {
         return true;
     } else if(!(other instanceof ColorListItem)) {
         return false;
     } else {
         ColorListItem item = (ColorListItem)other;
         if(!Intrinsics.areEqual(this.color, item.color)) {
               return false;
           } else {
               return this.isSelected == item.isSelected;
           }
       }
    }

    public int hashCode() {
         int colorHash = this.color.hashCode();
         byte selectedHash = 1;
         int result = colorHash * 31;
         byte selected;
         if(this.isSelected) {
               selected = 1;
           } else {
               selected = 0;
           }

          if(selected == 0) {
               selectedHash = selected;
           }

           // Equals color.hashCode() * 31 plus 1 when selected or 0 when not, so an item and its
           // selected twin differ by exactly 1.
           return result + selectedHash;
       }

    public String toString() {
         return "ColorListItem(color=" + this.color + ", isSelected=" + this.isSelected + ")";
     }
}
