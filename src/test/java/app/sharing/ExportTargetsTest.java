/*
 * Checks that the export-options use case turns the feature store's "export" entries into export
 * targets. A fake repository serves a fixed feature list, and Robolectric's package manager is
 * seeded with launcher activities for three packages. The use case runs inside runBlocking with an
 * unconfined dispatcher, so its work stays on the test thread, and its Result is unwrapped into a
 * list. The same use case is queried twice with different collection types, so the two assertions
 * differ only in how the type narrows the list.
 */
package app.sharing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import org.robolectric.RuntimeEnvironment;
import app.comparators.GetExportOptionsForCollectionTypeUseCase;
import app.model.Feature2;
import app.network.VersionFactory;
import app.repository.FeatureRepository;
import com.quadatro.app.domain.model.AvailabilityState;
import com.quadatro.app.domain.model.CollectionType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import result.Result;
import ui.SocialShareHandler;

/**
 * The export sheet's targets: the "export" features that pass the version filter, whose app is
 * installed (the device needs none), in target order, narrowed by the collection type.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportTargetsTest {

    /** The "export" features as the feature store holds them. */
    private static final class ExportFeatures implements FeatureRepository {
        /**
         * Arrays.asList wraps the varargs array directly, so the list is fixed-size and keeps the
         * order the features were passed in.
         */
        final List<Feature2> features;

        ExportFeatures(Feature2... features) {
            this.features = Arrays.asList(features);
        }

        /**
         * Returns the list directly instead of suspending, which a Kotlin suspend function called
         * from Java may do, so the call completes at once. Only the type "export" gets the
         * features; any other type gets an empty list.
         */
        @Override
        public Object getFeatures(String type, Continuation<? super List<Feature2>> continuation) {
            return "export".equals(type) ? features : Collections.emptyList();
        }

        /**
         * This and the two overrides below throw, so a use case that reached them would fail the
         * run instead of quietly reading empty data.
         */
        @Override
        public Object flowFeaturesByType(String type, Continuation continuation) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object observeFeature(String name, Continuation continuation) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object getFeatureByCodeName(String codeName, Continuation<? super Feature2> continuation) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The name fills both the first and third arguments, and every feature gets the same trailing
     * values, so only the name and the availability state differ between features.
     */
    private static Feature2 feature(String name, AvailabilityState state) {
        return new Feature2(name, state, name, "export", Collections.emptyList(), 0, 1000);
    }

    /**
     * Registers a launcher activity for the package under a MAIN/LAUNCHER intent limited to that
     * package, named package plus ".Main" (for example "com.whatsapp.Main"). A launcher query for
     * that package then resolves, and packages never passed here resolve to nothing.
     */
    private static void install(Application app, String packageName) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    /**
     * runBlocking on EmptyCoroutineContext runs the suspend execute on the calling thread, and the
     * raw Continuation cast bridges the lambda's generic types. getOrThrow throws when the use
     * case returns a failure, which fails the assertion that called this helper.
     */
    private static List<ExportTarget> targets(GetExportOptionsForCollectionTypeUseCase useCase, CollectionType type) throws InterruptedException {
        Result<?, ?> result = (Result<?, ?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> useCase.execute(type, (Continuation) continuation));
        return (List<ExportTarget>) result.getOrThrow();
    }

    @Test
    public void targetsFollowFeaturesInstalledAppsAndCollectionType() throws InterruptedException {
        // Only these three packages get launcher entries, so Snapchat counts as not installed.
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.whatsapp");
        install(app, "com.instagram.android");
        install(app, "com.facebook.katana");
        // The features are listed with WhatsApp first, yet the expected results put DEVICE first
        // and WHATSAPP last. The assertions therefore also check that the output is reordered into
        // target order, not kept in feature order.
        FeatureRepository features = new ExportFeatures(
                feature("whatsapp", AvailabilityState.ENABLED),
                feature("snapchat", AvailabilityState.ENABLED),
                feature("device", AvailabilityState.ENABLED),
                feature("instagram", AvailabilityState.ENABLED),
                feature("facebook", AvailabilityState.DISABLED_OTHER));
        // The unconfined dispatcher keeps any dispatcher switch inside the use case on the
        // runBlocking thread, so each result is complete when targets returns.
        GetExportOptionsForCollectionTypeUseCase useCase = new GetExportOptionsForCollectionTypeUseCase(
                features, new SocialShareHandler(app), VersionFactory.createVersionInfo(), Dispatchers.getUnconfined());

        // Snapchat is not installed and Facebook's feature is off.
        assertEquals(Arrays.asList(ExportTarget.DEVICE, ExportTarget.INSTAGRAM, ExportTarget.WHATSAPP),
                targets(useCase, CollectionType.STORY));
        // Feeds leave WhatsApp out.
        assertEquals(Arrays.asList(ExportTarget.DEVICE, ExportTarget.INSTAGRAM),
                targets(useCase, CollectionType.FEED));
    }
}
