/*
 * Keeps the device's total RAM, in whole GB, in DataPrefs under the key "MEM" and exposes it
 * through a lazily created singleton. initMemory must run first: when the stored value is missing
 * (-1) or 0, it reads /proc/meminfo on a ThreadPoolUtils worker and stores the result.
 * getTotalMemory only reads the stored value. A failed read stores 0, so the next initMemory tries
 * again.
 */
package com.vivo.website.core.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.executor.ThreadPoolUtils;
import app.abe.DataPrefs;

public class MemInfoManager {
    private static final String TAG = "DeviceMemInfoManager";
    private static final String MEM_KEY = "MEM";
    /**
     * Marks a value that was never measured; getTotalMemory reports it as 0.
     */
    private static final int DEFAULT_MEM_INFO = -1;

    public static MemInfoManager getInstance() {
        return MemInfoManager.instanceHolder.getValue();
    }

    private MemInfoManager() {
    }

    private static final LazyValue<MemInfoManager> instanceHolder = new LazyValue<MemInfoManager>() {
        @Override
        protected MemInfoManager compute() {
            return new MemInfoManager();
        }
    };

    private int getMemFromSp() {
        return DataPrefs.getInstance().getInt(MEM_KEY, DEFAULT_MEM_INFO);
    }

    private void saveMemToSp(int value) {
        DataPrefs.getInstance().putInt(MEM_KEY, value);
    }

    /**
     * 获取内存大小
     * @return GB
     */
    public int getTotalMemory() {
        // Returns 0 until the background read has stored a value, and also after a failed read.
        return Math.max(getMemFromSp(), 0);
    }

    public void initMemory() {
        int memFromSp = getMemFromSp();
        // A positive stored value is trusted and never re-read.
        if (memFromSp <= 0) {
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    int totalMemory = readTotalMemory();
                    saveTotalMemory(MemInfoManager.this, totalMemory);
                    LogUtils.debug(TAG, "init memory " + totalMemory + "GB ");
                }
            });
        } else {
            LogUtils.debug(TAG, "init memory from sp " + memFromSp + "GB ");
        }
    }

    static void saveTotalMemory(MemInfoManager memInfoManager, int totalMemory) {
        memInfoManager.saveMemToSp(totalMemory);
    }

    static int readTotalMemory() {
        return  readMemInfoFile();
    }

    /**
     * read memory info file.
     *
     * @return total physical ram size in GB, 0 on failure.
     */
    private static int readMemInfoFile() {
        // The pattern is anchored, so a line must be exactly "MemTotal:", whitespace, digits and "
        // kB", for example "MemTotal:  5800000 kB".
        Pattern pattern = Pattern.compile("^MemTotal:\\s+([0-9]+) kB$");
        FileReader fr = null;
        try {
            fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr);
            try {
                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        LogUtils.warn(TAG, "/proc/meminfo lacks a MemTotal entry?");
                        return 0;
                    }
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.find()) {
                        int totalSize = Integer.parseInt(matcher.group(1));
                        // Converts kB to GB, rounding up: 5 800 000 kB / 1024 / 1024 ≈ 5.53, so 6
                        // is returned. Totals of 1024 kB or less count as invalid.
                        if (totalSize > 1024) {
                            return (int) Math.ceil(((float) totalSize) / 1024.0f / 1024.0f);
                        }
                        LogUtils.warn(TAG, "Invalid /proc/meminfo total size in kB: " + matcher.group(1));
                        return 0;
                    }
                }
            } finally {
                br.close();
            }
        } catch (Exception e2) {
            LogUtils.warnWithThrowable(TAG, "Cannot get total physical size from /proc/meminfo", e2);
            return 0;
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (Exception e2) {
                    LogUtils.warnWithThrowable(TAG, "Cannot get total physical size from /proc/meminfo", e2);
                    return 0;
                }
            }
        }
    }
}
