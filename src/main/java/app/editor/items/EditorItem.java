/*
 * Shared contract for editor items: id, type, template, order index with a setter, BaseData, and
 * copying.
 */
package app.editor.items;

public interface EditorItem {
    EditorItem copy();

    BaseData getBaseData();

    Long getId();

    int getOrderIndex();

    String getTemplateId();

    ItemType getType();

    String getTypeName();

    void setOrderIndex(int orderIndex);
}
