/*
 * Lets WorkManager build a SyncWorker through a Hilt worker factory. create reads the singleton
 * component once, then calls get on its two providers in the order of the SyncWorker constructor's
 * arguments, after the given context and parameters.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.quadatro.app.presentation.workers.SyncWorker;

public class SyncWorkerFactory implements WorkerAssistedFactory {
  public final ApplicationComponentImpl component;

  @Override
  public ListenableWorker create(Context context, WorkerParameters parameters) {
    ApplicationComponentImpl singletonComponent = component.singletonComponent;
    return new SyncWorker(context, parameters, singletonComponent.syncDependencyProvider.get(),
            singletonComponent.syncSecondDependencyProvider.get());
  }

  public SyncWorkerFactory(ApplicationComponentImpl component) {
    this.component = component;
  }
}
