/*
 * Mutable rectangle of float position and size with value equality.
 */
package app.editor.items;

public final class Rect2 {
    /**
     * All four coordinates are public and non-final; changing one after the rect is used as a hash
     * key changes its hash.
     */
    public float x;
    public float y;
    public float width;
    public float height;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Rect2)) return false;
        Rect2 other = (Rect2) o;
        // Objects.equals boxes each float to Float, whose equals compares bit patterns. NaN
        // therefore equals NaN, but 0.0f and -0.0f are unequal. floatToIntBits in hashCode follows
        // the same rule, so the two methods stay consistent.
        if (!java.util.Objects.equals(x, other.x)) return false;
        if (!java.util.Objects.equals(y, other.y)) return false;
        if (!java.util.Objects.equals(width, other.width)) return false;
        if (!java.util.Objects.equals(height, other.height)) return false;
        return true;
    }

    @Override public String toString() {
        // Prints with the label "Rect(", not the class name.
        return new StringBuilder("Rect(")
            .append("x=").append(x).append(", ")
            .append("y=").append(y).append(", ")
            .append("width=").append(width).append(", ")
            .append("height=").append(height)
            .append(")").toString();
    }

    @Override public int hashCode() {
        var result = 0;
        result = 31 * result + java.lang.Float.floatToIntBits((this.x));
        result = 31 * result + java.lang.Float.floatToIntBits((this.y));
        result = 31 * result + java.lang.Float.floatToIntBits((this.width));
        result = 31 * result + java.lang.Float.floatToIntBits((this.height));
        return result;
    }

    public Rect2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
