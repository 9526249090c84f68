package com.vivo.network.okhttp3;

/**
 * Stand-in for the network SDK's request under its short name; a_2 is its builder (b = build).
 */
public class z_2 extends Request {
    z_2(okhttp3.Request delegate) {
        super(delegate);
    }

    public static class a_2 extends Request.Builder {
        @Override
        public a_2 p(String url) {
            super.p(url);
            return this;
        }

        @Override
        public a_2 a(String name, String value) {
            super.a(name, value);
            return this;
        }

        public z_2 b() {
            return new z_2(delegate.build());
        }
    }
}
