package com.vivo.seckeysdk;

import android.content.Context;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.util.Map;

/**
 * Stand-in for the security-key SDK's transport cipher. Its keys live in the device's secure
 * element, which this host does not have: getInstanceForTransmitOnly finds no key and answers
 * null, so callers keep their plain parameters and texts.
 */
public class SecurityKeyCipher {

    private SecurityKeyCipher() {
    }

    public static SecurityKeyCipher getInstanceForTransmitOnly(Context context, String regionConfig) {
        return null;
    }

    public String decryptResponse(String src) throws SecurityKeyException {
        throw new SecurityKeyException("no transport key on this device", -1);
    }

    public Map<String, String> toSecurityMapV2(Map<String, String> params, int mode) throws SecurityKeyException {
        throw new SecurityKeyException("no transport key on this device", -1);
    }
}
