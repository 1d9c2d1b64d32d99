/*
 * Observable holder for the collection code name, used by the two-argument constructor of
 * TextToolsView. Every assignment, including a repeat of the same name, casts the new value to
 * String and hands it to filterFontsByCollection on the fonts menu. The initial value set through
 * super causes no call.
 */
package app.preview.contract;

import app.editor.textformat.FontsView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class CollectionCodeNameObserver extends ObservableProperty {
    public final Object initialValue;
    public final TextToolsView textTools;

    public CollectionCodeNameObserver(Object obj, Object obj2, TextToolsView textToolsView) {
        super(obj2);
        this.initialValue = obj;
        this.textTools = textToolsView;
    }

    @Override
    public void afterChange(KProperty property, Object a, Object b) {
        Intrinsics.checkNotNullParameter(property, "property");
        FontsView fontsView = this.textTools.fontsMenu;
        String str = (String) b;
        fontsView.filterFontsByCollection(str);
    }
}
