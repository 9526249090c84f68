package com.vivo.ic.webkit;

/** Stand-in for the maker's web-view SDK: the answer to a page's location prompt. */
public class GeolocationPermissions {

    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
