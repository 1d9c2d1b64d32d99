/*
 * Builds the sticker sheet's view model the way the app wires it, over a migrated Room database.
 * Store stickers and products are synced in, and a subscription product is inserted with no
 * purchase. The tests then cover three cases: they render the preset panel and check which
 * stickers show a lock, check that sorting puts a collection header first, and add a custom
 * sticker from a PNG file and read it back through the list loader. Every coroutine call goes
 * through the run helper, which blocks on the calling thread.
 */
package app.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.billing.usecase.CheckActiveSubscriptionUseCase;
import app.data.remote.FirebaseStorage;
import app.data.remote.FirestoreProducts;
import app.data.remote.FirestoreStickers;
import app.data.repository.CollectionRepositoryImpl;
import app.data.repository.FeatureRepositoryImpl;
import app.data.repository.ProductRepository;
import app.data.repository.StickerRepository;
import app.files.ThumbnailCache;
import app.json2.GsonConverter;
import app.model.Sticker;
import app.network.VersionFactory;
import app.sticker.CustomSticker;
import app.sticker.ProprietarySticker;
import app.sticker2.AddCustomStickerUseCase;
import app.sticker2.GetStickersUseCase;
import app.sticker2.ProprietaryStickerLoader;
import app.sticker2.SortStickersByCollectionKt;
import app.sticker2.StickerListLoader;
import com.quadatro.app.R;
import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.data.local.product.ProductEntity;
import com.quadatro.app.data.local.migrations.*;
import com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel;
import di.DatabaseFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stickers.StickerPickerView;

/** The sticker sheet's view model with the app's repositories over Room and the local store. */
@RunWith(RobolectricTestRunner.class)
public class StickersTest {
  private Context context;
  private UnveilDatabase db;
  private StickersViewModel viewModel;
  /**
   * Held in a field because the same loader instance is given to the view model and also queried
   * directly by the custom-sticker test.
   */
  private StickerListLoader customStickers;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    GsonConverter json = new GsonConverter();
    // Builds the database with the full migration chain, 1 to 10. One JSON converter is shared by
    // the two migrations that take one, and Migration1To2 also needs a thumbnail cache.
    db = DatabaseFactory.provideDatabase(context, new Migration1To2(context, new ThumbnailCache(context)),
        new Migration2To3(), new Migration3To4(), new Migration4To5(), new Migration5To6(), new Migration6To7(),
        new Migration7To8(), new Migration8To9(json), new Migration9To10(json));
    FirebaseStorage storage = new FirebaseStorage(context.getFilesDir(), db.assetsDao(), Dispatchers.getIO());
    ProductRepository products = new ProductRepository(db.productDao());
    // One subscription use case serves both GetStickersUseCase and the view model, so both see the
    // same product table.
    CheckActiveSubscriptionUseCase subscription = new CheckActiveSubscriptionUseCase(Dispatchers.getIO(), products);
    StickerRepository stickers = new StickerRepository(db.sickerDataDao(), db.customStickerDao());
    viewModel = new StickersViewModel(
        new GetStickersUseCase(stickers, new FeatureRepositoryImpl(db.featureDao()),
            new CollectionRepositoryImpl(db.collectionsDao(), db.translationDao()), products, subscription,
            VersionFactory.createVersionInfo(), storage, Dispatchers.getIO()),
        subscription,
        new ProprietaryStickerLoader(storage, context.getFilesDir(), Dispatchers.getIO()),
        new AddCustomStickerUseCase(Dispatchers.getIO(), context.getFilesDir(), context, stickers),
        customStickers = new StickerListLoader(Dispatchers.getIO(), stickers));
    // Order matters: the stickers and products come from the store first, then the unpaid
    // subscription product is added on top.
    run((scope, cont) -> new FirestoreStickers(db.sickerDataDao()).sync(cont));
    run((scope, cont) -> new FirestoreProducts(db.productDao()).sync(cont));
    // The billing offerings record the subscription product (unpaid), as RevenueCatBillingManager does.
    run((scope, cont) -> db.productDao().insertProduct(new ProductEntity[] {
        new ProductEntity("premium.monthly", "premium.monthly", "subscription", "subscription")}, cont));
  }

  /** Runs on the test's (main) thread, as the view model's scope does; the use cases switch to IO themselves. */
  private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
    try {
      // An InterruptedException is rethrown as an AssertionError, so test methods need not declare
      // it.
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void presetPanelListsTheStoreStickersAndLocksThePremiumOneWithoutASubscription() {
    // The same load-then-check order as the editor uses, each call finishing before the next
    // starts.
    run((scope, cont) -> GetStickersCoroutineKt.getStickers(viewModel, cont));
    run((scope, cont) -> CheckSubscriptionCoroutineKt.checkSubscriptionActive(viewModel, cont));
    // False because the only subscription product was inserted without a purchase.
    assertFalse(viewModel.premiumState.getValue());

    StickerPickerView panel = new StickerPickerView(context);
    panel.setStickers(viewModel.getStickersLiveData().getValue());
    // Measure and layout make the RecyclerView attach its rows; without them the loop below would
    // see no children and the count would be zero.
    panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    panel.layout(0, 0, 1080, 4000);

    RecyclerView list = panel.findViewById(R.id.rv_proprietary_stickers);
    // Counts only sticker rows; header rows have no iv_premium view and are skipped.
    int shown = 0;
    for (int i = 0; i < list.getChildCount(); i++) {
      View item = list.getChildAt(i);
      View lock = item.findViewById(R.id.iv_premium);
      if (lock == null) continue; // a collection header
      shown++;
      ProprietarySticker entry = viewModel.getStickers().get(list.getChildAdapterPosition(item));
      boolean premium = "star".equals(entry.sticker.slug);
      // The slug is the failure message, and the lock must be visible exactly when the slug is
      // "star". For example, a non-star sticker showing a lock fails with its own slug.
      assertEquals(entry.sticker.slug, premium, lock.getVisibility() == View.VISIBLE);
    }
    // Five sticker rows must be attached within the 1080×4000 layout; header rows are not counted.
    assertEquals(5, shown);
  }

  @Test
  public void theFirstStickerGroupIsHeadedByItsCollection() {
    Sticker sun = new Sticker("sun", "sun", "sun", "subscription", "", null, null, null);
    // The explicit type witness lets the generic run helper infer its result type from the lambda.
    List<ProprietarySticker> sorted = StickersTest.<List<ProprietarySticker>>run((scope, cont) ->
        SortStickersByCollectionKt.sortStickersByCollection(Collections.singletonList(sun), viewModel.getGetStickersUseCase(), cont));
    // The first entry is a header: it has no sticker and carries the collection name
    // "subscription", ahead of the sun sticker itself.
    assertEquals(null, sorted.get(0).sticker);
    assertEquals("subscription", sorted.get(0).collectionName);
  }

  @Test
  public void aCustomStickerIsAddedFromAFile() throws Exception {
    // The file has no extension; its name "heart" is what the expected slug "/heart" below comes
    // from.
    File png = new File(context.getCacheDir(), "heart");
    // An 8×8 ARGB bitmap is written out as a PNG. PNG is lossless, so the quality value 100 has no
    // effect.
    Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    // Glide waits for the file off the main thread, as the use case's dispatcher does in the app.
    BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> AddCustomStickerCoroutineKt.addCustomSticker(viewModel, png.getPath(), cont));

    // The cast to Result.Success throws a ClassCastException if the loader returns any other
    // result, failing the run there.
    List<CustomSticker> custom = ((result.Result.Success<List<CustomSticker>>) BuildersKt.runBlocking(Dispatchers.getIO(),
        (scope, cont) -> customStickers.execute(kotlin.Unit.INSTANCE, cont))).value;
    assertEquals(1, custom.size());
    // The slug is the file's name with a leading slash.
    assertEquals("/heart", custom.get(0).slug);
    // A non-empty file at the stored path shows the image was actually written, not just recorded.
    assertTrue(new File(custom.get(0).path).length() > 0);
  }
}
