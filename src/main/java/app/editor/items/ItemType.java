/*
 * Enum of the five item kinds an EditorItem reports through getType.
 */
package app.editor.items;

public enum ItemType {
    TEXT,
    BACKGROUND,
    MEDIA,
    STICKER,
    OVERLAY;

    private ItemType() {
    }
}
