/*
 * Ignores the call passed to a and always returns the single r_2 given to its constructor.
 */
package app.thread;

import certificates.e_2;
import certificates.r_2;

public final class StaticRouterFactory implements r_2.c_2 {
    public final r_2 router;

    public StaticRouterFactory(r_2 router) {
        this.router = router;
    }

    @Override
    public r_2 a(e_2 call) {
        return this.router;
    }
}
