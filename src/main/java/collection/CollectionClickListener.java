/*
 * Click handler for a collection row in CollectionListView, with two behaviours chosen by the
 * constructor that built it. The (collection, view) constructor sets variant 0, which passes the
 * product's originalJson to the view's onBuyCollectionClicked callback. The (view, collection)
 * constructor sets variant 1, which opens CollectionPreviewActivity with the collection's code
 * name and type as extras.
 */
package collection;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quadatro.app.domain.model.CollectionType;
import app.collection.ui.CollectionListView;

import java.util.Objects;

import app.model.Collection2;
import kotlin.jvm.internal.Intrinsics;
import product.Product2;

public final class CollectionClickListener implements View.OnClickListener {
  // 0 buys the collection's product, 1 opens the collection preview
  public final int variant;
  public final Collection2 collection;
  public final CollectionListView owner;

  /**
   * Argument order alone selects the variant, so swapping the two arguments changes what a click
   * does.
   */
  public CollectionClickListener(Collection2 collection,
      CollectionListView collectionListView) {
    this.variant = 0;
    this.collection = collection;
    this.owner = collectionListView;
  }

  public CollectionClickListener(CollectionListView collectionListView,
      Collection2 collection) {
    this.variant = 1;
    this.owner = collectionListView;
    this.collection = collection;
  }

  @Override
  public final void onClick(View view) {
    String str;
    switch (this.variant) {
      case 0:
        Collection2 collection = this.collection;
        CollectionListView collectionListView = this.owner;
        Intrinsics.checkNotNullParameter(collection, "$collection");
        Intrinsics.checkNotNullParameter(collectionListView, "this$0");
        Product2 product = collection.product;
        // No product, or a product without originalJson, means the click does nothing.
        if (product == null) {
          str = null;
        } else {
          str = product.originalJson;
        }
        if (str != null) {
          collectionListView.onBuyCollectionClicked.invoke(str);
          return;
        }
        return;
      default:
        CollectionListView collectionListView2 = this.owner;
        Collection2 collection2 = this.collection;
        Intrinsics.checkNotNullParameter(collectionListView2, "this$0");
        Intrinsics.checkNotNullParameter(collection2, "$collection");
        Context context = collectionListView2.context;
        String str2 = collection2.codeName;
        CollectionType collectionType = collectionListView2.collectionType;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str2, "collectionCodeName");
        Intrinsics.checkNotNullParameter(collectionType, "collectionType");
        // The activity is named by a class-name string, so renaming or moving
        // CollectionPreviewActivity is not caught at compile time.
        Intent intent = new Intent().setClassName(context, "com.quadatro.app.presentation.scenes.preview.CollectionPreviewActivity");
        intent.putExtra("preview_collection_code_name", str2);
        // The type is sent as its ordinal, so reordering the CollectionType constants changes the
        // int that is sent.
        intent.putExtra("preview_collection_type", collectionType.ordinal());
        context.startActivity(intent);
        return;
    }
  }
}
