package base;

/**
 * An item of a list that carries its id.
 */
public class BaseItem {
    public final int id;

    public BaseItem(int id) {
        this.id = id;
    }
}
