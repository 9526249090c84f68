package x5;

import android.content.Context;

import java.io.File;

/**
 * The folder that holds the downloaded model files.
 */
public class ModelFolderUtils {
    public static File getModelFolder(Context context) {
        File folder = new File(context.getFilesDir(), "deviceai_models");
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
        return folder;
    }
}
