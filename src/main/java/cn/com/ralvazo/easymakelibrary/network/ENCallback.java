package cn.com.ralvazo.easymakelibrary.network;

/**
 * Outcome of an ENHttp call; runs on the HTTP client's thread.
 */
public interface ENCallback {
    void onFailure(ENRequest request, Exception e);

    void onResponse(ENRequest request, ENResponse response);
}
