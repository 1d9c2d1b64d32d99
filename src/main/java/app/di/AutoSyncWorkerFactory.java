/*
 * Lets WorkManager build an AutoSyncWorker through a Hilt worker factory. create passes on the
 * context and parameters it receives, plus the dependency from the singleton component's provider,
 * calling that provider's get on every create.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.quadatro.app.presentation.workers.AutoSyncWorker;

public class AutoSyncWorkerFactory implements WorkerAssistedFactory {
  public final ApplicationComponentImpl component;

  @Override
  public ListenableWorker create(Context context, WorkerParameters parameters) {
    return new AutoSyncWorker(context, parameters,
            component.singletonComponent.autoSyncDependencyProvider.get());
  }

  public AutoSyncWorkerFactory(ApplicationComponentImpl component) {
    this.component = component;
  }
}
