/*
 * RecyclerView adapter that shows one editor page per template id. The id list lives in a Kotlin
 * observable delegate, so assigning a new list refreshes every page. getItemCount and
 * onBindViewHolder read the list through that delegate and its KProperty. Each holder wraps a
 * frame view built from the given Dimensions, and binding empties it and asks TemplateRenderer to
 * draw the template into it. The attached RecyclerView is kept so callers can find the current
 * page's holder.
 */
package app.editor.continuations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

import java.util.List;
import java.util.Objects;

import app.templatelayout.Dimensions;

import app.renderer.FrameRenderer;
import app.renderer.FrameViewFactory;

import app.template.renderer.TemplateRenderer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the editor pages.
 * Each page is identified by its template id.
 */
public final class TemplatesAdapter extends RecyclerView.Adapter {

  /**
   * Holds the single KProperty for templatesIds, which is passed to the delegate's getValue and
   * setValue. Index 0 is its only entry.
   */
  public static final kotlin.reflect.KProperty[] properties;
  /**
   * Non-null only between attach and detach. EditorStateObserver uses it to find the holder of the
   * current page.
   */
  public RecyclerView recyclerView;
  public final Dimensions dimensions;
  public final TemplateRenderer templatesCoordinator;
  /**
   * Holds the list of template ids. It starts empty, so the adapter shows no pages until a list is
   * assigned.
   */
  public final kotlin.properties.ReadWriteProperty templatesIdsDelegate;

  static {
    kotlin.jvm.internal.MutablePropertyReference1Impl kProperty1 = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TemplatesAdapter.class),
        "templatesIds", "getTemplatesIds()Ljava/util/List;");
    kotlin.jvm.internal.Reflection.mutableProperty1(kProperty1);
    properties = new kotlin.reflect.KProperty[] { kProperty1 };
  }

  @Override
  public int getItemCount() {
    kotlin.properties.ReadWriteProperty observableProperty = templatesIdsDelegate;
    kotlin.reflect.KProperty kProperty = properties[0];
    return ((List) observableProperty.getValue(this, kProperty)).size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    TemplateViewHolder holder = (TemplateViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(holder, "holder");

    kotlin.properties.ReadWriteProperty observableProperty = templatesIdsDelegate;
    kotlin.reflect.KProperty kProperty = properties[0];
    // The position maps straight into the id list: position 2 with ids [a, b, c] renders template
    // c.
    String templateId = (String) ((List) observableProperty.getValue(this, kProperty)).get(i);

    TemplateRenderer templatesCoordinator = this.templatesCoordinator;
    Intrinsics.checkNotNullParameter(templateId, "templateId");
    Intrinsics.checkNotNullParameter(templatesCoordinator, "templatesCoordinator");

    // Old child views are removed first, so a reused holder does not keep the previous page's
    // content beside the new template.
    holder.pageViewLayout.removeAllViews();
    FrameRenderer pageViewLayout = holder.pageViewLayout;
    Intrinsics.checkNotNullExpressionValue(pageViewLayout, "pageViewLayout");
    templatesCoordinator.renderTemplateById(templateId, pageViewLayout);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");

    FrameViewFactory inflater = FrameViewFactory.INSTANCE;
    Context context = parent.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
    // viewType is ignored, because every page is built by createFrameView from the same
    // dimensions.
    View view = inflater.createFrameView(context, dimensions, false);
    return new TemplateViewHolder(view);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
    // Recycled holders are emptied so pooled views do not keep rendered template children. The
    // frame is looked up by id and skipped if absent.
    TemplateViewHolder holder = (TemplateViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(holder, "holder");

    View view = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
    Intrinsics.checkNotNullParameter(view, "parent");
    FrameRenderer pageViewLayout = (FrameRenderer) view.findViewById(R.id.page_view_layout);
    if (pageViewLayout != null) {
      pageViewLayout.removeAllViews();
    }
  }

  public TemplatesAdapter(Dimensions dimensions, TemplateRenderer templatesCoordinator) {
    super();
    Intrinsics.checkNotNullParameter(dimensions, "dimensions");
    Intrinsics.checkNotNullParameter(templatesCoordinator, "templatesCoordinator");
    this.dimensions = dimensions;
    this.templatesCoordinator = templatesCoordinator;

    // Both starting values are empty lists. The first is kept as emptyValue and the second becomes
    // the delegate's current value.
    this.templatesIdsDelegate = new TemplatesIdsProperty(kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList(), this);
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    // Stored so outside code can reach view holders, and cleared again on detach.
    this.recyclerView = recyclerView;
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = null;
  }

  public static final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public final FrameRenderer pageViewLayout;

    public TemplateViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");

      // Looked up once at creation. The layout must contain page_view_layout, or this field is
      // null and binding fails at removeAllViews.
      pageViewLayout = (FrameRenderer) view.findViewById(R.id.page_view_layout);
    }
  }
}
