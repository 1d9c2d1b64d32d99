/*
 * Serves as one View.OnClickListener for many screens and widgets. Each constructor stores its
 * argument in target and a fixed number in kind, and onClick switches on kind, casts target back
 * to that type and runs the matching action. The 23 constructors use each number from 0 to 22
 * exactly once, and 22 is handled by the default branch. Both fields are final, so an instance
 * always performs the same action. If a number is ever paired with the wrong type, the first click
 * fails with ClassCastException.
 */
package app.clicks;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager2.widget.ViewPager2;

import app.collection.ui.CollectionListView;
import app.collections.CollectionsTabView;
import app.editor.PageTemplateAdapter;
import app.editor.ReorderPagesDialog;
import app.editor.textformat.FontsView;
import app.gallery.FolderPickerListener;
import app.gallery.LocalGalleryFragment;
import app.gallery2.FolderPickerDialog;
import app.home.ui.CreateTemplateView;
import app.layers.LayersBottomSheet;
import app.model.GalleryFolder;
import app.stickers2.StickerAdapter;
import app.sync.dialog.CancelDownloadAction;
import app.sync.dialog.SyncTemplateAction;
import app.sync.dialog.TemplateSyncDialog;
import app.template.renderer.ItemClickListener;
import app.textedit.CydaNoEditText;
import app.ui.focus.DashedFocusView;
import app.whatsnew.WhatsNewDialogFragment;

import com.quadatro.app.presentation.scenes.gallery.GalleryActivity;
import com.quadatro.app.presentation.scenes.premium.FullCollectionView;
import com.quadatro.app.presentation.scenes.settings.HtmlTextActivity;
import com.quadatro.app.presentation.scenes.settings.faq.FaqItemDetailsActivity;
import com.quadatro.app.presentation.scenes.splash.SplashActivity;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;
import com.quadatro.app.presentation.scenes.sync.TemplateSyncViewModel;
import com.quadatro.app.presentation.scenes.tutorial.TutorialActivity;
import com.quadatro.app.presentation.scenes.tutorial.TutorialViewModel;
import com.quadatro.app.presentation.utils.ThemeMode;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

import analytics.LogDarkModeChange;

import java.util.List;

public final class ViewClickHandler implements View.OnClickListener {

  /**
   * Selects the switch branch in onClick. Only the constructors set it, each to its own fixed
   * number.
   */
  public final int kind;
  /**
   * The object the chosen branch acts on. Its runtime type must match the case selected by kind,
   * because each case casts it without checking.
   */
  public final Object target;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        UpdateDialog dialog = (UpdateDialog) this.target;
        // Asks the dialog's update manager to complete the update before the app relaunches and
        // exits below.
        dialog.helper.appUpdateManager.completeUpdate();
        // Relaunch from the splash screen and end the process.
        dialog.requireActivity().startActivity(new Intent(dialog.getContext(), SplashActivity.class));
        // finishAffinity closes this task's activities, so nothing is left behind the relaunched
        // splash screen before the process ends.
        dialog.requireActivity().finishAffinity();
        System.exit(0);
        // Runs only if System.exit returns. It also keeps this case from falling through into case
        // 1.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
      }
      case 1: {
        DarkModeDialog dialog = (DarkModeDialog) this.target;
        // A checked skip box stores false under show_dark_mode_alert. An unchecked box writes
        // nothing and leaves any earlier value.
        if (((CheckBox) dialog.skipCheckBox.getValue(dialog, DarkModeDialog.properties[1])).isChecked()) {
          SharedPreferences prefs = dialog.getSharedPreferencesHelper().sharedPrefs;
          SharedPreferences.Editor editor = prefs.edit();
          editor.putBoolean("show_dark_mode_alert", false);
          editor.apply();
        }
        Bundle arguments = dialog.getArguments();
        boolean isDarkMode;
        // Without arguments, the dialog counts as a light-mode choice.
        if (arguments == null) {
          isDarkMode = false;
        } else {
          isDarkMode = arguments.getBoolean("argument.is_dark_mode");
        }
        AnalyticsManager analyticsManager = dialog.analyticsManager;
        // The analytics event is launched as a coroutine on the manager's own scope and
        // dispatcher, so the click does not wait for logging.
        kotlinx.coroutines.BuildersKt.launch(analyticsManager, analyticsManager.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT,
            new LogDarkModeChange(analyticsManager, isDarkMode, null));
        // 2 and 1 are AppCompatDelegate.MODE_NIGHT_YES and MODE_NIGHT_NO, the same values saved
        // through setDarkMode.
        int nightMode = isDarkMode ? 2 : 1;
        // When the saved mode already equals the choice, the theme and launcher components are
        // left untouched and the dialog only dismisses.
        if (dialog.getSharedPreferencesHelper().getDarkMode() != nightMode) {
          androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(nightMode);
          dialog.getSharedPreferencesHelper().setDarkMode(nightMode);
          Context context = dialog.requireContext();
          ThemeMode selectedMode = nightMode == 2 ? ThemeMode.DARK : ThemeMode.LIGHT;
          // Enable the launcher alias of the selected theme and disable the others.
          for (ThemeMode mode : ThemeMode.values()) {
            // 1 and 2 are PackageManager.COMPONENT_ENABLED_STATE_ENABLED and DISABLED, and the
            // flag 1 below is DONT_KILL_APP. Choosing dark, for example, enables the component
            // ending in .DARK and disables every other mode's component.
            int state = mode == selectedMode ? 1 : 2;
            String className = kotlin.text.StringsKt.replace("com.quadatro.app", ".dev", "", false);
            context.getPackageManager()
                .setComponentEnabledSetting(new ComponentName("com.quadatro.app", className + "." + mode.name()), state, 1);
          }
        }
        dialog.dismiss();
        break;
      }
      case 2:
        ((PermissionDeniedDialog) this.target).requireActivity().finish();
        break;
      case 3: {
        PremiumCollectionDialog dialog = (PremiumCollectionDialog) this.target;
        // The stored flag is the inverse of the box: checked writes false and unchecked writes
        // true, so every click overwrites the earlier value.
        boolean showAgain = !((CheckBox) dialog.skipCheckBox.getValue(dialog, PremiumCollectionDialog.properties[1])).isChecked();
        SharedPreferences prefs = dialog.sharedPreferencesHelper.sharedPrefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_time_editing_premium_template", showAgain);
        editor.apply();
        dialog.dismiss();
        break;
      }
      case 4:
        ((kotlin.jvm.functions.Function0) this.target).invoke();
        break;
      case 5:
        ((LayersBottomSheet) this.target).dismissAllowingStateLoss();
        break;
      case 6:
        ((FontsView) this.target).getOnAddFontClicked().invoke();
        break;
      case 7:
        ((PageTemplateAdapter) this.target).addTemplateClick.invoke();
        break;
      case 8:
        ((ReorderPagesDialog) this.target).dismissAllowingStateLoss();
        break;
      case 9:
        ((StickerAdapter) this.target).onAddStickerClicked.invoke();
        break;
      case 10:
        ((GalleryActivity) this.target).finish();
        break;
      case 11: {
        LocalGalleryFragment fragment = (LocalGalleryFragment) this.target;
        // The picker dialog is built on the first click and kept on the fragment. Later clicks
        // reuse it, along with the folder list read at that first click.
        if (fragment.getFolderPickerDialog() == null) {
          List<GalleryFolder> folders = fragment.getViewModel().getFolders();
          fragment.setFolderPickerDialog(new FolderPickerDialog(fragment.requireContext(), folders, new FolderPickerListener(fragment)));
        }
        Dialog pickerDialog = fragment.getFolderPickerDialog();
        // Showing only when not already visible means repeated taps do not call show again on an
        // open dialog.
        if (pickerDialog != null && !pickerDialog.isShowing()) {
          pickerDialog.show();
        }
        break;
      }
      case 12:
        ((CollectionsTabView) this.target).onCloseClick.invoke();
        break;
      case 13: {
        kotlin.jvm.functions.Function0<kotlin.Unit> onCreateTemplate = ((CreateTemplateView) this.target).getOnCreateTemplate();
        // A null callback makes the click do nothing.
        if (onCreateTemplate != null) {
          onCreateTemplate.invoke();
        }
        break;
      }
      case 14: {
        WhatsNewDialogFragment fragment = (WhatsNewDialogFragment) this.target;
        // Index of the final page. With 3 items it is 2, so a click on page 2 dismisses, while
        // clicks on pages 0 and 1 move one page forward.
        int lastPage = fragment.getAdapter().getItemCount() - 1;
        if (fragment.getViewPager2().getCurrentItem() == lastPage) {
          fragment.dismiss();
        }
        ViewPager2 pager = fragment.getViewPager2();
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        break;
      }
      case 15:
        ((FullCollectionView) this.target).getOnCloseClicked().invoke();
        break;
      case 16:
        ((HtmlTextActivity) this.target).finish();
        break;
      case 17:
        ((FaqItemDetailsActivity) this.target).finish();
        break;
      case 18: {
        TemplateSyncDialog dialog = (TemplateSyncDialog) this.target;
        TemplateSyncViewModel viewModel = dialog.getViewModel();
        // The running download is cancelled through a coroutine launched in the view model's
        // scope.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CancelDownloadAction(viewModel, null));
        String templateId = viewModel.currentTemplateId;
        // A sync is restarted for the current template only when its id is set. In both cases the
        // dialog is dismissed afterwards.
        if (templateId != null) {
          viewModel.launchTask(new SyncTemplateAction(viewModel, templateId, null));
        }
        dialog.dismiss();
        break;
      }
      case 19: {
        TutorialActivity activity = (TutorialActivity) this.target;
        int pageCount = activity.getPagerAdapter().getItemCount();
        // Before the last page, a click advances one page. With 4 pages, pages 0 to 2 advance, and
        // page 3 stores tutorial_complete as true and finishes the activity.
        if (activity.getPager().getCurrentItem() < pageCount - 1) {
          activity.getPager().setCurrentItem(activity.getPager().getCurrentItem() + 1);
        } else {
          SharedPreferences prefs = ((TutorialViewModel) activity.viewModel.getValue()).sharedPreferencesHelper.sharedPrefs;
          SharedPreferences.Editor editor = prefs.edit();
          editor.putBoolean("tutorial_complete", true);
          editor.apply();
          activity.finish();
        }
        break;
      }
      case 20: {
        Context context = ((CollectionListView) this.target).context;
        // The subscription intent is started from the list view's own context.
        context.startActivity(SubscriptionActivity.Companion.createIntent(context));
        break;
      }
      case 21: {
        DashedFocusView focusView = (DashedFocusView) this.target;
        ItemClickListener listener = focusView.host;
        // The host is told of the click first, and focus is set afterwards only if the view is not
        // already in focus. A null host still gets focus set.
        if (listener != null) {
          listener.onItemClicked(focusView);
        }
        if (!focusView.inFocus) {
          focusView.setInFocus(true);
        }
        break;
      }
      default: {
        CydaNoEditText editText = (CydaNoEditText) this.target;
        // Unlike case 21, focus is set unconditionally and before the host is notified.
        editText.setInFocus(true);
        ItemClickListener listener = editText.host;
        if (listener != null) {
          listener.onItemClicked(editText);
        }
        break;
      }
    }
  }

  /**
   * The constructors appear in a different order from their kind numbers. Only the number ties
   * each one to its case, here 5 for dismissing the layers sheet.
   */
  public ViewClickHandler(LayersBottomSheet bottomSheet) {
    this.kind = 5;
    this.target = bottomSheet;
  }

  public ViewClickHandler(UpdateDialog dialog) {
    this.kind = 0;
    this.target = dialog;
  }

  public ViewClickHandler(DarkModeDialog dialog) {
    this.kind = 1;
    this.target = dialog;
  }

  public ViewClickHandler(PermissionDeniedDialog dialog) {
    this.kind = 2;
    this.target = dialog;
  }

  public ViewClickHandler(PremiumCollectionDialog dialog) {
    this.kind = 3;
    this.target = dialog;
  }

  public ViewClickHandler(FontsView view) {
    this.kind = 6;
    this.target = view;
  }

  public ViewClickHandler(PageTemplateAdapter adapter) {
    this.kind = 7;
    this.target = adapter;
  }

  public ViewClickHandler(ReorderPagesDialog dialog) {
    this.kind = 8;
    this.target = dialog;
  }

  public ViewClickHandler(StickerAdapter adapter) {
    this.kind = 9;
    this.target = adapter;
  }

  public ViewClickHandler(CollectionsTabView view) {
    this.kind = 12;
    this.target = view;
  }

  public ViewClickHandler(LocalGalleryFragment fragment) {
    this.kind = 11;
    this.target = fragment;
  }

  public ViewClickHandler(CreateTemplateView view) {
    this.kind = 13;
    this.target = view;
  }

  public ViewClickHandler(kotlin.jvm.functions.Function0 callback) {
    this.kind = 4;
    this.target = callback;
  }

  public ViewClickHandler(WhatsNewDialogFragment fragment) {
    this.kind = 14;
    this.target = fragment;
  }

  public ViewClickHandler(FullCollectionView view) {
    this.kind = 15;
    this.target = view;
  }

  public ViewClickHandler(HtmlTextActivity activity) {
    this.kind = 16;
    this.target = activity;
  }

  public ViewClickHandler(FaqItemDetailsActivity activity) {
    this.kind = 17;
    this.target = activity;
  }

  public ViewClickHandler(TemplateSyncDialog dialog) {
    this.kind = 18;
    this.target = dialog;
  }

  public ViewClickHandler(TutorialActivity activity) {
    this.kind = 19;
    this.target = activity;
  }

  public ViewClickHandler(CollectionListView view) {
    this.kind = 20;
    this.target = view;
  }

  public ViewClickHandler(GalleryActivity activity) {
    this.kind = 10;
    this.target = activity;
  }

  public ViewClickHandler(DashedFocusView view) {
    this.kind = 21;
    this.target = view;
  }

  /**
   * There is no case label for 22, so this type is handled by the default branch.
   */
  public ViewClickHandler(CydaNoEditText view) {
    this.kind = 22;
    this.target = view;
  }
}
