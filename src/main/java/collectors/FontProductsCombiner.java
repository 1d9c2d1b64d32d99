/*
 * Merges the product list and the downloaded font assets into the holder's font list: the built-in
 * fonts come first, then one entry per asset in the order given. Each call rebuilds the list from
 * scratch and assigns it to holder.fonts, so the latest call's result replaces any earlier one.
 */
package collectors;

import app.editor.items.Font;
import com.quadatro.app.data.local.assets.AssetEntity;
import com.quadatro.app.data.local.product.ProductWithPrice;
import com.quadatro.app.presentation.utils.font.FontHolder;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * The combine step of FontHolder: the built-in fonts, then each downloaded font file
 * (filesDir/fonts/name) paired with the product of the collection it came with (null when that
 * collection has no product).
 */
public final class FontProductsCombiner implements Function3<List<ProductWithPrice>, List<AssetEntity>, Continuation<? super Unit>, Object> {
    private final FontHolder holder;

    public FontProductsCombiner(FontHolder holder, Continuation<?> continuation) {
        this.holder = holder;
    }

    @Override
    public Object invoke(List<ProductWithPrice> products, List<AssetEntity> downloadedFonts, Continuation<? super Unit> continuation) {
        // Copies DEFAULT_FONTS into a new list, so the additions below leave the shared default
        // list untouched.
        List<Pair<Font, ProductWithPrice>> fonts = new ArrayList<>(FontHolder.DEFAULT_FONTS);
        File directory = new File(this.holder.filesDir, "fonts");
        for (AssetEntity asset : downloadedFonts) {
            String fileName = asset.getAssetId().getName();
            // Only the last extension is dropped: Roboto.ttf gives Roboto, my.font.otf gives
            // my.font, and a name with no dot stays as it is.
            String displayName = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
            ProductWithPrice product = null;
            // The first product whose id equals the asset's collection code name is taken; with no
            // match, product stays null.
            for (ProductWithPrice candidate : products) {
                if (asset.getCollectionCodeName().equals(candidate.getProduct().getId())) {
                    product = candidate;
                    break;
                }
            }
            fonts.add(new Pair<>(new Font(new File(directory, fileName).getPath(), displayName, fileName, false), product));
        }
        this.holder.fonts = fonts;
        return Unit.INSTANCE;
    }
}
