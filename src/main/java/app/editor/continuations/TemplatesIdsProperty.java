/*
 * Kotlin ObservableProperty that backs TemplatesAdapter's template id list. afterChange calls
 * notifyDataSetChanged on every assignment, even when the new list equals the old one, so all
 * pages rebind.
 */
package app.editor.continuations;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observable property for templates
 * When we change the templates list we update the adapter
 */
public final class TemplatesIdsProperty extends kotlin.properties.ObservableProperty {
  public final Object emptyValue;
  public final TemplatesAdapter adapter;

  @Override
  public void afterChange(kotlin.reflect.KProperty property, Object obj, Object obj2) {
    Intrinsics.checkNotNullParameter(property, "property");

    List newValue = (List) obj2;
    List list = (List) obj;

    adapter.notifyDataSetChanged();
  }

  public TemplatesIdsProperty(Object obj, Object obj2, TemplatesAdapter adapter) {
    // obj2 becomes the property's initial value, while obj is only stored in emptyValue.
    super(obj2);
    this.emptyValue = obj;
    this.adapter = adapter;
  }
}
