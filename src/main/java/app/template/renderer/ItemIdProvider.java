/*
 * Interface for objects that expose a long identifier through getItemId.
 */
package app.template.renderer;

public interface ItemIdProvider {
    long getItemId();
}
