/*
 * Injection factory that builds an AppAuthProvider from the AppInstance held by the container it
 * is given.
 */
package auth.credential;

import authinternal.AppAuthProvider;
import core.AppInstance;
import inject.ComponentSource;
import inject.InstanceFactory;
import inject.ScopedComponentSource;

public final class AuthComponentFactory implements InstanceFactory {
    /**
     * Callers share this single instance.
     */
    public static final InstanceFactory INSTANCE = new AuthComponentFactory();

    @Override // inject.InstanceFactory
    public final Object create(ComponentSource container) {
        // The cast throws ClassCastException unless the container is a ScopedComponentSource.
        return new AppAuthProvider(((ScopedComponentSource) container).get(AppInstance.class));
    }
}
