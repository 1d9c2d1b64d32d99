/*
 * Loads a whole stream or file into memory and reads big-endian unsigned integers from it through
 * a movable cursor. The constructor copies the stream into data; readByte, and the wider readers
 * built on it, advance position, and seek moves it. Reading or seeking past the end throws
 * EOFException.
 */
package com.quadatro.app.presentation.utils.font;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FontFileReader {
    public static final FontFileReaderCompanion companion = new FontFileReaderCompanion(null);
    public final byte[] data;
    /**
     * Index of the next byte to read; stays between 0 and size inclusive.
     */
    public int position;
    public final int size;

    public FontFileReader(InputStream inputStream) {
        try {
            Intrinsics.checkNotNullParameter(inputStream, "inputStream");
            // The stream is read until its end, and size is the array length.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            this.data = out.toByteArray();
            this.size = this.data.length;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves the constructor exactly as thrown, unwrapped.
            throw rethrow(thrown);
        }
    }

    public FontFileReader(String fileName) throws FileNotFoundException {
        // The file is read fully and closed first; the main constructor then copies those bytes
        // from a memory stream.
        this(openFully(fileName));
    }

    private static InputStream openFully(String fileName) throws FileNotFoundException {
        FileInputStream in = new FileInputStream(new File(fileName));
        try {
            return new ByteArrayInputStream(new FontFileReader(in).data);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public final byte readByte() throws IOException {
        int i = this.position;
        if (i < this.size) {
            byte[] bytes = this.data;
            this.position = i + 1;
            return bytes[i];
        }
        throw new EOFException("Reached EOF, file size=" + this.size);
    }

    public final int readUnsignedByte() throws IOException {
        int b = readByte();
        // Java bytes are signed, so adding 256 maps -1 to 255 and -128 to 128.
        return b < 0 ? b + 256 : b;
    }

    public final long readUInt32() throws IOException {
        // Bytes 0x12 0x34 0x56 0x78 are read in order and shifted in high byte first, giving
        // 0x12345678; using long keeps values of 2^31 and above positive.
        long b = ((((long) readUnsignedByte()) << 8) + ((long) readUnsignedByte())) << 8;
        return (((b + ((long) readUnsignedByte())) << 8) + ((long) readUnsignedByte()));
    }

    public final int readUInt16() throws IOException {
        // High byte first: 0x01 then 0x02 gives 258.
        int b = readUnsignedByte() << 8;
        return b + readUnsignedByte();
    }

    public final void seek(long offset) throws IOException {
        // An offset equal to size is allowed and leaves the cursor at the end, so the next read
        // throws.
        if (offset > ((long) this.size) || offset < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Reached EOF, file size=");
            sb.append(this.size);
            sb.append(" offset=");
            sb.append(offset);
            throw new EOFException(sb.toString());
        }
        this.position = (int) offset;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure lets the unchecked cast pass at run time, so the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }

    public static final class FontFileReaderCompanion {
        public FontFileReaderCompanion() {
        }

        public FontFileReaderCompanion(DefaultConstructorMarker marker) {
        }
    }
}
