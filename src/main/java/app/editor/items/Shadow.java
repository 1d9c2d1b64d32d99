/*
 * Value holder for a shadow: a color string, an optional alpha, blur and spread, and integer x and
 * y offsets, compared and hashed field by field.
 */
package app.editor.items;

public final class Shadow {
    public String color;
    /**
     * Nullable; Float equality compares bit patterns, so NaN matches NaN.
     */
    public Float alpha;
    public int x;
    public int y;
    /**
     * Blur and spread may be null and then hash as 0. A null and an explicit 0 produce the same
     * hash contribution, but equals still tells them apart.
     */
    public Integer blur;
    public Integer spread;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Shadow)) return false;
        Shadow other = (Shadow) o;
        if (!java.util.Objects.equals(color, other.color)) return false;
        if (!java.util.Objects.equals(alpha, other.alpha)) return false;
        if (x != other.x) return false;
        if (y != other.y) return false;
        if (!java.util.Objects.equals(blur, other.blur)) return false;
        if (!java.util.Objects.equals(spread, other.spread)) return false;
        return true;
    }

    @Override public String toString() {
        return new StringBuilder("Shadow(")
            .append("color=").append(color).append(", ")
            .append("alpha=").append(alpha).append(", ")
            .append("x=").append(x).append(", ")
            .append("y=").append(y).append(", ")
            .append("blur=").append(blur).append(", ")
            .append("spread=").append(spread)
            .append(")").toString();
    }

    /**
     * The x and y offsets are added directly as ints, so negative offsets simply lower the running
     * total.
     */
    @Override public int hashCode() {
        var result = 0;
        result = 31 * result + this.color.hashCode();
        result = 31 * result + (this.alpha != null ? this.alpha.hashCode() : 0);
        result = 31 * result + this.x;
        result = 31 * result + this.y;
        result = 31 * result + (this.blur != null ? this.blur.hashCode() : 0);
        result = 31 * result + (this.spread != null ? this.spread.hashCode() : 0);
        return result;
    }

    /**
     * Stores each argument as given, with no validation.
     */
    public Shadow(String color, Float alpha, int x, int y, Integer blur, Integer spread) {
        this.color = color;
        this.alpha = alpha;
        this.x = x;
        this.y = y;
        this.blur = blur;
        this.spread = spread;
    }
}
