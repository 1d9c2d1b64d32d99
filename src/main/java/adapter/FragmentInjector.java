/*
 * Implemented by the generated component to fill the select-template fragment's dependencies.
 */
package adapter;

public interface FragmentInjector {
    void inject(SelectTemplateBottomSheetFragment fragment);
}
