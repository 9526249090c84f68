/*
 * Calls Throwable.addSuppressed directly when the Android SDK_INT is 19 or higher, or cannot be
 * read. On lower levels it falls back to the reflective lookup in ThrowableSuppressor.
 */
package galvatia

import app.services.ThrowableSuppressor

internal open class AndroidThrowableSuppressor : ThrowableSuppressor() {

    private object SdkIntHolder {
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    private fun isSdkAtLeast(sdkInt: Int): Boolean = (SdkIntHolder.sdkInt?.let { it >= sdkInt } ?: true)

    override fun addSuppressedSafe(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedSafe(cause, exception)
        }
    }
}
