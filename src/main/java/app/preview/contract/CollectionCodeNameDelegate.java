/*
 * Observable holder for the collection code name, used by the one-argument constructor of
 * TextToolsView. Each assignment, even one that keeps the same value, casts the new value to
 * String and passes it to the fonts menu's filterFontsByCollection. The starting value given to
 * super triggers no filtering.
 */
package app.preview.contract;

import app.editor.textformat.FontsView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class CollectionCodeNameDelegate extends ObservableProperty {
    public final Object captured;
    public final TextToolsView textTools;

    public CollectionCodeNameDelegate(Object captured, Object obj, TextToolsView textTools) {
        super(obj);
        this.captured = captured;
        this.textTools = textTools;
    }

    @Override
    public void afterChange(KProperty property, Object a, Object b) {
        Intrinsics.checkNotNullParameter(property, "property");
        FontsView fontsView = this.textTools.fontsMenu;
        String str = (String) b;
        fontsView.filterFontsByCollection(str);
    }
}
