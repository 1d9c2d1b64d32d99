/*
 * Single-method callback that receives a filter options dialog instance.
 */
package app.media2;

public interface FilterOptionsConsumer {
    void accept(FilterOptionsDialog filterOptionsDialog);
}
