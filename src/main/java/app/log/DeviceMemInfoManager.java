/*
 * Reads total physical memory from /proc/meminfo when the singleton is built and reports it
 * rounded up to whole gigabytes. The constructor calls refresh, which stores the megabyte figure
 * in an atomic field; getTotalMemoryGb converts that figure and keeps the result in a static
 * cache. Two static helpers report the large heap memory class and whether the app's flags request
 * a large heap.
 */
package app.log;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceMemInfoManager {
    private static final LazySingleton<DeviceMemInfoManager> holder = new LazySingleton<DeviceMemInfoManager>() {
        @Override
        protected DeviceMemInfoManager create() {
            return new DeviceMemInfoManager();
        }
    };
    /**
     * Zero means not yet computed; once positive, this value is returned without looking at
     * totalMemoryMb again, even after a later refresh.
     */
    private static int cachedTotalGb = 0;
    /**
     * Megabytes from the last read: -1 before the first refresh, and 0 when reading failed or the
     * value was rejected.
     */
    private final AtomicInteger totalMemoryMb = new AtomicInteger(-1);

    private DeviceMemInfoManager() {
        refresh();
    }

    /**
     * Scans the lines for the anchored MemTotal entry and converts kB to MB by integer division,
     * e.g. "MemTotal: 3809932 kB" gives 3720 MB. A value of 1024 kB or less, a missing entry or
     * any exception returns 0.
     */
    private static int readTotalMemoryMb() {
        Pattern total = Pattern.compile("^MemTotal:\\s+([0-9]+) kB$");
        try (FileReader fileReader = new FileReader("/proc/meminfo");
             BufferedReader reader = new BufferedReader(fileReader)) {
            String line;
            while ((line = reader.readLine()) != null) {
                final Matcher matcher = total.matcher(line);
                if (matcher.find()) {
                    final int totalKb = Integer.parseInt(matcher.group(1));
                    if (totalKb <= 1024) {
                        H5Log.warn("DeviceMemInfoManager", "Invalid /proc/meminfo total size in kB: " + matcher.group(1));
                        return 0;
                    }
                    return totalKb / 1024;
                }
            }
            H5Log.warn("DeviceMemInfoManager", "/proc/meminfo lacks a MemTotal entry?");
            return 0;
        } catch (Exception e) {
            H5Log.warn("DeviceMemInfoManager", "Cannot get total physical size from /proc/meminfo", e);
            return 0;
        }
    }

    public static DeviceMemInfoManager getInstance() {
        return holder.get();
    }

    @TargetApi(11)
    public static int getLargeMemoryClassMb(final ActivityManager manager) {
        return manager.getLargeMemoryClass();
    }

    @TargetApi(11)
    public static boolean isLargeHeap(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    public int getTotalMemoryGb() {
        if (cachedTotalGb > 0) {
            return cachedTotalGb;
        }
        final int totalMb = totalMemoryMb.get();
        if (totalMb <= 0) {
            return 0;
        }
        // Rounds up, so 3720 MB gives ceil(3.63) = 4 GB.
        cachedTotalGb = (int) Math.ceil(totalMb / 1024.0f);
        return cachedTotalGb;
    }

    public void refresh() {
        totalMemoryMb.set(readTotalMemoryMb());
        // The log message calls getTotalMemoryGb, so the first successful refresh also fills the
        // static cache.
        H5Log.debug("DeviceMemInfoManager", "device memory " + getTotalMemoryGb() + "GB " + Thread.currentThread().getName());
    }
}
