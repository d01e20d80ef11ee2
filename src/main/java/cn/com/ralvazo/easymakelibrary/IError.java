package cn.com.ralvazo.easymakelibrary;

/**
 * An error handed to callbacks. errorType: 1 network failure, 2 HTTP status, 3 result code from
 * the server, 0 local.
 */
public interface IError {
    int errorType();

    int errorCode();

    String errorMessage();

    Throwable throwable();
}
