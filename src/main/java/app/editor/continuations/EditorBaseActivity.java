package app.editor.continuations;

import ui2.BaseActivity;

public abstract class EditorBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public final Object componentLock = new Object();
    public volatile ok.a_2 component;
    public boolean injected = false;

    public EditorBaseActivity() {
        super();
        // Registered in the constructor, so injection can run before any lifecycle callback that
        // needs the bound editor.
        M(new EditorComponentInjector(this));
    }


    @Override
    public androidx.lifecycle.ViewModelProvider.b_2 v() {
        return nk.a_2.a(this, super.v());
    }

    @Override
    public final Object i() {
        // Double-checked locking: the volatile read avoids the lock once a component exists. The
        // second check stops two threads from each building one.
        if (this.component == null) {
            synchronized (componentLock) {
                if (this.component == null) {
                    this.component = new ok.a_2(this);
                }
            }
        }
        return this.component.i();
    }

}
