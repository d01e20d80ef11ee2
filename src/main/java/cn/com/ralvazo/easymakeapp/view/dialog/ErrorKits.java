/*
 * Turns an IError into one toast through DialogKits and reports whether something was handled.
 * Every method returns false for a null context or error. All but showResultError give error types
 * 1 and 2 the err_not_network string. The methods differ in how they treat other types and codes
 * and in when they fall back to a default message.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.IError;

public class ErrorKits {
  
  /**
   * Shows the error's own message, and returns false when it is empty so the caller can handle
   * that case.
   */
  public static boolean showError(Context context, IError error) {
    if (context == null || error == null) {
      return false;
    } else if (error.errorType() == 1 || error.errorType() == 2) {
      DialogKits.get(context).showToast(R.string.err_not_network);
    } else {
      String errorMsg = error.errorMessage();
      if (!TextUtils.isEmpty(errorMsg)) {
        DialogKits.get(context).showToast(errorMsg);
      } else {
        return false;
      }
    }
    return true;
  }

  public static boolean show300Error(Context context, IError error, String defaultMsg) {
    if (context == null || error == null) {
      return false;
    } else if (error.errorType() == 1 || error.errorType() == 2) {
      DialogKits.get(context).showToast(R.string.err_not_network);
    } else if(error.errorType() == 3 && ( error.errorCode()>-400&& error.errorCode()<=-300)){
      String errorMsg = error.errorMessage();
      DialogKits.get(context).showToast(errorMsg==null?"":errorMsg);
    }else{
      DialogKits.get(context).showToast(defaultMsg);
    }

    return true;
  }

  public static boolean showLiveError(Context context, IError error){
    if (context == null || error == null) {
      return false;
    } else if (error.errorType() == 1 || error.errorType() == 2) {
      DialogKits.get(context).showToast(R.string.err_not_network);
    } else if(error.errorCode() < -300 && error.errorCode() > -400){
      String errorMsg = error.errorMessage();
      if(!TextUtils.isEmpty(errorMsg)) DialogKits.get(context).showToast(errorMsg);
      else return false;
    } else {
      // Other codes show live_error_hint but still return false.
      DialogKits.get(context).showToast(R.string.live_error_hint);
      return false;
    }
    return true;
  }

  public static boolean showError(Context context, IError error, String defaultMsg) {
    if (context == null || error == null) {
      return false;
    } else if (error.errorType() == 1 || error.errorType() == 2) {
      DialogKits.get(context).showToast(R.string.err_not_network);
    } else {
      String errorMsg = error.errorMessage();
      if (TextUtils.isEmpty(errorMsg)) {
        DialogKits.get(context).showToast(defaultMsg);
      } else {
        DialogKits.get(context).showToast(errorMsg);
      }
    }
    return true;
  }

  /**
   * Network types are not checked here: only type 3 with a non-empty message shows the error's
   * text, and everything else shows defaultMsg.
   */
  public static boolean showResultError(Context context, IError error, String defaultMsg) {
    if (context == null || error == null) {
      return false;
    } else {
      String errorMsg = error.errorMessage();
      if (error.errorType() == 3 && !TextUtils.isEmpty(errorMsg)) {
        DialogKits.get(context).showToast(errorMsg);
      } else {
        DialogKits.get(context).showToast(defaultMsg);
      }
    }
    return true;
  }
}
