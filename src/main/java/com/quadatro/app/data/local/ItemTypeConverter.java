/*
 * Converts ItemType to its ordinal integer and back by indexing ItemType.values().
 */
package com.quadatro.app.data.local;

import app.editor.items.ItemType;

public final class ItemTypeConverter {
    public final ItemType intToItemType(int itemType) {
        return ItemType.values()[itemType];
    }

    public final int itemTypeToInt(ItemType itemType) {
        return itemType.ordinal();
    }
}
