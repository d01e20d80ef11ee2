/*
 * Reports a failed request as error type 1, with one of the codes listed in the class comment and
 * the exception that caused it.
 */
package cn.com.ralvazo.easymakelibrary.network;

import cn.com.ralvazo.easymakelibrary.IError;

/**
 * The request did not get a usable answer: 1 connection failure, 2 timeout, 3 body not readable.
 */
public class NetWorkError implements IError {
    int code;
    Exception exception;

    public NetWorkError(int code, Exception exception) {
        this.code = code;
        this.exception = exception;
    }

    @Override
    public int errorType() {
        return 1;
    }

    @Override
    public int errorCode() {
        return code;
    }

    @Override
    public String errorMessage() {
        // Is null when no exception was given, so callers must handle a null message.
        return exception == null ? null : exception.getMessage();
    }

    @Override
    public Throwable throwable() {
        return exception;
    }

    @Override
    public String toString() {
        return "NetWorkError{" + code + ", " + exception + "}";
    }
}
