package cn.com.ralvazo.easymakelibrary.network;

/**
 * An HTTP response as ENHttp hands it on.
 */
public interface ENResponse {
    int code();

    ENResponseBody body();

    ENHeaders headers();
}
