/*
 * Called by PremiumDialogBase.inject with the attached PremiumCollectionDialog instance.
 */
package app.clicks;

public interface PremiumCollectionDialogInjector {
    void inject(PremiumCollectionDialog dialog);
}
