package helper;

/**
 * Stand-in for the system's file-authorization check that the app-icon refresh calls (the
 * desktop reads the app's icon files from a system folder only after the system has authorized
 * them; that service is not on this host). The system folder it guards is not on this host
 * either, so it authorizes none: even a folder the app made there itself is refused.
 */
public class GlideRequestManager {

    public static AuthorizationResult checkAuthorization(String path) {
        return new AuthorizationResult(-1);
    }

    public static class AuthorizationResult {
        /** 0: authorized; anything else: refused. */
        public final int status;

        AuthorizationResult(int status) {
            this.status = status;
        }
    }
}
