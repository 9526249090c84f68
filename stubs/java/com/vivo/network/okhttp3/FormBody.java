package com.vivo.network.okhttp3;

/**
 * Stand-in for the network SDK's form body. Builder: a = add a field.
 */
public class FormBody extends RequestBody {
    FormBody(okhttp3.FormBody delegate) {
        super(delegate);
    }

    public static class Builder {
        private final okhttp3.FormBody.Builder delegate = new okhttp3.FormBody.Builder();

        public Builder a(String name, String value) {
            delegate.add(name, value);
            return this;
        }

        public FormBody build() {
            return new FormBody(delegate.build());
        }
    }
}
