package cn.com.ralvazo.easymakelibrary.network;

import cn.com.ralvazo.easymakelibrary.IError;

/**
 * The server answered with an HTTP status other than 200, or with a body that could not be read.
 */
public class ServiceError implements IError {
    int code;
    String message;

    public ServiceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int errorType() {
        return 2;
    }

    @Override
    public int errorCode() {
        return code;
    }

    @Override
    public String errorMessage() {
        return message;
    }

    @Override
    public Throwable throwable() {
        return null;
    }

    @Override
    public String toString() {
        return "ServiceError{" + code + ", " + message + "}";
    }
}
