package cn.com.ralvazo.easymakelibrary.network;

import java.io.IOException;
import java.io.InputStream;

/**
 * Body of an ENResponse, read either as a stream or as text.
 */
public interface ENResponseBody {
    InputStream byteStream();

    String string() throws IOException;
}
