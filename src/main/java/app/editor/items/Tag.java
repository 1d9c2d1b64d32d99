/*
 * A string value with a selection flag; the value is fixed once built, while selection can change.
 */
package app.editor.items;

public final class Tag {
    public final String value;
    /**
     * Mutable and part of equals and hashCode, so toggling it changes both and can strand a tag
     * held in a HashSet.
     */
    public boolean selected;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tag)) return false;
        Tag other = (Tag) o;
        if (!java.util.Objects.equals(value, other.value)) return false;
        if (selected != other.selected) return false;
        return true;
    }

    @Override public String toString() {
        return new StringBuilder("Tag(")
            .append("value=").append(value).append(", ")
            .append("isSelected=").append(selected)
            .append(")").toString();
    }

    /**
     * Tag("a") gives 31 * 0 + 97 = 97, then 31 * 97 + 0 = 3007.
     */
    @Override public int hashCode() {
        var result = 0;
        result = 31 * result + this.value.hashCode();
        result = 31 * result + (this.selected ? 1 : 0);
        return result;
    }

    public Tag(String value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }

    /** A tag that starts unselected. */
    public Tag(String value) {
        this(value, false);
    }
}
