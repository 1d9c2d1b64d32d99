/*
 * Produces JPEG thumbnails for videos and images and caches them as files in a GalleryCache
 * folder, keyed by the MD5 of the source path string. Both getters first check thumbnailFile(path)
 * and return its absolute path if it exists. Otherwise, videos take one frame from
 * MediaMetadataRetriever. Images are decoded down-sampled toward 360 pixels and rotated by their
 * EXIF orientation. The result is written at quality 80. Every failure returns an empty string
 * instead of throwing, and the thumbnail file is deleted in the catch branches that handle write
 * errors.
 */
package app.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.exifinterface.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class ThumbnailCache {
    /**
     * Extension for cache files; their content is JPEG whatever the extension says.
     */
    private static final String THUMBNAIL_FORMAT = ".album";
    private static final int THUMBNAIL_QUALITY = 80;
    /**
     * Target edge length in pixels, used both to decide whether to down-sample an image and to
     * compute the factor.
     */
    private static final int THUMBNAIL_SIZE = 360;
    public final File thumbnailDir;

    static {
        new Companion(null);
    }

    /**
     * Uses the shared external storage root when it is mounted and writable, otherwise the app's
     * private files directory. A plain file already at that path is deleted so the directory can
     * be made.
     */
    public ThumbnailCache(Context context) {
        File file;
        if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted") && Environment.getExternalStorageDirectory().canWrite()) {
            file = new File(Environment.getExternalStorageDirectory(), "GalleryCache");
        } else {
            file = new File(context.getFilesDir(), "GalleryCache");
        }
        this.thumbnailDir = file;
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdir();
        }
    }

    public final String getVideoThumbnail(String videoPath) {
        Bitmap frameAtTime;
        String absolutePath;
        if (TextUtils.isEmpty(videoPath)) {
            return "";
        }
        // A cache hit skips all decoding. The key depends only on the path string, so the same
        // video reached by two different paths is cached twice.
        File thumbnailFile = thumbnailFile(videoPath);
        if (thumbnailFile.exists()) {
            absolutePath = thumbnailFile.getAbsolutePath();
        } else {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                // Network URLs go through the setDataSource overload that takes a header map
                // (empty here); local paths use the plain overload.
                if (URLUtil.isNetworkUrl(videoPath)) {
                    mediaMetadataRetriever.setDataSource(videoPath, new HashMap());
                } else {
                    mediaMetadataRetriever.setDataSource(videoPath);
                }
                // If no frame can be returned, the compress call below throws on the null bitmap.
                // That lands in the catch, which deletes the just-created file and returns "".
                frameAtTime = mediaMetadataRetriever.getFrameAtTime();
                thumbnailFile.createNewFile();
                FileOutputStream videoOutputStream = new FileOutputStream(thumbnailFile);
                boolean compressed;
                try {
                    compressed = frameAtTime.compress(Bitmap.CompressFormat.JPEG, THUMBNAIL_QUALITY, videoOutputStream);
                } finally {
                    videoOutputStream.close();
                }
                // When compress reports failure, the file may hold partial data, so it is deleted
                // and "" is returned.
                if (compressed) {
                    absolutePath = thumbnailFile.getAbsolutePath();
                } else {
                    thumbnailFile.delete();
                    absolutePath = "";
                }
            } catch (Exception ignored) {
                thumbnailFile.delete();
                absolutePath = "";
            } finally {
                // Release is wrapped in its own try, so an error while releasing cannot override
                // the path or "" already chosen.
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return absolutePath;
    }

    public final String getImageThumbnail(String imagePath) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(imagePath)) {
            return "";
        }
        // Unlike videos, images must exist as local files; a URL or a missing path returns ""
        // before the cache is even checked.
        if (!new File(imagePath).exists()) {
            return "";
        }
        final File thumbnailFile = thumbnailFile(imagePath);
        if (thumbnailFile.exists()) {
            return thumbnailFile.getAbsolutePath();
        }
        File file = new File(imagePath);
        if (file.exists()) {
            try {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass decodes only the bounds, learning width and height without
                // allocating pixel memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(bufferedInputStream, null, options);
                bufferedInputStream.close();
                int rotation = 0;
                options.inJustDecodeBounds = false;
                int i = options.outWidth;
                // Any side over 360 triggers sampling, using the smaller of the two rounded ratios
                // so the shorter side stays near or above 360. Example: 4000x3000 gives
                // round(11.1)=11 and round(8.3)=8, so a factor of 8 is requested. An image within
                // 360x360, or one whose bounds failed to decode (-1), uses 1.
                options.inSampleSize = (i > THUMBNAIL_SIZE || options.outHeight > THUMBNAIL_SIZE) ? Math.min(Math.round(i / (float) THUMBNAIL_SIZE), Math.round(options.outHeight / (float) THUMBNAIL_SIZE)) : 1;
                boolean decoded = false;
                Bitmap decodedBitmap = null;
                // Retry with a coarser sample size until decoding succeeds.
                while (!decoded) {
                    BufferedInputStream bufferedInputStream2 = new BufferedInputStream(new FileInputStream(file));
                    try {
                        decodedBitmap = BitmapFactory.decodeStream(bufferedInputStream2, null, options);
                        decoded = true;
                    } catch (Exception | OutOfMemoryError e) {
                        options.inSampleSize = Math.max(options.inSampleSize, 1) * 2;
                    }
                    bufferedInputStream2.close();
                }
                String lowerCase = imagePath.toLowerCase(Locale.ROOT);
                // EXIF orientation is read only for .jpg or .jpeg paths. Values 3, 6 and 8 map to
                // 180, 90 and 270 degrees; any other value or a read error leaves the bitmap
                // unrotated.
                if (kotlin.text.StringsKt.endsWith(lowerCase, ".jpg", false) || kotlin.text.StringsKt.endsWith(lowerCase, ".jpeg", false)) {
                    try {
                        int orientation = new ExifInterface(imagePath).getAttributeInt("Orientation", 1);
                        if (orientation == 3) {
                            rotation = 180;
                        } else if (orientation == 6) {
                            rotation = 90;
                        } else if (orientation == 8) {
                            rotation = 270;
                        }
                    } catch (Exception ignored) {
                    }
                    if (rotation > 0) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(rotation);
                        Bitmap rotated = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);
                        // createBitmap may hand back the same object. The source is recycled only
                        // when a distinct rotated bitmap was made, so the bitmap kept is never one
                        // that was recycled.
                        if (!Intrinsics.areEqual(rotated, decodedBitmap)) {
                            decodedBitmap.recycle();
                            bitmap = rotated;
                        } else {
                            bitmap = decodedBitmap;
                        }
                    } else {
                        bitmap = decodedBitmap;
                    }
                } else {
                    bitmap = decodedBitmap;
                }
            } catch (Exception ignored) {
            }
        }
        // A null here covers a decode that returned null, a missing file and any exception during
        // decoding or rotation.
        if (bitmap == null) {
            return "";
        }
        // The whole JPEG is encoded into memory first, so the cache file is only created and
        // written once encoding has finished.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, THUMBNAIL_QUALITY, byteArrayOutputStream);
        try {
            byteArrayOutputStream.close();
            thumbnailFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(thumbnailFile);
            try {
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            return thumbnailFile.getAbsolutePath();
        } catch (Exception ignored) {
            thumbnailFile.delete();
            return "";
        }
    }

    /**
     * The cache name is the 32-character lowercase MD5 hex of the UTF-8 path plus ".album". Any
     * exception from hashing is rethrown unchecked.
     */
    public final File thumbnailFile(String path) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(path.getBytes(Charsets.UTF_8));
            String hex = "";
            for (byte b : digest) {
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                hex = hex + format;
            }
            String fileName = hex + THUMBNAIL_FORMAT;
            return new File(this.thumbnailDir, fileName);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
