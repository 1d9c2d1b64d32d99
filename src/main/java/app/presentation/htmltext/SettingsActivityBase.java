package app.presentation.htmltext;

import ui2.BaseActivity;

import c1.c0_2;

/**
 * Base for SettingsActivity. It registers its injector in the constructor, before any context
 * callback can arrive.
 */
public abstract class SettingsActivityBase extends BaseActivity implements qk.b_2 {
    public volatile ok.a_2 componentManager;

    public SettingsActivityBase() {
        M(new SettingsActivityInjector(this));
    }

    @Override
    public final Object i() {
        // Double-checked locking: volatile makes the unlocked read safe, and the lock allows only
        // one instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ok.a_2(this);
                }
            }
        }
        return componentManager.i();
    }

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public c0_2.b_2 v() {
        return nk.a_2.a(this, super.v());
    }
}
