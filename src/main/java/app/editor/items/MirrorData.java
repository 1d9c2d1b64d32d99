/*
 * Immutable pair of a parent index and an inverse flag, carried by MediaItem and shared as is by
 * its copy.
 */
package app.editor.items;

public final class MirrorData {
    public final int parentIndex;
    public final boolean inverse;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MirrorData)) return false;
        MirrorData other = (MirrorData) o;
        if (parentIndex != other.parentIndex) return false;
        if (inverse != other.inverse) return false;
        return true;
    }

    /**
     * The inverse flag prints under the label "isInverse".
     */
    @Override public String toString() {
        return new StringBuilder("MirrorData(")
            .append("parentIndex=").append(parentIndex).append(", ")
            .append("isInverse=").append(inverse)
            .append(")").toString();
    }

    /**
     * MirrorData(2, true) gives 31 * 0 + 2 = 2, then 31 * 2 + 1 = 63.
     */
    @Override public int hashCode() {
        var result = 0;
        result = 31 * result + this.parentIndex;
        result = 31 * result + (this.inverse ? 1 : 0);
        return result;
    }

    public MirrorData(int parentIndex, boolean inverse) {
        this.parentIndex = parentIndex;
        this.inverse = inverse;
    }
}
