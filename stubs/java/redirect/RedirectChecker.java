package redirect;

/** Stand-in for the web-turbo SDK: whether the page's task pattern has been redirected (never here). */
public class RedirectChecker {
    public static boolean isRedirected(String taskRegex) {
        return false;
    }
}
