// Stand-in for vivo's push SDK configuration.
package com.vivo.push;

public final class PushConfig {
    private PushConfig() {
    }

    public static final class Builder {
        public Builder agreePrivacyStatement(boolean agree) {
            // Ignores agree, unlike vivo's builder, which records it.
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
