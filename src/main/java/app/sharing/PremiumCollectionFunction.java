/*
 * Bound reference to ExportFragment.showPremiumCollection: opens the premium screen for the given
 * collection id, then closes the export sheet.
 */
package app.sharing;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.AdaptedFunctionReference;

public final class PremiumCollectionFunction extends
  AdaptedFunctionReference implements Function2 {
  @Override
  public Object invoke(Object o, Object o1) {
    String collectionId = (String) o;
    ExportFragment fragment = (ExportFragment) receiver;
    // requireContext throws IllegalStateException when the fragment is detached, so this must run
    // while attached.
    Intent intent = PremiumCollectionActivity.Companion.createIntent(fragment.requireContext(), collectionId);
    ComponentActivity activity = fragment.getActivity();
    if (activity != null) {
      // Launched from the activity, so the result with request code 4369 arrives in the activity's
      // onActivityResult rather than the fragment's.
      activity.startActivityForResult(intent, 4369);
    }
    // The sheet is dismissed even when no activity was available to launch from.
    fragment.dismiss();
    return Unit.INSTANCE;
  }

  public PremiumCollectionFunction(ExportFragment thisRef) {
    super(2, thisRef, ExportFragment.class, "showPremiumCollection", "showPremiumCollection(Ljava/lang/String;)V", 4);
  }
}
