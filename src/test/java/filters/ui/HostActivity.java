/*
 * Gives test fragments a host that Hilt can inject. The activity owns an ActivityComponentManager,
 * exposes the manager and its component through GeneratedComponentManagerHolder, and routes view
 * model creation through Hilt's activity factory.
 */
package filters.ui;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import com.quadatro.app.R;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** A plain activity in the app's components (as a Hilt activity is), to hold the editor's sheets and fragments in tests. */
public class HostActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private final ActivityComponentManager components = new ActivityComponentManager(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate so that views inflated afterwards resolve the app's
    // attributes.
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);
  }

  @Override
  public ActivityComponentManager componentManager() {
    return components;
  }

  @Override
  public Object generatedComponent() {
    return components.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one so that view models declared for Hilt get their
    // dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
