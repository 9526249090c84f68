/*
 * Builds a value lazily: get calls create on first use only, with double-checked locking on this
 * and a volatile field.
 */
package app.log;

public abstract class LazySingleton<T> {
    private volatile T value;

    protected abstract T create();

    public final T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create();
                }
            }
        }
        return value;
    }
}
