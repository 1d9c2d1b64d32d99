/*
 * Implements the EditorViewModel editor callback as a holder of the activity component supplied at
 * construction, kept in a final field.
 */
package app.di;

import app.editor.continuations.EditorViewModel;

/**
 * The EditorViewModel.EditorCallback holding the activity component.
 */
public class ActivityBuilderProvider implements EditorViewModel.EditorCallback {
  public final ApplicationComponentImpl.ActivityComponentImpl builder;

  public ActivityBuilderProvider(ApplicationComponentImpl.ActivityComponentImpl builder) {
    this.builder = builder;
  }
}
