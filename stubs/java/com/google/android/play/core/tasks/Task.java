package com.google.android.play.core.tasks;

import java.util.function.Consumer;

/**
 * Stand-in for Play's task result: already complete, it calls the matching listener at once.
 */
public final class Task<T> {
    private final T result;
    private final Exception error;

    private Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forError(Exception error) {
        return new Task<>(null, error);
    }

    /**
     * Calls the listener at once here; Play calls it later, on the main thread.
     */
    public Task<T> addOnSuccessListener(Consumer<T> listener) {
        if (error == null) {
            listener.accept(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(Consumer<Exception> listener) {
        if (error != null) {
            listener.accept(error);
        }
        return this;
    }
}
