package model;

/**
 * Base of the data models that a presenter takes from {@link ModelRegistry}: a model loads its
 * data and answers through a {@link ModelCallback}.
 */
public abstract class BaseModel {

    public interface ModelCallback<T> {
        void onSuccess(int status, String message, T data, int requestId);

        void onFailure(int status, String message, T data, int requestId);
    }
}
