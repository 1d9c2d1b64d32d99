/*
 * Lists the two theme choices, dark and light, with no other data.
 */
package com.quadatro.app.presentation.utils;

public enum ThemeMode {
    DARK,
    LIGHT
}
