/*
 * Builds the name*version*sha256 key shared by download requests and the file cache.
 */
package app.modeldownload;

class ModelKeys {

    protected static String buildModelKey(String name, String version, String sha256) {
        return name + "*" + version + "*" + sha256;
    }
}
