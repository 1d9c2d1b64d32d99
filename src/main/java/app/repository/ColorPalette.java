/*
 * Supplies a list of Color2 values synchronously, with no continuation.
 */
package app.repository;

import app.model.Color2;

import java.util.List;

public interface ColorPalette {
    List<Color2> getColors();
}
