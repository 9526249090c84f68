package tab;

/**
 * Gives the name of the shop category tab that a page belongs to, for the reports of its items.
 */
public interface TabNameProvider {
    String getTabName();
}
