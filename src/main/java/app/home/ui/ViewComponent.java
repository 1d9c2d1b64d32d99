/*
 * Injection entry point that fills a CreateTemplateView's dependencies.
 */
package app.home.ui;

public interface ViewComponent {
    void injectView(CreateTemplateView createTemplateView);
}
