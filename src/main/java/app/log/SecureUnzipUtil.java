/*
 * Extracts ZIP archives to a directory in two passes. First, checkZipValid rejects paths
 * containing "../" and scans the central directory through ZipFile to limit the entry count and
 * the declared total size. Then unzip streams the entries with ZipInputStream and counts the bytes
 * actually written against the same quota. Both passes decode entry names with the charset that
 * detectCharset guesses from the first three bytes. Each file written and each directory entry
 * newly created is recorded, so a failed run deletes them again.
 */
package app.log;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * 安全解压工具类，防止出现 ZIP Bomb、ZIP 路径穿越漏洞
 */
public class SecureUnzipUtil {
    /*
     * ZIP目录穿越漏洞演示:
     * 如果没有对解压文件的路径进行安全检查，则攻击者可能实现通过目录穿越的方式解压文件到非法目录，导致安全问题。攻击者只要在ZIP压缩文件里存放名称包含 "../" 的文件，
     * 就可以解压到任意位置
     *
     * ZIP Bomb漏洞：
     * 对解压条目的数量和大小不加检查，也会导致潜在的拒绝服务问题。攻击者可以上传一个超大的ZIP包(称为ZIP Bomb)，即包内文件的数量是有限的(比如只有十几个)，但是文件的大小却有几十G，
     * 甚至达到PB级。一旦这个ZIP包被解压，会导致磁盘穿满，进而导致系统崩溃、拒绝服务
     */
    public static String detectCharset(String path) {
        // Returns "UTF-8" only when the file starts with the UTF-8 byte order mark EF BB BF, "GBK"
        // otherwise. If reading fails it returns an empty string, which makes Charset.forName
        // throw in the callers and so ends their work as a failure.
        String charset = "";
        try {
            File file = new File(path);
            InputStream in = new FileInputStream(file);
            byte[] bom = new byte[3];
            // A single read may return fewer than three bytes. Unread slots stay zero, so files
            // shorter than the mark fall to "GBK".
            in.read(bom);
            in.close();

            if (bom[0] == (byte) 0xEF && bom[1] == (byte) 0xBB && bom[2] == (byte) 0xBF) {
                charset = "UTF-8";
            } else {
                charset = "GBK";
            }
        } catch (IOException e) {
            H5Log.error("SecureUnzipUtil",e);
        }

        return charset;
    }
    private static boolean checkZipValid(String path, String unzipDirectory, long quotaInByte, long maxEntryNum) {
        // Both checks are plain substring tests for "../". Both the archive path and the target
        // directory must also be non-empty.
        if (TextUtils.isEmpty(path) || path.contains("../")) {
            H5Log.debug("SecureUnzipUtil", "invalid ZipFile");
            return false;
        }
        if (TextUtils.isEmpty(unzipDirectory) || unzipDirectory.contains("../")) {
            H5Log.debug("SecureUnzipUtil", "invalid unzip directory");
            return false;
        }
        if (!checkZipEntries(path, quotaInByte, maxEntryNum)) {
            H5Log.debug("SecureUnzipUtil", "check zip file fail");
            return false;
        }
        return true;
    }
    /**
     * Walks the central directory and fails on the first entry whose name contains "../" or whose
     * size is unknown (-1). It also fails on the entry that pushes the count above maxEntryNum or
     * the running declared size above quotaInByte; with maxEntryNum 3000, the 3001st entry fails.
     * Any exception, such as an unreadable archive or a bad charset name, also gives false, and
     * the ZipFile is closed in every case.
     */
    private static boolean checkZipEntries(String path, long quotaInByte, long maxEntryNum) {
        ZipFile zf = null;
        boolean result = true;
        try {
            String charset = detectCharset(path);
            zf = new ZipFile(path, Charset.forName(charset));
            Enumeration<? extends ZipEntry> entries = zf.entries();
            long total = 0L;
            long entryNum = 0L;
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                total += ze.getSize();
                entryNum++;
                if (ze.getName().contains("../") || (entryNum > maxEntryNum) || (total > quotaInByte) || ze.getSize() == -1) {
                    H5Log.debug("SecureUnzipUtil", "invalid filename or size too large or too many files, entryNum=" + entryNum + ", size=" + total);
                    result = false;
                    break;
                }
            }
        } catch (Exception e) {
            H5Log.error("SecureUnzipUtil",e);
            H5Log.debug("SecureUnzipUtil", "invalid zip file");
            result = false;
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    H5Log.error("SecureUnzipUtil",e);
                }
            }
        }
        return result;
    }

    /**
     * A failed delete is only logged and is never reported to the caller.
     */
    private static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        if (!file.delete()) {
            H5Log.debug("SecureUnzipUtil", "delete file error");
        }
    }

    /**
     * Deletes the children before the directory itself, because File.delete does not remove a
     * non-empty directory. A null result from listFiles is treated as having no children.
     */
    private static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                int length = files.length;
                int i = 0;
                while (i < length) {
                    deleteRecursively(files[i]);
                    i++;
                }
            }
        }
        deleteFile(file);
    }

    /**
     * Creates the directory together with any missing parents. A failure is only logged; a later
     * FileOutputStream under a missing parent then throws, and unzip treats that as failure.
     */
    private static void ensureDirectory(File dir) {
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            H5Log.debug("SecureUnzipUtil", "mkirs error");
        }
    }

    /**
     * 解压ZIP文件
     * @param path 要解压的路径
     * @param unzipDirectory 解压到的目录
     * @param quotaInByte ZIP文件解压后最大所占的空间
     * @param maxEntryNum ZIP文件中最大可包含的文件的数量
     * @param delOnException 是否在解压前删除目标位置已存在的同名文件或目录
     * @return 解压成功则返回true，否则返回false
     */
    public static boolean unzip(String path, String unzipDirectory, long quotaInByte, long maxEntryNum, boolean delOnException) {
        // ZIP解压前安全检查
        if (!checkZipValid(path, unzipDirectory, quotaInByte, maxEntryNum)) {
            // When the pre-checks fail, nothing on disk has been touched yet.
            return false;
        }

        // 去除unzipDirectory结尾的File.separator
        final String directorySeparator = File.separator;
        // With "/" as the separator, "/data/out/" becomes "/data/out". A lone "/" is kept, so the
        // root is not reduced to an empty string.
        if (unzipDirectory.endsWith(directorySeparator) && unzipDirectory.length() > directorySeparator.length()) {
            unzipDirectory = unzipDirectory.substring(0, unzipDirectory.length() - directorySeparator.length());
        }

        // The same 4096 serves as the read size and as the headroom in the quota check below.
        final int BUFFER_SIZE = 4096;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedOutputStream bos = null;
        FileInputStream fis = null;
        ZipInputStream zis = null;
        boolean res = true;
        // ZIP已实际解压的文件
        List<File> unzipFileList = new ArrayList<File>();

        try {
            fis = new FileInputStream(path);
            String charset = detectCharset(path);

            //解压时字节计数，防止伪造ZIP数据，解压时实际解压出的文件大小超出配额
            int total = 0;
            // The charset is detected again here, so entry names decode the same way they did
            // during the check.
            zis = new ZipInputStream(new BufferedInputStream(fis), Charset.forName(charset));
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                // Names are checked again because the stream reads local headers, which need not
                // match the central directory that checkZipEntries scanned.
                if (ze.getName().contains("../")) {
                    H5Log.debug("SecureUnzipUtil", "invalid filename");
                    res = false;
                    break;
                }
                File file = new File(unzipDirectory + directorySeparator + ze.getName());

                // With delOnException set, an existing file or directory at the target path is
                // removed first so old content does not mix with the new entry. This removal is
                // not undone when extraction later fails.
                if (delOnException && file.exists()) {
                    deleteRecursively(file);
                }

                if (ze.isDirectory()) {
                    // existed is captured before creation, so a failed run deletes only the
                    // directories this call created and leaves existing ones in place.
                    boolean existed = file.exists();
                    ensureDirectory(file);
                    // Directories created here are recorded as well, so failure cleanup removes them too.
                    if (!existed) {
                        unzipFileList.add(file);
                    }
                } else {
                    File parentFile = file.getParentFile();
                    // Parent directories created here for file entries are not added to
                    // unzipFileList.
                    if (parentFile != null && !parentFile.exists()) {
                        ensureDirectory(parentFile);
                    }

                    // The file is opened, which creates or truncates it, before it is recorded. If
                    // opening throws, this entry has nothing to clean up.
                    FileOutputStream fos = new FileOutputStream(file);
                    // ZIP实际解压文件
                    unzipFileList.add(file);
                    bos = new BufferedOutputStream(fos);

                    try {
                        int count;
                        // The quota keeps one buffer of headroom. With the default 314,572,800
                        // bytes, the run fails once written bytes exceed 314,568,704. Closing zis
                        // ends the loop, because the next read on the closed stream throws
                        // IOException, which the catch below records as failure.
                        while ((count = zis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            bos.write(buffer, 0, count);
                            // 计算解压实际大小
                            total += count;
                            // 如果总解压量即将超过指定值，则停止解压
                            if (total + BUFFER_SIZE > quotaInByte) {
                                // 标记解压失败
                                res = false;
                                // 关闭输入流，解压停止
                                zis.close();
                            }
                        }
                        // 缓冲区刷新
                        bos.flush();
                    } catch (IOException e) {
                        res = false;
                        H5Log.error("SecureUnzipUtil",e);
                    } finally {
                        // bos wraps fos. Both are closed for every entry, whether or not the copy
                        // succeeded.
                        if (bos != null) {
                            IoUtils.closeQuietly(bos);
                        }
                        if (fos != null) {
                            IoUtils.closeQuietly(fos);
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // This also covers an output file that cannot be created, for example when its parent
            // directory is missing.
            res = false;
            H5Log.error("SecureUnzipUtil",e);
        } catch (IOException e) {
            res = false;
            H5Log.error("SecureUnzipUtil",e);
        } catch (Exception e) {
            res = false;
            H5Log.error("SecureUnzipUtil",e);
        } finally {
            if (fis != null) {
                IoUtils.closeQuietly(fis);
            }
            if (zis != null) {
                IoUtils.closeQuietly(zis);
            }
        }

        // 解压失败时，删除已经解压的文件和目录
        if (!res && unzipFileList.size() > 0) {
            // Recorded paths are deleted recursively, so a recorded directory is removed together
            // with everything this run wrote inside it.
            for (File f : unzipFileList ) {
                deleteRecursively(f);
            }
        }

        return res;
    }

    /**
     * 使用默认的限制(300MB和3000个文件)，解压ZIP文件
     * @param path 要解压的路径
     * @param unzipDirectory 解压到的目录
     * @param delOnException 是否在解压前删除目标位置已存在的同名文件或目录
     * @return 解压成功则返回true，否则返回false
     */
    public static boolean unzipWithDefaultLimits(final String path, final String unzipDirectory, final boolean delOnException) {
        // 300 * 1024 * 1024 is 314,572,800 bytes. It fits in an int before being widened to the
        // long parameter.
        return SecureUnzipUtil.unzip(path, unzipDirectory, 300 * 1024 * 1024,
                3000, delOnException);
    }
}
