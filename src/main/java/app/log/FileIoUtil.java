/*
 * Copies and deletes file trees. copyDirectory walks the source listing, passes plain files to
 * copyFile and recurses into every other entry. deleteRecursively removes the children depth first
 * and then the directory itself. Errors are logged and not thrown to the caller.
 */
package app.log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileIoUtil {
    public static void copyDirectory(File src, File dst) {
        H5Log.debug("FileIoUtil", "copyDir " + src.getPath() + "->" + dst.getAbsolutePath());
        // mkdir creates only the last path element, so the parent directories of dst must already
        // exist.
        if (!dst.exists()) {
            dst.mkdir();
        }
        // listFiles returns null when src is not a listable directory; then nothing is copied
        // beyond creating dst.
        File[] files = src.listFiles();
        if (files != null) {
            for (File f : files) {
                // Any entry that is not a plain file, such as a special file, takes the directory
                // branch.
                if (f.isFile()) {
                    copyFile(new File(src + "/" + f.getName()), new File(dst + "/" + f.getName()));
                } else {
                    copyDirectory(new File(src + "/" + f.getName()), new File(dst + "/" + f.getName()));
                }
            }
        }
    }

    /**
     * Streams the bytes through a 1 KB buffer and overwrites dst if it exists. An exception from
     * opening, reading or writing is logged, and the finally block still closes both streams,
     * output first.
     */
    public static void copyFile(File src, File dst) {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;

        try {
            in = new BufferedInputStream(new FileInputStream(src));
            out = new BufferedOutputStream(new FileOutputStream(dst));

            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (FileNotFoundException e) {
            H5Log.error("FileIoUtil", e);
        } catch (IOException e) {
            H5Log.error("FileIoUtil", e);
        } catch (Exception e) {
            H5Log.error("FileIoUtil", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    H5Log.error("FileIoUtil", e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    H5Log.error("FileIoUtil", e);
                }
            }
        }
    }

    public static void deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isFile()) {
                if (!file.delete()) {
                    H5Log.info("FileIoUtil", "delete file " + file.getPath() + " failed");
                }
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                // An empty or unlistable directory goes straight to its own delete. A non-empty
                // one must have its children removed first, because File.delete fails on a
                // directory that still has entries.
                if (files != null && files.length != 0) {
                    for (File item : files) {
                        deleteRecursively(item);
                    }
                    if (!file.delete()) {
                        H5Log.info("FileIoUtil", "delete file " + file.getPath() + "failed");
                    }
                } else {
                    if (!file.delete()) {
                        H5Log.info("FileIoUtil", "delete file " + file.getPath() + " failed");
                    }
                }
            }
        }
    }
}
