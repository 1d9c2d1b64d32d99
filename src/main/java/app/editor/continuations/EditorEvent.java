/*
 * Defines closed sets of stateless singleton event types. EditorEventBase has five variants, and
 * ToolTab's subclasses name the editor's tool tabs. Each subclass exposes one shared INSTANCE and
 * carries no fields, so events are told apart by type alone. The constructors that take a marker
 * only chain to the no-argument constructor and carry no data.
 */
package app.editor.continuations;

public abstract class EditorEvent {

  public EditorEvent() {}

  /**
   * The DefaultConstructorMarker parameter only distinguishes the signature. It is never read, and
   * every subclass passes null.
   */
  public EditorEvent(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    this();
  }

  public static abstract class EditorEventBase extends EditorEvent {

    public EditorEventBase() {
      super(null);
    }

    public EditorEventBase(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
      super(null);
    }

    public static final class EditorEventVariantA extends EditorEventBase {
      public static final EditorEventVariantA INSTANCE = new EditorEventVariantA();

      public EditorEventVariantA() {
        super(null);
      }
    }

    public static final class EditorEventVariantB extends EditorEventBase {
      public static final EditorEventVariantB INSTANCE = new EditorEventVariantB();

      public EditorEventVariantB() {
        super(null);
      }
    }

    public static final class EditorEventVariantC extends EditorEventBase {
      public static final EditorEventVariantC INSTANCE = new EditorEventVariantC();

      public EditorEventVariantC() {
        super(null);
      }
    }

    public static final class EditorEventVariantD extends EditorEventBase {
      public static final EditorEventVariantD INSTANCE = new EditorEventVariantD();

      public EditorEventVariantD() {
        super(null);
      }
    }

    public static final class EditorEventVariantE extends EditorEventBase {
      public static final EditorEventVariantE INSTANCE = new EditorEventVariantE();

      public EditorEventVariantE() {
        super(null);
      }
    }
  }

  /** The tool tabs of the editor; each tab carries one of these as its tag. */
  public static abstract class ToolTab extends EditorEvent {
    /**
     * Each tab singleton holds no state, so a tab's tag can be compared with these INSTANCE
     * objects to tell which tool it stands for.
     */
    public static final class EditPages extends ToolTab { public static final EditPages INSTANCE = new EditPages(); }
    public static final class ShowPages extends ToolTab { public static final ShowPages INSTANCE = new ShowPages(); }
    public static final class AddText extends ToolTab { public static final AddText INSTANCE = new AddText(); }
    public static final class Background extends ToolTab { public static final Background INSTANCE = new Background(); }
    public static final class Stickers extends ToolTab { public static final Stickers INSTANCE = new Stickers(); }
  }
}
