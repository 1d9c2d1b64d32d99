/*
 * Exposes an OnBackPressedDispatcher from any object implementing this interface.
 */
package activity;

import androidx.activity.OnBackPressedDispatcher;

import c1.p_2;

public interface OnBackPressedOwner extends p_2 {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
