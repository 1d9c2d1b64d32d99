/*
 * Implemented by the generated component. BaseEditorFilterFragment casts to it to inject the
 * FiltersFragment.
 */
package filters.ui;

public interface FilterPickerInjector {
    void inject(FiltersFragment fragment);
}
