package app.home;

/**
 * A function bound to its receiver, with what Kotlin's kotlin.jvm.internal.FunctionReference
 * records of it (arity, receiver, owner, name, signature, flags) but without that class's raw
 * Function supertype, so a Java subclass may implement a FunctionN with type arguments.
 */
public abstract class FunctionReference {
    public final int arity;
    protected final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public int getArity() {
        return this.arity;
    }
}
