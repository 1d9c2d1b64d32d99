/*
 * Interface reporting whether an item is selected and whether it is expanded.
 */
package app.template.renderer;

public interface SelectionState {

    boolean isSelected();

    boolean isExpanded();
}
