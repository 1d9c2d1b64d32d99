package app.filters;

/**
 * Marks the bitmap filters (BaseFilterTransformation and its subclasses). The code reads no member
 * through this type.
 */
public interface ImageFilter {
}
