/*
 * Reads a raw resource as UTF-8 text or an asset as bytes, each in a single read sized by
 * available(). Errors are logged, giving "" for the raw resource and null for the asset.
 */
package t5;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

  public static String readRawResource(Context context, int resId) {
    try {
      InputStream stream = context.getResources().openRawResource(resId);
      byte[] buffer = new byte[stream.available()];
      stream.read(buffer);
      stream.close();
      return new String(buffer, StandardCharsets.UTF_8);
    } catch (Exception e) {
      FreLogger.logError("FileUtils", e.toString());
      return "";
    }
  }

  public static byte[] readAssetBytes(AssetSource source) {
    byte[] buffer = null;
    AssetManager assetManager = source.getContext().getAssets();
    // Both streams close when the block ends, including after an IOException.
    try (InputStream inputStream = assetManager.open(source.getAssetName());
        DataInputStream inD = new DataInputStream(inputStream)) {
      buffer = new byte[inputStream.available()];
      inD.read(buffer);
    } catch (IOException e) {
      FreLogger.logError("FileUtils", e.getMessage());
    }
    return buffer;
  }
}
