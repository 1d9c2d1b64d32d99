/*
 * Callback interface telling an implementer whether it is in focus.
 */
package app.template.renderer;

public interface FocusListener {
    void setInFocus(boolean isInFocus);
}
