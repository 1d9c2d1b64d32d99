/*
 * Fetches a typeface for a path, returning a cached one when present and otherwise querying a font
 * provider with the request item. The provider status and each font entry's code are folded into
 * one result code. Only a code of 0 leads to building the typeface, which is cached under the path
 * before being returned.
 */
package fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FontLoader {

    public static final v.f_2<String, Typeface> typefaceCache = new v.f_2<>(16);

    /**
     * At most one worker thread runs, since the core size is zero and the deque is unbounded; an
     * idle thread ends after 10 seconds.
     */
    public static final ExecutorService executor = new ThreadPoolExecutor(
            0, 1,
            10, TimeUnit.SECONDS,
            new LinkedBlockingDeque<>(),
            new FontThreadFactory("fonts-androidx", 10)
    );
    static {
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }

    public static final Object lock = new Object();
    public static final v.h_2<String, ArrayList<o0.a_2<FontResult>>> pendingRequests = new v.h_2<>();

    /**
     * Success carries a typeface with code 0; a failure carries only its nonzero code and a null
     * typeface.
     */
    public static final class FontResult {
        public final Typeface typeface;
        public final int resultCode;

        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        public FontResult(int resultCode) {
            this.typeface = null;
            this.resultCode = resultCode;
        }
    }

    public static FontResult fetchTypeface(
            String path,
            Context context,
            FaqItem faqItem,
            int weight
    ) {
        Typeface cachedTypeface = typefaceCache.b(path);
        if (cachedTypeface != null) {
            return new FontResult(cachedTypeface);
        }

        FontProviderResult result;
        try {
            result = FontProvider.fetchFonts(context, faqItem, null);
        } catch (PackageManager.NameNotFoundException e) {
            // Code -1 marks a provider package that could not be found.
            return new FontResult(-1);
        }

        // Combine the provider status and the per-font results into one result code
        int resultCode;
        // For example, status 0 with entry codes 0 then 2 gives 2, an entry code of -4 gives -3,
        // status 1 gives -2, and status 0 with no fonts gives 1.
        switch (result.statusCode) {
            case 0:
                if (result.fonts == null || result.fonts.length == 0) {
                    resultCode = 1;
                    break;
                }
                resultCode = 0;
                for (FontEntry entry : result.fonts) {
                    if (entry.resultCode != 0) {
                        if (entry.resultCode < 0) {
                            resultCode = -3;
                        } else {
                            resultCode = entry.resultCode;
                        }
                        break;
                    }
                }
                break;
            case 1:
                resultCode = -2;
                break;
            default:
                resultCode = -3;
        }

        if (resultCode != 0) {
            return new FontResult(resultCode);
        }

        Typeface typeface = i0.f_2.a
                .b(context, null, result.fonts, weight);

        if (typeface == null) {
            // Building the typeface failed even though every entry succeeded, reported as -3.
            return new FontResult(-3);
        }

        typefaceCache.c(path, typeface);
        return new FontResult(typeface);
    }
}
