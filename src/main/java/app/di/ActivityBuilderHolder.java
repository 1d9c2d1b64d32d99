/*
 * Acts as the PreviewViewModel factory by keeping a final reference to the activity component
 * given to its constructor.
 */
package app.di;

import app.presentation.preview.PreviewViewModel;

/**
 * The PreviewViewModel.Factory holding the activity component.
 */
public class ActivityBuilderHolder implements PreviewViewModel.Factory {
  public final ApplicationComponentImpl.ActivityComponentImpl builder;

  public ActivityBuilderHolder(ApplicationComponentImpl.ActivityComponentImpl builder) {
    this.builder = builder;
  }
}
