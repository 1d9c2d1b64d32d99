/*
 * Abstract base whose subclasses return a name string and an e_2 value.
 */
package base;

import vb.e_2;

public abstract class Resolver {

    public abstract String getName();

    public abstract e_2 getSize();
}
