package cn.com.ralvazo.easymakelibrary;

/**
 * Result of an SDK call: the data, or null with the error that stopped it.
 */
public interface Callback<T> {
    void onComplete(T result, IError error);
}
