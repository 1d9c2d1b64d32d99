/*
 * Feeds a RecyclerView of home rows and turns each HomeItem into one of three row types.
 * getItemViewType picks the type, onCreateViewHolder builds a holder for it, and onBindViewHolder
 * only fills collection rows. A collection row gets a horizontal nested list of template previews,
 * drawn from one view pool shared by all such rows. The placeholder becomes the restore row and
 * the footer the subscription row; both forward a tap to the matching callback through
 * SectionHeaderClickListener, set once when the row is created.
 */
package app.home;

import app.ui.decor.TemplateListDecoration;
import app.model.Collection2;
import app.model.TemplatePreview2;
import app.model.Translation2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeSectionAdapter extends ListAdapter<HomeItem, HomeSectionAdapter.SectionHolder> {
    /**
     * Built once from the constructor's context and reused to inflate every row type.
     */
    public final LayoutInflater layoutInflater;

    /**
     * Run when the restore row, shown for the placeholder, is tapped.
     */
    public final Function0<Unit> onRestoreClicked;

    /**
     * Receives the collection's codeName when that collection's see-all view is tapped.
     */
    public final Function1<String, Unit> onSeeAllClicked;

    /**
     * Run when the subscription row, shown for the footer, is tapped.
     */
    public final Function0<Unit> onSubscriptionClicked;

    /**
     * Handed unchanged to the preview adapter of every collection row.
     */
    public final Function1<String, Unit> onTemplateClicked;

    /**
     * One pool shared by every nested preview list, so preview holders that scroll off in one
     * collection row can be reused in another.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Passed to every nested preview adapter, where it picks the placeholder image for each
     * preview.
     */
    public final CollectionType tabType;

    static {
        new Companion(null);
    }

    /**
     * Every argument must be non-null. Because ListAdapter gets HomeItemDiffCallback, each
     * submitted list is diffed against the current one row by row.
     */
    public HomeSectionAdapter(Context context, CollectionType tabType, Function1<? super String, Unit> onSeeAllClicked, Function1<? super String, Unit> onTemplateClicked, Function0<Unit> onRestoreClicked, Function0<Unit> onSubscriptionClicked) {
        super(new HomeItemDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tabType, "tabType");
        Intrinsics.checkNotNullParameter(onSeeAllClicked, "onSeeAllClicked");
        Intrinsics.checkNotNullParameter(onTemplateClicked, "onTemplateClicked");
        Intrinsics.checkNotNullParameter(onRestoreClicked, "onRestoreClicked");
        Intrinsics.checkNotNullParameter(onSubscriptionClicked, "onSubscriptionClicked");
        this.tabType = tabType;
        this.onSeeAllClicked = (Function1<String, Unit>) onSeeAllClicked;
        this.onTemplateClicked = (Function1<String, Unit>) onTemplateClicked;
        this.onRestoreClicked = onRestoreClicked;
        this.onSubscriptionClicked = onSubscriptionClicked;
        this.layoutInflater = LayoutInflater.from(context);
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
        // Stable ids stay off; the diff callback tracks rows across updates.
        super.setHasStableIds(false);
    }

    /**
     * Returns the row's hashCode widened to long. For a wrapper that is its collection's hash; for
     * the footer and placeholder it is their identity hash. Two different rows can produce the
     * same value.
     */
    @Override
    public long getItemId(int i) {
        return getCurrentList().get(i).hashCode();
    }

    /**
     * Wrappers map to 0, the placeholder to 1 and the footer to 2, and any other HomeItem subclass
     * throws. Example: the list [item, item, Footer] yields the types 0, 0 and 2.
     */
    @Override
    public int getItemViewType(int i) {
        HomeItem homeItem = getCurrentList().get(i);
        int i2 = 1;
        if (homeItem instanceof HomeItem.ItemWrapper) {
            i2 = 0;
        } else if (!Intrinsics.areEqual(homeItem, HomeItem.Placeholder.INSTANCE)) {
            if (Intrinsics.areEqual(homeItem, HomeItem.Footer.INSTANCE)) {
                i2 = 2;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        return i2;
    }

    /**
     * Only collection rows need binding. Restore and subscription rows are fully set up when
     * created, so their holders are left untouched here.
     */
    @Override
    public void onBindViewHolder(SectionHolder sectionHolder, int i) {
        Intrinsics.checkNotNullParameter(sectionHolder, "holder");
        Object obj = getCurrentList().get(i);
        // Placeholder and footer rows give null here and skip all binding.
        HomeItem.ItemWrapper wrapper = obj instanceof HomeItem.ItemWrapper ? (HomeItem.ItemWrapper) obj : null;
        if (wrapper != null) {
            Collection2 collection2 = wrapper.item;
            if (sectionHolder instanceof CollectionSectionHolder) {
                CollectionSectionHolder collectionSectionHolder = (CollectionSectionHolder) sectionHolder;
                Function1<String, Unit> function1 = this.onSeeAllClicked;
                Intrinsics.checkNotNullParameter(collection2, "item");
                Intrinsics.checkNotNullParameter(function1, "onSeeAllClicked");
                TabPreviewAdapter tabAdapter = collectionSectionHolder.tabAdapter;
                // Caps the nested list at six previews: a collection with 10 previews shows its
                // first 6, and one with 3 shows all 3. The sublist is a view backed by the
                // collection's own preview list.
                List<TemplatePreview2> subList = collection2.previews.subList(0, Math.min(collection2.previews.size(), 6));
                Objects.requireNonNull(tabAdapter);
                Intrinsics.checkNotNullParameter(subList, "items");
                tabAdapter.setItems(subList);
                TextView textView = collectionSectionHolder.titleView;
                // Title in the device language, falling back to English
                List<Translation2> translations = collection2.translations;
                String title;
                // A null translations list skips both lookups and leaves the title null.
                if (translations == null) {
                    title = null;
                } else {
                    // Stops at the first translation whose language equals the default locale's
                    // language code, for example "de" on a German device. If none matches, the
                    // title stays null.
                    Iterator<Translation2> it = translations.iterator();
                    Translation2 translation;
                    while (true) {
                        if (!it.hasNext()) {
                            translation = null;
                            break;
                        }
                        translation = it.next();
                        if (Intrinsics.areEqual(translation.language, Locale.getDefault().getLanguage())) {
                            break;
                        }
                    }
                    if (translation != null) {
                        title = translation.title;
                    } else {
                        title = null;
                    }
                }
                // Also runs when a device-language translation exists but has a null title.
                if (title == null) {
                    List<Translation2> translations2 = collection2.translations;
                    String str2 = null;
                    if (translations2 != null) {
                        Iterator<Translation2> it2 = translations2.iterator();
                        Translation2 translation2;
                        while (true) {
                            if (!it2.hasNext()) {
                                translation2 = null;
                                break;
                            }
                            translation2 = it2.next();
                            if (Intrinsics.areEqual(translation2.language, "en")) {
                                break;
                            }
                        }
                        if (translation2 != null) {
                            str2 = translation2.title;
                        }
                    }
                    title = str2;
                }
                // A null title clears the text, which happens when there are no translations or
                // neither lookup matched.
                textView.setText(title);
                // Listener kind 0 passes the collection's codeName to onSeeAllClicked. Each bind
                // replaces the listener, so a recycled holder never keeps the previous
                // collection's listener.
                collectionSectionHolder.seeAllView.setOnClickListener(new SectionItemClickListener(function1, collection2, 0));
            }
        }
    }

    /**
     * Inflates each layout without attaching it to the parent, which is left to RecyclerView.
     */
    @Override
    public SectionHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SectionHolder sectionHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Any type other than 0 or 2 gets the restore row; getItemViewType produces 1 as the only
        // such type.
        if (i != 0) {
            if (i != 2) {
                View inflate = this.layoutInflater.inflate(R.layout.item_products_restore, viewGroup, false);
                // Kind 1 makes the listener call onRestoreClicked.
                inflate.setOnClickListener(new SectionHeaderClickListener(this, 1));
                sectionHolder = new RestoreHolder(inflate);
            } else {
                View inflate2 = this.layoutInflater.inflate(R.layout.item_collection_subscription, viewGroup, false);
                // Kind 0 makes the listener call onSubscriptionClicked.
                inflate2.setOnClickListener(new SectionHeaderClickListener(this, 0));
                sectionHolder = new SubscriptionHolder(inflate2);
            }
        } else {
            CollectionType collectionType = this.tabType;
            View inflate3 = this.layoutInflater.inflate(R.layout.item_collection_preview, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate3, "layoutInflater.inflate(R.layout.item_collection_preview, parent, false)");
            RecyclerView.RecycledViewPool pool = this.recycledViewPool;
            // The holder creates its own preview adapter and attaches the adapter's shared pool to
            // its nested list.
            SectionHolder collectionSectionHolder = new CollectionSectionHolder(collectionType, inflate3, pool, this.onTemplateClicked);
            sectionHolder = collectionSectionHolder;
        }
        return sectionHolder;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public Companion() {
        }
    }

    /**
     * Holds one collection row: its title, its see-all view, and a horizontal nested list. The
     * nested list's adapter is created once here and refilled with new items on each bind.
     */
    public static final class CollectionSectionHolder extends SectionHolder {
        public final TextView seeAllView;
        public final TextView titleView;
        public final TabPreviewAdapter tabAdapter;

        public CollectionSectionHolder(CollectionType tabType, View view, RecyclerView.RecycledViewPool pool, Function1<? super String, Unit> onTemplateClicked) {
            super(view);
            Intrinsics.checkNotNullParameter(tabType, "tabType");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(pool, "pool");
            Intrinsics.checkNotNullParameter(onTemplateClicked, "onTemplateClicked");
            // All three views are looked up once. The layout must contain rv_templates_previews,
            // or the setup calls below fail on a null list.
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.seeAllView = (TextView) view.findViewById(R.id.tv_see_all);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_templates_previews);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            TabPreviewAdapter templatePreviewAdapter = new TabPreviewAdapter(tabType, context, onTemplateClicked);
            this.tabAdapter = templatePreviewAdapter;
            Context context2 = this.itemView.getContext();
            // Orientation 0 is horizontal; the final false keeps the items in normal, not
            // reversed, order.
            recyclerView.setLayoutManager(new LinearLayoutManager(context2, 0, false));
            recyclerView.setRecycledViewPool(pool);
            recyclerView.setAdapter(templatePreviewAdapter);
            Context context3 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "view.context");
            // The decoration is added once per holder. Holders are reused rather than rebuilt, so
            // it does not pile up across binds.
            recyclerView.addItemDecoration(new TemplateListDecoration(context3));
        }
    }

    public static final class RestoreHolder extends SectionHolder {
        public RestoreHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    public static final class SubscriptionHolder extends SectionHolder {
        public SubscriptionHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    /**
     * Common base type that lets the adapter handle all three row kinds as one type; it adds
     * nothing beyond the non-null check on the view.
     */
    public static abstract class SectionHolder extends RecyclerView.ViewHolder {
        public SectionHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
