/*
 * Holds a context, an int of flags and an asset name, as read by FileUtils.readAssetBytes.
 */
package t5;

import android.content.Context;

public class AssetSource {
  private final Object context;
  private final int flags;
  private String assetName;

  public AssetSource(Object context, int flags, String assetName) {
    this.context = context;
    this.flags = flags;
    this.assetName = assetName;
  }

  public Context getContext() {
    // Stored as Object, so a non-Context value fails here with ClassCastException.
    return (Context) this.context;
  }

  public String getAssetName() {
    return this.assetName;
  }

}
