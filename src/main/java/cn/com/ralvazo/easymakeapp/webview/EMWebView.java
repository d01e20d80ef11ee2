/*
 * A WebView that copies every touch event to an optional extra view before handling the event
 * itself. setTempView sets that view; with none set, touches behave as in a plain WebView.
 */
package cn.com.ralvazo.easymakeapp.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class EMWebView extends WebView {


  public EMWebView(Context context) {
    super(context);
  }

  public EMWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EMWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public EMWebView(Context context, AttributeSet attrs, int defStyleAttr,
                   int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public EMWebView(Context context, AttributeSet attrs, int defStyleAttr,
                   boolean privateBrowsing) {
    super(context, attrs, defStyleAttr, privateBrowsing);
  }

  View tempView;

  /**
   * The extra view's return value is ignored, and the result always comes from the WebView's own
   * dispatch, so both views see the same event stream.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    if (tempView != null) {
      tempView.dispatchTouchEvent(ev);
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
  }

  public void setTempView(View tempView) {
    this.tempView = tempView;
  }
}
