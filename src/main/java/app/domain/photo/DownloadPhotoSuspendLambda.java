/*
 * Downloads one photo as a bitmap through Glide and saves it as a JPEG, returning a GalleryFile
 * for it. invokeSuspend picks a URL and blocks on the Glide future. It then picks the public
 * DCIM/Unsplash folder or the app cache dir and writes <id>.jpg unless that file exists. The use
 * case's createMediaItem describes the file. Only newly written files are queued for a media scan,
 * and both branches attach a ThumbnailCache path before returning. invoke and create each build a
 * fresh instance that shares only the use case and photo.
 */
package app.domain.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import app.files.ThumbnailCache;
import app.gallery.MediaUtils;
import app.model.GalleryFile;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.quadatro.app.presentation.utils.graphics.GlideRequestBuilder;
import com.quadatro.app.unsplash.data.model.UnsplashPhoto;
import com.quadatro.app.unsplash.data.model.UnsplashUrls;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;


import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

@DebugMetadata(
   c = "com.quadatro.app.domain.usecase.photo.DownloadUnsplashPhotoUseCase$execute$2",
   f = "DownloadUnsplashPhotoUseCase.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DownloadPhotoSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   // Source of the context, thumbnail cache and scan queue read in invokeSuspend.
   public final DownloadUnsplashPhotoUseCase useCase;
   public final UnsplashPhoto photo;

   @Override
   public Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      Continuation continuation = (Continuation)completion;
      // A new instance per call keeps coroutine state apart; Unit is passed as the starting
      // result, which throwOnFailure accepts.
      return new DownloadPhotoSuspendLambda(this.useCase, photo, continuation).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         kotlin.ResultKt.throwOnFailure(result);
         RequestBuilder manager = MediaUtils.retrieveManagerForContext(this.useCase.context).asBitmap();
         DownloadUnsplashPhotoUseCase owner = this.useCase;
         UnsplashUrls urls = this.photo.getUrls();
         Objects.requireNonNull(owner);
         // Tries medium, large, full, regular, then raw; for example, medium null and large set
         // gives large. If all five are null, an empty string is loaded.
         String photoUrl = urls.getMedium();
         if (photoUrl == null) {
            photoUrl = urls.getLarge();
            if (photoUrl == null) {
               photoUrl = urls.getFull();
               if (photoUrl == null) {
                  photoUrl = urls.getRegular();
                  if (photoUrl == null) {
                     photoUrl = urls.getRaw();
                     if (photoUrl == null) {
                        photoUrl = "";
                     }
                  }
               }
            }
         }
         // get() blocks the current thread until Glide returns the bitmap, and the download
         // happens even when the target file already exists.
         Bitmap bitmap = (Bitmap)((FutureTarget)((GlideRequestBuilder)manager.load(photoUrl)).submit()).get();
         Context context = this.useCase.context;
         Intrinsics.checkNotNullParameter(context, "context");
         File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
         File destFile;
         // The DCIM folder is used only when it resolves and external storage reports mounted;
         // otherwise files go to the app cache dir.
         if (dcimDir != null && Intrinsics.areEqual("mounted", Environment.getExternalStorageState())) {
            destFile = new File(dcimDir, "Unsplash");
            if (!destFile.exists()) {
               destFile.mkdirs();
            }
         } else {
            destFile = context.getCacheDir();
            Intrinsics.checkNotNullExpressionValue(destFile, "{\n            context.cacheDir\n        }");
         }

         // Naming by photo id maps the same photo to the same file, so a repeat download reuses
         // it.
         String fileName = this.photo.getId() + ".jpg";
         File newFile = new File(destFile, fileName);
         GalleryFile mediaItem;
         // An existing file is described as it is, without rewriting or rescanning.
         if (newFile.exists()) {
            mediaItem = DownloadUnsplashPhotoUseCase.createMediaItem(this.useCase, newFile);
         } else {
            newFile.createNewFile();
            FileOutputStream stream = new FileOutputStream(newFile);
            // closeFinally closes the stream on both paths; if compression threw, a failure from
            // close is added as suppressed to the original error.
            try {
               Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
               MediaUtils.compressJpeg(bitmap, stream, 100);
            } catch (Throwable failure) {
               try {
                  throw failure;
               } finally {
                  kotlin.io.CloseableKt.closeFinally(stream, failure);
               }
            }
            kotlin.io.CloseableKt.closeFinally(stream, null);
            mediaItem = DownloadUnsplashPhotoUseCase.createMediaItem(this.useCase, newFile);
            // Only files written here are queued for scanning.
            this.useCase.mediaScanner.scanFile(mediaItem.path);
         }

         ThumbnailCache thumbnailCache = this.useCase.thumbnailProvider;
         String newPath = newFile.getPath();
         Intrinsics.checkNotNullExpressionValue(newPath, "newFile.path");
         mediaItem.setThumbPath(thumbnailCache.getImageThumbnail(newPath));
         return mediaItem;
      } catch (Throwable thrown) {
         // Any failure, including a checked IOException or ExecutionException from get(), is
         // rethrown unchanged.
         throw sneakyThrow(thrown);
      }
   }

   // Arity 2 matches the (scope, completion) shape of invoke.
   public DownloadPhotoSuspendLambda(DownloadUnsplashPhotoUseCase useCase, UnsplashPhoto photo, Continuation completion) {
      super(2, completion);
      this.useCase = useCase;
      this.photo = photo;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)new DownloadPhotoSuspendLambda(this.useCase, photo, (Continuation)completion);
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
