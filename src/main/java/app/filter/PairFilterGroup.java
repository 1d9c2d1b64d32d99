/*
 * A filter group that passes a ColorMatrixFilter and then a GrayscaleFilter to FilterGroup, in
 * that order.
 */
package app.filter;

public final class PairFilterGroup extends FilterGroup {
    public PairFilterGroup() {
        super(new ColorMatrixFilter(), new GrayscaleFilter());
    }
}
