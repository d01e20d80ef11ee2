package cn.com.ralvazo.easymakeapp.webview;

/**
 * What a page's JS commands ask of the screen that hosts the WebView; the default does nothing.
 */
public class WebViewDelegate {

    /**
     * The page asks to follow (attention true) or unfollow a JinYun account.
     */
    public void attentionClick(String uuid, String jinYunId, boolean attention) {
    }

    /**
     * The page reported that it failed to load.
     */
    public void webViewLoadError() {
    }
}
