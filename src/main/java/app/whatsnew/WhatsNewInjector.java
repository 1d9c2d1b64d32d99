package app.whatsnew;

// Injects the members of a WhatsNewDialogFragment.
public interface WhatsNewInjector {
  /**
   * HiltFragment casts its generated component to this type to inject.
   */
  void inject2(WhatsNewDialogFragment dialogFragment);
}
