/*
 * Serves as the CollectionPreviewViewModel assisted factory by holding the activity component
 * passed at construction, with no methods of its own.
 */
package app.di;

import app.collection.preview.CollectionPreviewViewModel;

/**
 * The CollectionPreviewViewModel.Factory holding the activity component.
 */
public class ActivityBuilderBinder implements CollectionPreviewViewModel.AssistedFactory {
  public final ApplicationComponentImpl.ActivityComponentImpl builder;

  public ActivityBuilderBinder(ApplicationComponentImpl.ActivityComponentImpl builder) {
    this.builder = builder;
  }
}
