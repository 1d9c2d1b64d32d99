package app.collections;

/** Receives a {@link CollectionTypesView} instance. */
public interface CollectionsHost {
    /**
     * Single abstract method, so a Java lambda can implement this interface.
     */
    void attach(CollectionTypesView view);
}
