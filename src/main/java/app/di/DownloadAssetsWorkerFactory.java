/*
 * Lets WorkManager build a DownloadAssetsWorker through a Hilt worker factory. create forwards the
 * given context and parameters together with the dependency obtained from the singleton
 * component's provider, whose get is called once per worker created.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.quadatro.app.presentation.workers.DownloadAssetsWorker;

public class DownloadAssetsWorkerFactory implements WorkerAssistedFactory {
  public final ApplicationComponentImpl component;

  @Override
  public ListenableWorker create(Context context, WorkerParameters parameters) {
    return new DownloadAssetsWorker(context, parameters,
            component.singletonComponent.downloadAssetsDependencyProvider.get());
  }

  public DownloadAssetsWorkerFactory(ApplicationComponentImpl component) {
    this.component = component;
  }
}
