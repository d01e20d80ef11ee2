/*
 * Recognises links on the cloud host that end with a bus query parameter and a req flag. When req
 * is 0, it routes them by path prefix: cloud main links load a cloud channel, news detail links
 * load a news item, and jynumain links open the detail screen at once. The bus value is used as
 * the id in each case. Network loads show a progress dialog, keep their cancelable in request, and
 * post results to the main looper; release cancels a pending one.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudChannelsActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JinYunDecode extends QueueHandler<String>{

  /**
   * Guards requestCloud: it is set false when a cloud load starts and back to true in its
   * callback, so scanning a cloud link again does not start a second load.
   */
  private  boolean cloud = true ;

  Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Returns the first capture group of the first match, or an empty string when nothing matches;
   * for example "bus=7&req=0" with "bus=(.*?)&" gives "7".
   */
  public static String getSubUtilSimple(String soap,String rgex){
    Pattern pattern = Pattern.compile(rgex);// 匹配的模式
    Matcher m = pattern.matcher(soap);
    while(m.find()){
      return m.group(1);
    }
    return "";
  }

  ENCancelable request;

  @Override protected boolean _handle(final Context context, String data) {
    boolean handle = false;
    String host = "https://cloud.example";
    // Requires the host at the start, then a path, a "?bus=" part, and a final "&req=" followed by
    // exactly one character of the class [1,0]; for example host + "/jynumain/app/133?bus=9&req=0"
    // matches.
    String tmp = "^(" + host + ")([\\d\\D]{1,})(\\?bus=[\\d\\D]{1,})(&req=[1,0])";
    Pattern pattern = Pattern.compile(tmp);
    Matcher matcher = pattern.matcher(data);
    if (matcher.matches()) {
      //进入正则校验,判断链接是否为金云的浏览链接，如果是再进行解析
      String subData = data.substring(host.length());
      // The lazy group stops at the first "&", which the pattern guarantees appears before req, so
      // the id is the text between "bus=" and that "&".
      String id = getSubUtilSimple(subData, "bus=(.*?)&");
      // The text after "req=" is a single character, because the pattern matched through to the
      // end of the string.
      if ("0".equals(subData.substring(subData.indexOf("req=") + 4))) {
        if(subData.startsWith("/cloudmain/app/120")) {
          //跳转到云端的界面
          handle = true;
          // The link is claimed even when offline or while a cloud load is pending; in those cases
          // nothing is started.
          if(CommonKits.checkNetWork(context) && cloud){
            cloud = false;
            requestCloud(context, id);
          }
        }else if(subData.startsWith("/newsdetail/app/133")){
          //跳转到资讯界面
          {
            handle = true;
            if(CommonKits.checkNetWork(context))
            requestNews(context, id);
          }
        }else if(subData.startsWith("/jynumain/app/133")){
          JinYunDetailActivity.startMe(context,id);
          handle = true;
        }

      } else if ("1".equals(subData.substring(subData.indexOf("req=") + 4))) {
      }
    }
    // False for unmatched strings, for req=1, and for an unknown path prefix, so the string is
    // declined.
    return handle;
  }


  @Override protected void release() {
    if (request != null) {
      request.cancel();
      request = null;
    }
  }

  void requestCloud(final Context context , String id){
    DialogKits.get(context).showProgressDialog(null);
    request = CloudUpModel.loadCloudDetail(id, new Callback<UIChannel>() {
      @Override public void onComplete(final UIChannel data, final IError error) {
        // Reset before the UI post, whatever the outcome, so the next cloud scan can start a load
        // again.
        cloud = true;
        request = null;
        handler.post(new Runnable() {
          @Override public void run() {
            DialogKits.get(context).dismissProgress();
            if (error == null) {

              CloudChannelsActivity.startMe(context, data);

            }
            else {
              ErrorKits.showError(context, error);
            }
          }
        });
      }
    });
  }

  void requestNews(final Context context , String id){
    DialogKits.get(context).showProgressDialog(null);
    request = NewsModel.get().loadNewsDetail(id,null, new Callback<UINews>() {
      @Override public void onComplete(final UINews data, final IError error) {
        request = null;
        handler.post(new Runnable() {
          @Override public void run() {
            DialogKits.get(context).dismissProgress();
            if (error == null) {
              NewsKits.openNewsDetail(context, data);
            }
            else {
              ErrorKits.showError(context, error);
            }
          }
        });
      }
    });
  }

}
