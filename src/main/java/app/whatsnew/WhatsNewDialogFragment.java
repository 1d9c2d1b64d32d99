/*
 * WhatsNewDialogFragment shows a paged "what's new" dialog. onViewCreated reads a WhatsNew
 * parcelable from the arguments and dismisses the dialog if it is absent. Otherwise it hands the
 * pages to a lazily created WhatsNewAdapter and attaches that adapter to the ViewPager2. It links
 * a TabLayout as the page indicator and registers PageChangeListener to relabel the button. The
 * views come from ColorUtils.bindView delegates and are read with the matching delegatedProperties
 * entry, so they are only read after the layout is inflated.
 */
package app.whatsnew;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quadatro.app.R;
import com.quadatro.app.domain.model.WhatsNew;

import app.clicks.DialogClickHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import ui.ColorUtils;

public final class WhatsNewDialogFragment extends HiltFragment {

  public final ReadOnlyProperty viewPager = ColorUtils.bindView(this, R.id.vp_whats_new);
  public final ReadOnlyProperty pageIndicator = ColorUtils
      .bindView(this, R.id.tl_whats_new_indicator);
  public final ReadOnlyProperty nextButton = ColorUtils
      .bindView(this, R.id.tv_next);

  /**
   * Created by AdapterFactory on the first getAdapter() call. The same instance is returned
   * afterwards, including to PageChangeListener.
   */
  public final Lazy adapter =
      LazyKt.lazy(AdapterFactory.INSTANCE);

  public WhatsNewDialogFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    Dialog dialog = getDialog();
    // getDialog() is null when the fragment is not shown as a dialog, so the setting is skipped
    // then.
    if (dialog != null) {
      dialog.setCanceledOnTouchOutside(true);
    }
    return getLayoutInflater().inflate(R.layout.dialog_whats_new, container, false);
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    WhatsNew whatsNew = null;
    if (arguments != null) {
      whatsNew = (WhatsNew) arguments.getParcelable("argument.whats.new");
    }
    // Missing arguments or a missing parcel close the dialog and return early, so no later step
    // ever sees a null whatsNew.
    if (whatsNew == null) {
      dismiss();
      return;
    }
    // Pages are set before the adapter is attached, so the pager sees the real item count from the
    // start.
    getAdapter().setPages(whatsNew.getPages());
    getViewPager2().setAdapter(getAdapter());
    // The empty configurator leaves the tabs without text or icons. The mediator keeps one tab per
    // adapter item and follows the pager's position.
    new TabLayoutMediator(
        (TabLayout) pageIndicator.getValue(this, delegatedProperties[1]),
        getViewPager2(),
        (tab, position) -> { }
    ).attach();
    getViewPager2().registerOnPageChangeCallback(new PageChangeListener(this));
    ((TextView) nextButton.getValue(this, delegatedProperties[2]))
        .setOnClickListener(new DialogClickHandler(this));
  }

  public final WhatsNewAdapter getAdapter() {
    return (WhatsNewAdapter) adapter.getValue();
  }

  public final ViewPager2 getViewPager2() {
    return (ViewPager2) viewPager.getValue(this, delegatedProperties[0]);
  }


  /**
   * Entries 0, 1 and 2 belong to viewPager, pageIndicator and nextButton. PageChangeListener reads
   * entry 2 as well, so the order must not change.
   */
  public static final KProperty[] delegatedProperties = {
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WhatsNewDialogFragment.class),
          "viewPager", "getViewPager()Landroidx/viewpager2/widget/ViewPager2;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WhatsNewDialogFragment.class),
          "pageIndicator", "getPageIndicator()Lcom/google/android/material/tabs/TabLayout;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WhatsNewDialogFragment.class),
          "nextButton", "getNextButton()Landroid/widget/TextView;")),
      null
  };

  public static final Companion COMPANION = new Companion(null);

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }

    public Companion() {
    }
  }

  /**
   * A stateless singleton function that the lazy adapter delegate calls once to build the adapter.
   */
  public static final class AdapterFactory extends Lambda implements Function0 {

    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
      super(0);
    }

    @Override
    public final Object invoke() {
      return new WhatsNewAdapter();
    }
  }
}
