/*
 * Models the rows of a home list as three kinds: a singleton footer, a singleton placeholder, and
 * a wrapper carrying one collection. Only the wrapper defines value equality and hashing, through
 * its collection, so two wrappers around equal collections count as the same row. The footer and
 * placeholder keep identity equality, so each matches only itself.
 */
package app.home;

import app.model.Collection2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class HomeItem {

    public static final class Footer extends HomeItem {
        public static final Footer INSTANCE = new Footer();

        public Footer() {
            super(null);
        }
    }

    public static final class ItemWrapper extends HomeItem {
        public final Collection2 item;

        public ItemWrapper(Collection2 item) {
            super(null);
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ItemWrapper)) {
                return false;
            }
            ItemWrapper other = (ItemWrapper) object;
            return Intrinsics.areEqual(this.item, other.item);
        }

        public int hashCode() {
            return this.item.hashCode();
        }

        public String toString() {
            return "Item(item=" + this.item + ")";
        }
    }

    /**
     * Takes a marker argument that is never read; each subclass reaches it by passing null.
     */
    public HomeItem(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public HomeItem() {
    }

    public static final class Placeholder extends HomeItem {
        public static final Placeholder INSTANCE = new Placeholder();

        public Placeholder() {
            super(null);
        }
    }
}
