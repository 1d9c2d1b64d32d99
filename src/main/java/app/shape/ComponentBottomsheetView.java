/*
 * Base bottom sheet that makes itself a Hilt component holder and injects its own dependencies
 * exactly once, from whichever constructor runs. The component manager is created lazily on first
 * request. Injection casts the component to BottomsheetInjector and this view to
 * ContainersBottomsheetView, so it only succeeds for instances of that subclass.
 */
package app.shape;

import android.content.Context;
import android.util.AttributeSet;

import app.sheet.BottomSheetContainer;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentBottomsheetView extends BottomSheetContainer implements GeneratedComponentManager {
  public ViewComponentManager componentManager;
  /**
   * Guards injectIfNeeded so that later calls do nothing.
   */
  public boolean injected;

  @Override
  public final Object generatedComponent() {
   if (this.componentManager == null) {
     this.componentManager = new ViewComponentManager(this, false);
   }

   // Every call after the first reuses the same manager.
   return this.componentManager.generatedComponent();
  }

  public void injectIfNeeded() {
   if (!this.injected) {
    // Set before injecting, so a re-entrant call during injection skips the work.
    this.injected = true;
    ((BottomsheetInjector)this.generatedComponent()).inject((ContainersBottomsheetView)this);
   }
  }

  public ComponentBottomsheetView(Context context, AttributeSet attrs, int defStyleAttr) {
   super(context, attrs, defStyleAttr);
   // Runs inside the super constructor chain, before any subclass field initializers execute.
   this.injectIfNeeded();
  }

  public ComponentBottomsheetView(Context context, AttributeSet attrs) {
   super(context, attrs);
   this.injectIfNeeded();
  }

  public ComponentBottomsheetView(Context context) {
   super(context);
   this.injectIfNeeded();
  }
}
