/*
 * Decides whether a Feature2 passes, returning true on a match.
 */
package app.templatelayout;

import app.model.Feature2;

public interface TemplateItemFilter {
    boolean matches(Feature2 feature2);
}
