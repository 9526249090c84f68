/*
 * Responds to a broadcast with the DUMP_HIERARCHY action by writing the current activity's decor
 * view hierarchy to a file through ViewHierarchyEncoder. The target file comes from the optional
 * "path" extra, checked by resolveInBase; when the extra is absent it is window_dump.xml in the
 * external files directory. A rejected path is logged and nothing is written, and parent
 * directories are created before the dump.
 */
package com.vivo.website.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;

import java.io.File;
import java.io.IOException;

import app.debug.ViewHierarchyEncoder;

public class DumpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.vivo.a11y.DUMP_HIERARCHY".equals(intent.getAction())) {
            LogUtils.error("DumpReceiver", "onReceive");
            Activity     activity = BaseApplication.getInstance().getCurrentActivity();
            View         view     = activity.getWindow().getDecorView();
            String       ext      = intent.getStringExtra("path");
            final File   base     = context.getExternalFilesDir(null);
            final File   file     = (ext != null) ? resolveInBase(base, ext)
                                                  : new File(base, "window_dump.xml");
            if (file == null) {
                LogUtils.error("DumpReceiver", "path outside files dir: " + ext);
                return;
            }
            final File   parent   = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            ViewHierarchyEncoder.dumpHierarchy(view, file);
        }
    }

    private static File resolveInBase(File base, String name) {
        try {
            // When getExternalFilesDir returns null, the canonical current directory becomes the
            // root; relative names are joined to the root, while absolute names are checked as
            // given.
            File root = (base != null ? base : new File("")).getCanonicalFile();
            File target = new File(name);
            if (!target.isAbsolute()) {
                target = new File(root, name);
            }
            target = target.getCanonicalFile();
            String rootPath = root.getPath();
            // Canonical paths resolve ".." and symbolic links before the prefix test, and the
            // trailing separator keeps a sibling such as /x/files2/a from matching the root
            // /x/files.
            String prefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
            if (target.getPath().startsWith(prefix)) {
                return target;
            }
        } catch (IOException e) {
            LogUtils.error("DumpReceiver", "resolve path " + e);
        }
        return null;
    }
}
