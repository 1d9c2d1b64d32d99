/*
 * Acts as the ExportViewModel factory by keeping a final reference to the fragment component
 * passed to its constructor.
 */
package app.di;

import app.sharing.ExportViewModel;

/**
 * The ExportViewModel.Factory holding the fragment component.
 */
public class ServiceBuilderProvider implements ExportViewModel.Factory {
  public final ApplicationComponentImpl.FragmentComponentImpl builder;

  public ServiceBuilderProvider(ApplicationComponentImpl.FragmentComponentImpl builder) {
    this.builder = builder;
  }
}
