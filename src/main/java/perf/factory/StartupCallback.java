/*
 * Implements de.a_2.a_3 by forwarding its a() call to the static b_2.a().
 */
package perf.factory;

import perf.factory.b_2;

public final class StartupCallback implements de.a_2.a_3 {
    @Override
    public void a() {
        b_2.a();
    }
}
