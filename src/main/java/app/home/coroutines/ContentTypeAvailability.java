/*
 * Immutable value holding three flags for whether stories, posts and feeds are available. equals
 * and hashCode both use all three flags, so two instances with the same flags are equal and hash
 * alike, which lets an instance serve as a map key or be compared for change.
 */
package app.home.coroutines;

public final class ContentTypeAvailability {
    public ContentTypeAvailability(boolean stories, boolean posts, boolean feeds) {
        this.stories = stories;
        this.posts = posts;
        this.feeds = feeds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentTypeAvailability)) {
            return false;
        }
        ContentTypeAvailability other = (ContentTypeAvailability) obj;
        if (this.stories != other.stories) {
            return false;
        }
        if (this.posts != other.posts) {
            return false;
        }
        return this.feeds == other.feeds;
    }

    @Override
    public int hashCode() {
        // Each flag becomes 1 or 0 and folds as ((s*31)+p)*31+f. For example, stories true, posts
        // false and feeds true gives 31, then 961, then 962.
        int stories = this.stories ? 1 : 0;
        int i = (stories != 0 ? 1 : stories) * 31;
        int posts = this.posts ? 1 : 0;
        int i2 = (i + (posts != 0 ? 1 : posts)) * 31;
        int feeds = this.feeds ? 1 : 0;
        return i2 + (feeds == 0 ? feeds : 1);
    }

    @Override
    public String toString() {
        return "ContentTypeAvailability(stories=" + this.stories + ", posts=" + this.posts + ", feeds=" + this.feeds + ')';
    }

    public final boolean feeds;

    public final boolean posts;

    public final boolean stories;
}
