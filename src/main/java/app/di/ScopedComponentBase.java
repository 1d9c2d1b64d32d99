package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Base class of a generated Hilt component.
 */
public abstract class ScopedComponentBase implements GeneratedComponent {
}
