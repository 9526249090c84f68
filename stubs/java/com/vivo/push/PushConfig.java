package com.vivo.push;

/**
 * Stand-in for the push SDK's configuration (the push service is not on this machine): only
 * whether the user agreed to the privacy statement, as PushUtils sets it.
 */
public class PushConfig {

    private final boolean mAgreePrivacyStatement;

    private PushConfig(Builder builder) {
        mAgreePrivacyStatement = builder.mAgreePrivacyStatement;
    }

    public boolean isAgreePrivacyStatement() {
        return mAgreePrivacyStatement;
    }

    public static class Builder {
        private boolean mAgreePrivacyStatement;

        public Builder agreePrivacyStatement(boolean agree) {
            mAgreePrivacyStatement = agree;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
