/*
 * Static helpers for media files. They derive a MIME type and a coarse media kind from a path,
 * read a video's duration, hash strings to lowercase hex, and name new files in a folder.
 * GalleryFileBuilder chains mimeTypeFromUrl, typeOfMedia and videoDuration. createUniqueFile
 * combines a millisecond timestamp with md5Hex of a random UUID, so files made in the same
 * millisecond still get distinct names.
 */
package app.files;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class MediaFilesKt {
    private static final String TAG_DATE_FORMAT = "yyyyMMdd_HHmmssSSS";

    /**
     * Lower-cases the path, takes the text after its last dot and looks that up in the platform
     * MimeTypeMap. "/a/B.JPG" gives "jpg" and then "image/jpeg". A path with no dot, an empty path
     * or an unknown extension returns "" rather than null.
     */
    public static final String mimeTypeFromUrl(String url) {
        String lowerCase;
        if (TextUtils.isEmpty(url)) {
            lowerCase = "";
        } else {
            lowerCase = url.toLowerCase(Locale.ROOT);
        }
        int dotIndex = kotlin.text.StringsKt.lastIndexOf(lowerCase, '.', kotlin.text.StringsKt.getLastIndex(lowerCase), false);
        if (dotIndex < 0) {
            lowerCase = "";
        } else {
            lowerCase = lowerCase.substring(dotIndex + 1);
        }
        if (!MimeTypeMap.getSingleton().hasExtension(lowerCase)) {
            return "";
        }
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase);
        if (mimeTypeFromExtension == null) {
            mimeTypeFromExtension = "";
        }
        return TextUtils.isEmpty(mimeTypeFromExtension) ? "" : mimeTypeFromExtension;
    }

    /**
     * Opens the file with a MediaPlayer only to read its duration in milliseconds. Any failure
     * gives 0, and the player is released on every path.
     */
    public static final long videoDuration(String filePath) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (Exception ignored) {
            return 0L;
        } finally {
            mediaPlayer.release();
        }
    }

    /**
     * Returns 2 when the MIME type contains "video", otherwise 1 when it contains "image",
     * otherwise 0. An empty type gives 0.
     */
    public static final int typeOfMedia(String mimeType) {
        return StringsKt.contains(mimeType, "video", false) ? 2 : StringsKt.contains(mimeType, "image", false) ? 1 : 0;
    }

    public static final String md5Hex(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(Charsets.UTF_8));
            String hex = "";
            for (byte b : digest) {
                // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 digest
                // yields a 32-character string.
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                hex = hex + format;
            }
            return hex;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final File newJpgFile(File file) {
        return createUniqueFile(file, ".jpg");
    }

    public static final File newMp4File(File file) {
        return createUniqueFile(file, ".mp4");
    }

    /**
     * If the path is an existing regular file, it is deleted and a directory is made in its place.
     * The returned File is only a name inside that directory and is not created on disk here.
     */
    public static final File createUniqueFile(File file, String extension) {
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is the local time in yyyyMMdd_HHmmssSSS form, an underscore, the 32-character
        // MD5 hex of a fresh UUID, and the given extension.
        String format = new SimpleDateFormat(TAG_DATE_FORMAT, Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        String uuid = UUID.randomUUID().toString();
        return new File(file, format + "_" + md5Hex(uuid) + extension);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
