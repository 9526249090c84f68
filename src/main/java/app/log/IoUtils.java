/*
 * Small stream helpers: closing without throwing, and reading a whole file into memory.
 */
package app.log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;

public final class IoUtils {
    /**
     * Null is accepted, and any exception from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Reads the file in 1 KB chunks into a growing buffer and returns all of its bytes. On any
     * failure it logs and returns null, and the finally block closes the stream on every path.
     */
    public static byte[] readBytes(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int n;
            while ((n = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            fis.close();
            byte[] data = bos.toByteArray();
            bos.close();
            return data;
        } catch (Exception e) {
            H5Log.error("IoUtils", e);
            return null;
        } finally {
            closeQuietly(fis);
        }
    }
}
