/*
 * Defines the actions the editor's view model emits to its screen: loading, applying or discarding
 * an edit, showing a tool panel, editing a page background, and dismissing. Each stateless action
 * is a final class with a shared INSTANCE. These classes don't override equals, so checks against
 * them compare identity, and callers must use INSTANCE rather than new objects.
 * EditBackgroundAction is the only action that carries data, and it compares by value.
 */
package app.editor.continuations;

import kotlin.jvm.internal.Intrinsics;

public abstract class EditorAction {

   public static final class Loading extends EditorAction {
      public static final Loading INSTANCE = new Loading();
      /**
       * A second name for the same singleton, so Loading.instance == Loading.INSTANCE.
       */
      public static final Loading instance = INSTANCE;

      public Loading() {
         super();
      }
   }

   /**
    * Groups the two outcomes of a pending edit, so a receiver can test for ApplyAction once before
    * telling Apply from Discard.
    */
   public abstract static class ApplyAction extends EditorAction {
      public ApplyAction() {
         super();
      }

      public static final class Apply extends ApplyAction {
         public static final Apply INSTANCE = new Apply();

         public Apply() {
            super();
         }
      }

      public static final class Discard extends ApplyAction {
         public static final Discard INSTANCE = new Discard();

         public Discard() {
            super();
         }
      }
   }

   /**
    * Groups requests to open a tool panel; EditorTabListener emits ShowPages when its tab is
    * picked.
    */
   public abstract static class ToolAction extends EditorAction {
      public ToolAction() {
         super();
      }

      public static final class ShowPages extends ToolAction {
         public static final ShowPages INSTANCE = new ShowPages();

         public ShowPages() {
            super();
         }
      }

      public static final class ShowText extends ToolAction {
         public static final ShowText INSTANCE = new ShowText();

         public ShowText() {
            super();
         }
      }

      public static final class ShowSearch extends ToolAction {
         public static final ShowSearch INSTANCE = new ShowSearch();

         public ShowSearch() {
            super();
         }
      }

      public static final class ShowStickers extends ToolAction {
         public static final ShowStickers INSTANCE = new ShowStickers();

         public ShowStickers() {
            super();
         }
      }
   }

   public static final class EditBackgroundAction extends EditorAction {
      /**
       * Either field may be null. EditorTabListener passes a null color when the page's background
       * has no color and a null textureName when it has no image path or no background item.
       */
      public final Integer color;
      public final String textureName;

      public EditBackgroundAction(Integer color, String textureName) {
         super();
         this.color = color;
         this.textureName = textureName;
      }

      /**
       * Two actions are equal when both color and textureName match, with null equal only to null,
       * since Intrinsics.areEqual is null-safe.
       */
      @Override
      public boolean equals(Object o) {
         if (this == o) return true;
         if (!(o instanceof EditBackgroundAction)) return false;

         EditBackgroundAction other = (EditBackgroundAction) o;
         if (!Intrinsics.areEqual(this.color, other.color)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.textureName, other.textureName);
         }
      }

      @Override
      public int hashCode() {
         Integer colorValue = this.color;
         int textureHash = 0;
         int colorHash;
         if (colorValue == null) {
            colorHash = 0;
         } else {
            colorHash = colorValue.hashCode();
         }

         String texture = this.textureName;
         if (texture != null) {
            textureHash = texture.hashCode();
         }

         // Null fields hash as 0; for example, color 5 with no texture gives 5 * 31 + 0 = 155.
         return colorHash * 31 + textureHash;
      }

      @Override
      public String toString() {
         // Prints the label EditBackground, not the class name EditBackgroundAction.
         return "EditBackground(color=" + this.color + ", textureName=" + this.textureName + ")";
      }
   }

   public static final class Dismiss extends EditorAction {
      public static final Dismiss INSTANCE = new Dismiss();

      public Dismiss() {
         super();
      }
   }
}
