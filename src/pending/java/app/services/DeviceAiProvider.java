/*
 * Exposes one shared SdkAwareRandom as a ThrowableSuppressor.
 */
package app.services;

import app.random2.SdkAwareRandom;

public final class DeviceAiProvider {
    public static final ThrowableSuppressor provider = (new SdkAwareRandom());
}
