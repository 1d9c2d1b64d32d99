package app.stickers;

import com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment;

/**
 * HiltFragmentBase casts the object from i() to this type, so it must implement this interface.
 */
public interface StickersFragmentInjector {

  /**
   * Injects the dependencies of the given fragment.
   */

  public abstract void inject(StickersFragment fragment);
}
