/*
 * Treats a page as full once its item count reaches 20.
 */
package app.recycler;

public class PageChecks {

    public static boolean isPageFull(int count) {
        return count >= 20;
    }
}
