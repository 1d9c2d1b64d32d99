/*
 * Listener with two no-argument callbacks, one for a template being selected and one for
 * dismissal.
 */
package app.editor;

public interface TemplateListener {
    void onTemplateDismissed();

    void onTemplateSelected();
}
