package com.quadatro.app.presentation.scenes.editor.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.data.remote.FirestoreProducts;
import app.data.remote.FirestoreStickers;
import app.di.ApplicationComponentImpl;
import app.di.BaseApplication;
import app.editor.items.StickerItem;
import app.usecase.collection.CreateCollectionUseCase;
import com.quadatro.app.R;
import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.editor.EditorActivity;
import com.quadatro.app.start.ShadowGoogleApiAvailability;
import java.time.Duration;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The editor's stickers sheet, shown as the editor's sticker tab shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class StickersFragmentTest {
  private final ApplicationComponentImpl component =
      (ApplicationComponentImpl) ((BaseApplication) RuntimeEnvironment.getApplication()).generatedComponent();
  private EditorActivity editor;

  private StickersFragment open() throws Exception {
    UnveilDatabase db = component.databaseProvider.get();
    BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> new FirestoreStickers(db.sickerDataDao()).sync(cont));
    BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> new FirestoreProducts(db.productDao()).sync(cont));
    CreateCollectionUseCase create = new CreateCollectionUseCase(component.collectionRepositoryProvider.get(),
        component.templateRepositoryProvider.get(), component.analyticsManagerProvider.get(), component.ioDispatcherProvider.get());
    String id = (String) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> create.run(
        new CreateCollectionUseCase.Params("Stickers", "en", null, CollectionType.STORY), cont));
    Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), EditorActivity.class.getName())
        .putExtra("argument.collection_id", id).putExtra("argument.collection_type", CollectionType.STORY.ordinal());
    editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    idle(40);
    editor.showSheet(StickersFragment.class.getName(), null, "StickersSelectorFragment");
    idle(40);
    return (StickersFragment) editor.getSupportFragmentManager().findFragmentByTag("StickersSelectorFragment");
  }

  private static void idle(int rounds) {
    for (int i = 0; i < rounds; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
  }

  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 4000);
  }

  @Test
  public void aPickedPresetStickerIsAddedToThePage() throws Exception {
    StickersFragment sheet = open();
    layout(sheet.getPresetPanel());
    RecyclerView list = sheet.getPresetPanel().findViewById(R.id.rv_proprietary_stickers);
    String slug = null;
    for (int i = 0; i < list.getChildCount() && slug == null; i++) {
      View item = list.getChildAt(i);
      View lock = item.findViewById(R.id.iv_premium);
      if (lock != null && lock.getVisibility() != View.VISIBLE) {
        slug = sheet.getViewModel().getStickers().get(list.getChildAdapterPosition(item)).sticker.slug;
        item.performClick();
      }
    }
    idle(60);

    // The page's items as the editor loads them from the store: the picked sticker is on the page.
    String page = editor.getEditorViewModel().collectionState.getValue().templates.get(0).id;
    List<?> items = (List<?>) BuildersKt.runBlocking(Dispatchers.getIO(),
        (scope, cont) -> component.itemRepositoryProvider.get().getItems(page, cont));
    List<StickerItem> stickers = new java.util.ArrayList<>();
    for (Object item : items) {
      if (item instanceof StickerItem) stickers.add((StickerItem) item);
    }
    assertEquals(1, stickers.size());
    assertEquals(slug, stickers.get(0).slug);
    assertTrue(stickers.get(0).stickerUrl.endsWith(slug + ".png"));
    assertTrue(!sheet.isAdded());
  }

  @Test
  public void addingACustomStickerWithoutASubscriptionOpensThePaywall() throws Exception {
    StickersFragment sheet = open();
    sheet.getTabLayout().selectTab(sheet.getTabLayout().getTabAt(2));
    layout(sheet.getCustomPanel());
    sheet.getCustomPanel().findViewById(R.id.tv_add_sticker).performClick();

    Intent paywall = shadowOf(editor).getNextStartedActivity();
    assertEquals("com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity", paywall.getComponent().getClassName());
    assertTrue(sheet.isAdded());
  }
}
