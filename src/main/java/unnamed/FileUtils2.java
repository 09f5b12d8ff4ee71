/*
 * Compresses and decompresses gzip in memory, and picks a directory for app files.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Gzip of request bodies and responses. */
public final class FileUtils2 {
    private FileUtils2() {
    }

    public static byte[] gzipCompress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        // The try block has already closed the gzip stream, which writes the gzip trailer; reading
        // the bytes before the close would give an incomplete stream.
        return out.toByteArray();
    }

    public static String decodeGzipText(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 once the data is used up, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The app's external files dir of the given type (internal files dir when no external storage). */
    public static java.io.File getExternalDir(android.content.Context context, String type) {
        java.io.File dir = context.getExternalFilesDir(type);
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files dir is used instead.
        return dir != null ? dir : context.getFilesDir();
    }
}
