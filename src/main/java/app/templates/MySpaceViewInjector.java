/*
 * Injection entry point that HiltFrameLayout casts its generated component to in mode 0 for a
 * MySpaceView.
 */
package app.templates;

public interface MySpaceViewInjector {
    void injectMySpaceView(MySpaceView instance);
}
