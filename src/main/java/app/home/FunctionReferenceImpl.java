package app.home;

/**
 * FunctionReference under the name Kotlin gives its concrete references.
 */
public abstract class FunctionReferenceImpl extends FunctionReference {
    public FunctionReferenceImpl(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
