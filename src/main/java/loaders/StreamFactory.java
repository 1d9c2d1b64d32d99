package loaders;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import requests.LoadRequest;

/**
 * Glide ModelLoader from a LoadRequest to the bytes of its file.
 */
public final class StreamFactory implements ModelLoader<LoadRequest, InputStream> {

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull LoadRequest model, int width, int height, @NonNull Options options) {
    return new LoadData<>(new ObjectKey(model), new Fetcher(model));
  }

  @Override
  public boolean handles(@NonNull LoadRequest model) {
    return true;
  }

  /** Registered in the app's Glide module. */
  public static final class Factory implements ModelLoaderFactory<LoadRequest, InputStream> {
    @NonNull
    @Override
    public ModelLoader<LoadRequest, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new StreamFactory();
    }

    @Override
    public void teardown() {
    }
  }

  private static final class Fetcher implements DataFetcher<InputStream> {
    private final LoadRequest request;
    private InputStream stream;

    Fetcher(LoadRequest request) {
      this.request = request;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
      try {
        stream = new FileInputStream(request.path);
        callback.onDataReady(stream);
      } catch (IOException e) {
        callback.onLoadFailed(e);
      }
    }

    @Override
    public void cleanup() {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException ignored) {
        }
      }
    }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
      return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }
}
