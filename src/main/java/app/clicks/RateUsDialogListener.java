package app.clicks;

/**
 * Implemented by the host that needs to react when RateUsDialog closes.
 */
public interface RateUsDialogListener {
    /**
     * Invoked on rate us dismissed.
     *
     * @param dialog The dialog fragment.
     */
    void onRateUsDismissed(RateUsDialog dialog);
}
