package helper;

import java.io.File;

/**
 * Stand-in for the system's file-authorization check that the app-icon refresh calls (the
 * desktop reads the app's icon files from a system folder only after the system has authorized
 * them; that service is not on this host). Here a folder counts as authorized when it exists and
 * the app can read and write it.
 */
public class GlideRequestManager {

    public static AuthorizationResult checkAuthorization(String path) {
        File dir = new File(path);
        boolean ok = dir.isDirectory() && dir.canRead() && dir.canWrite();
        return new AuthorizationResult(ok ? 0 : -1);
    }

    public static class AuthorizationResult {
        /** 0: authorized; anything else: refused. */
        public final int status;

        AuthorizationResult(int status) {
            this.status = status;
        }
    }
}
