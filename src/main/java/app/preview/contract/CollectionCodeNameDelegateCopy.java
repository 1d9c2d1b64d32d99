/*
 * Observable holder for the collection code name, used by the three-argument constructor of
 * TextToolsView. After each assignment it casts the new value to String and filters the fonts menu
 * by that collection. The starting value passed to super triggers no filtering.
 */
package app.preview.contract;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class CollectionCodeNameDelegateCopy extends ObservableProperty {
    public final Object initialValue;
    public final TextToolsView textTools;

    public CollectionCodeNameDelegateCopy(Object obj, Object obj2, TextToolsView textToolsView) {
        super(obj2);
        this.initialValue = obj;
        this.textTools = textToolsView;
    }

    @Override
    public void afterChange(KProperty property, Object str, Object str2) {
        Intrinsics.checkNotNullParameter(property, "property");
        this.textTools.fontsMenu.filterFontsByCollection((String) str2);
    }
}
