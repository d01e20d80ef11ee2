/*
 * Base of the JavaScript-to-app command set. getCommand maps a message's numeric cmd to a
 * subclass, and MNTJSInterface sets its WebView and delegate before calling execute. Subclasses
 * answer the page through webViewCallJs or webViewReplyCallbacks, which build a javascript: URL
 * and load it through webView.post. jsArgument decides how each argument is written into that
 * call, and ParamsString forces a value to be quoted.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.webkit.WebView;

import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Command {
  final static int CMD_REGISTER = 0;//注册回调
  final static int CMD_FOLLOW = 1;//关注
  final static int CMD_GOTO = 2;//页面跳转
  final static int CMD_SATISFY = 3;//不满意跳转
  final static int CMD_ENLARGE_IMAGE = 4;//图片放大
  final static int CMD_REQ_SERVER = 5;//请求APP转发
  final static int CMD_APP_CALL_JS_RESULT = 6;//APP请求JS后回调
  final static int CMD_SELECTED_WEB_ASSEMBLY = 7;//Web外接组件
  final static int CMD_COMMENT = 8;
  final static int CMD_SIZE_CHANGE = 100;//网页高度改变
  final static int CMD_CREATE_CHECK_SUM = 101;//对应消息的校验和
  final static int CMD_ERROR = 102;//发生错误时

  /**
   * Wraps a string so jsArgument writes it as a quoted JS string even when its text looks like
   * JSON; "{}" becomes the literal "{}" rather than an object.
   */
  protected static class ParamsString {
    String string;

    public ParamsString(String string) {
      this.string = string;
    }

    @Override public String toString() {
      return JSONObject.quote(string);
    }
  }

  /**
   * Non-strings use toString, so a ParamsString comes out quoted and a number comes out bare. A
   * plain String is parsed as one JSON value. Trailing text or a parse failure quotes the whole
   * text, so "12 ab" becomes "\"12 ab\"". A JSON string is quoted again, a number uses
   * JSONObject's number form, and objects, arrays and booleans keep their JSON text, so
   * "{\"a\":1}" stays an object literal. A null param throws at toString, which the posted runners
   * catch and print.
   */
  private static String jsArgument(Object param) {
    if (!(param instanceof String)) {
      return param.toString();
    }
    String text = (String) param;
    try {
      JSONTokener tokener = new JSONTokener(text);
      Object value = tokener.nextValue();
      // nextClean returns 0 only at the end of input, so any non-whitespace after the first value
      // means the text is not a single JSON value.
      if (tokener.nextClean() != 0) {
        return JSONObject.quote(text);
      }
      if (value instanceof String) {
        return JSONObject.quote((String) value);
      }
      if (value instanceof Number) {
        return JSONObject.numberToString((Number) value);
      }
      return value == JSONObject.NULL ? "null" : value.toString();
    } catch (JSONException e) {
      return JSONObject.quote(text);
    }
  }

  WebView webView;
  WebViewDelegate delegate;

  public Command() {
  }

  /**
   * Unknown codes fall to the base Command, whose execute does nothing, so unrecognised messages
   * are ignored and this never returns null. CMD_REQ_SERVER and CMD_SATISFY both produce a
   * SatisfyCommand.
   */
  public static Command getCommand(int CMD) {
    Command command;
    switch (CMD) {
      default:
        command = new Command();
        break;

      case CMD_REGISTER:
        command = new RegisterCommand();
        break;
      case CMD_FOLLOW:
        command = new FollowCommand();
        break;
      case CMD_GOTO:
        command = new GotoCommand();
        break;
      case CMD_SATISFY:
        command = new SatisfyCommand();
        break;
      case CMD_ENLARGE_IMAGE:
        command = new EnlargeImageCommand();
        break;
      case CMD_REQ_SERVER:
        command = new SatisfyCommand();
        break;
      case CMD_APP_CALL_JS_RESULT:
        command = new AppCallJsResultCommand();
        break;
      case CMD_SELECTED_WEB_ASSEMBLY:
        command = new SelectedWebAssemblyCommand();
        break;
      case CMD_COMMENT:
        command = new CommentCommand();
        break;


      case CMD_SIZE_CHANGE:
        command = new HeightChangeCommand();
        break;
      case CMD_CREATE_CHECK_SUM:
        command = new ChecksumCommand();
        break;
      case CMD_ERROR:
        command = new ErrorCommand();
        break;
    }
    return command;
  }

  /**
   * Does nothing here; each subclass overrides it and reads its own fields from the message.
   */
  public void execute(JSONObject jsonObject) throws JSONException {

  }

  public void setDelegate(WebViewDelegate delegate) {
    this.delegate = delegate;
  }

  public void setWebView(WebView webView) {
    this.webView = webView;
  }

  /**
   * With no params this loads javascript:fn(). Otherwise the arguments are joined by commas, so
   * webViewCallJs("f", new ParamsString("id"), 3) loads javascript:f("id",3). setWebView must have
   * been called first. The load is posted to the WebView's thread because bridge calls arrive on a
   * background thread.
   */
  public void webViewCallJs(final String callbackName, final Object... params) {
    webView.post(new Runnable() {
      @Override public void run() {
        if (params == null || params.length == 0) {
          webView.loadUrl("javascript:" + callbackName + "()");
        } else {
          try {
            StringBuilder sb = new StringBuilder();
            sb.append("javascript:")
                .append(callbackName)
                .append("(");
            for (int i = 0; i < params.length; i++) {
              if (i > 0) {
                sb.append(",");
              }
              sb.append(jsArgument(params[i]));
            }
            sb.append(")");
            ENLog.d("Command", "call=>" + sb.toString());
            webView.loadUrl(sb.toString());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      }
    });
  }

  /**
   * The uuid always comes first and is quoted, and each param follows after a comma; uuid "u1"
   * with param "-1" gives javascript:cb("u1",-1). params must not be null, and an empty array
   * yields cb("u1").
   */
  public void webViewReplyCallbacks(final String callbackName, final String uuid, final Object... params) {
    webView.post(new Runnable() {
      @Override public void run() {
        try {
          StringBuilder sb = new StringBuilder();
          sb.append("javascript:")
              .append(callbackName)
              .append("(")
              .append(JSONObject.quote(uuid));
          for (int i = 0; i < params.length; i++) {
            sb.append(",");
            sb.append(jsArgument(params[i]));
          }
          sb.append(")");
          ENLog.d("Command", "call=>" + sb.toString());
          webView.loadUrl(sb.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    });
  }
}
