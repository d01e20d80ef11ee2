/*
 * A single shared loader turns LorvaTiaUtil requests for play URLs, channel lists and program
 * schedules into Callback results. Each load wraps the caller's callback in a LoadCancel, starts
 * the request with a listener and returns the LoadCancel at once. On failure the listener reports
 * an IError holding the SDK code and exception. On success it parses the JSON body: a 200 code
 * yields data, and other codes yield an error or, for URLs, nothing. Within each listener path
 * onComplete is called once. Cancelling only stops delivery; the request itself is not stopped.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.ServiceError;
import cn.com.ralvazo.easymakelibrary.protocol.ResultError;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.lorvatia.jinyunsdk.RequestResultListener;
import com.lorvatia.jinyunsdk.LorvaTiaUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps LorvaTiaUtil requests and turns each reply into a single Callback result. Every load returns
 * a LoadCancel.
 */
public class IPTVLoader {
    static IPTVLoader static_instance;
    Handler handler = new Handler(Looper.getMainLooper());

    List<Runnable> waitRunnable = new ArrayList<Runnable>();

    LorvaTiaUtil wiseUtil = LorvaTiaUtil.getInstance();

    /**
     * Creates the instance on the first call and returns that same instance afterwards. The
     * context goes to a constructor that ignores it, so later contexts have no effect.
     */
    public static IPTVLoader get(Context context) {
        if (static_instance == null)
            static_instance = new IPTVLoader(context);
        return static_instance;
    }

    private IPTVLoader(Context context) {
    }

    public ENCancelable loadOnlineBackPlayUrl(final String id, final boolean demand, Date startTime, Date endTime, final Callback<String> callback) {
        // Produces 14-digit timestamps with no separators, year first and seconds last.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        final LoadCancel<String> cancel = new LoadCancel<String>(callback);
        ENLog.d("mylog", "loadOnlineBackPlayUrl==>"+(demand ? "onlineback" : "radioback") + (demand ? "" : ("   " + sdf.format(startTime) + "-" + sdf.format(endTime))));
        // The demand flag picks "onlineback" or "radioback". Both dates are formatted and sent
        // either way, though the log above shows them only for radio.
        wiseUtil.getOnlineBackPlayUrl(id, demand ? "onlineback" : "radioback", sdf.format(startTime), sdf.format(endTime), new RequestResultListener() {
            @Override
            public void onResultFailed(int code, final Exception e) {
                LogUtils.e("mylog", "loadOnlineBackPlayUrl", e);
                // URL failures report error type 0, a null message, the listener's code and the
                // exception as throwable.
                cancel.onComplete(null, new IError() {
                    @Override
                    public int errorCode() {
                        return code;
                    }

                    @Override
                    public String errorMessage() {
                        return null;
                    }

                    @Override
                    public int errorType() {
                        return 0;
                    }

                    @Override
                    public Throwable throwable() {
                        return e;
                    }
                });
            }

            @Override
            public void onResultSuccess(int code, String s) {
                ENLog.d("mylog", "loadOnlineBackPlayUrl onResultSuccess==>"+s);
                // Only code 200 is parsed, and the URL is read from data.url. A missing data
                // object or url key throws JSONException, and that case, like any non-200 code,
                // falls through to onComplete(null, null). Callers must treat a null URL with a
                // null error as a failure. Example: {"data":{}} delivers (null, null).
                if (code == 200) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        String url = obj.getJSONObject("data").getString("url");
                        cancel.onComplete(url, null);
                        // Returning here keeps the fallback onComplete below from firing a second
                        // time.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cancel.onComplete(null, null);
            }
        });
        return cancel;
    }

    public ENCancelable loadOnlinePlayUrl(final String id, final boolean demand, final Callback<String> callback) {
        final LoadCancel<String> cancel = new LoadCancel<>(callback);
        // Live requests use "online" for demand and "radio" otherwise; success and failure are
        // handled as for play-back URLs.
        wiseUtil.getOnlinePlayUrl(id, demand ? "online" : "radio", new RequestResultListener() {
            @Override
            public void onResultFailed(int code, final Exception e) {
                LogUtils.e("mylog", "loadOnlinePlayUrl", e);
                cancel.onComplete(null, new IError() {
                    @Override
                    public int errorCode() {
                        return code;
                    }

                    @Override
                    public String errorMessage() {
                        return null;
                    }

                    @Override
                    public int errorType() {
                        return 0;
                    }

                    @Override
                    public Throwable throwable() {
                        return e;
                    }
                });
            }

            @Override
            public void onResultSuccess(int code, String s) {
                ENLog.d("mylog", "loadOnlinePlayUrl onResultSuccess==>"+s);
                if (code == 200) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        String url = obj.getJSONObject("data").getString("url");
                        cancel.onComplete(url, null);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cancel.onComplete(null, null);
            }
        });
        return cancel;
    }

    public ENCancelable loadProgramsByRadioId(final String id, final Callback<List<ProgramDate>> callback) {
        final LoadCancel<List<ProgramDate>> cancel = new LoadCancel<>(callback);
        wiseUtil.getProgramsByRadioId(id, new RequestResultListener() {
            @Override
            public void onResultFailed(int code, final Exception e) {
                // Schedule and list failures report error type 2, unlike the 0 used for URL
                // failures.
                cancel.onComplete(null, new IError() {
                    @Override
                    public int errorCode() {
                        return code;
                    }

                    @Override
                    public String errorMessage() {
                        return null;
                    }

                    @Override
                    public int errorType() {
                        return 2;
                    }

                    @Override
                    public Throwable throwable() {
                        return e;
                    }
                });
            }

            @Override
            public void onResultSuccess(int code, String s) {
                ENLog.d("mylog", "getProgramsByRadioId s==>" + s);
                try {
                    // The status checked is the code inside the parsed body, not the listener's
                    // code. A non-200 body code returns a ResultError with that body's code and
                    // message.
                    ProgramListResult result = new ProgramListResult(s);
                    if (result.getCode() == 200) {
                        cancel.onComplete(result.getList(), null);
                    } else {
                        cancel.onComplete(null, new ResultError(result.getCode(), result.getMessage()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that cannot be parsed is reported as ServiceError code -1 with no
                    // message.
                    cancel.onComplete(null, new ServiceError(-1,null));
                }
            }
        });
        return cancel;
    }

    public ENCancelable loadRadioList(final Callback<List<TvChannel>> callback) {
        final LoadCancel<List<TvChannel>> cancel = new LoadCancel<>(callback);
        wiseUtil.getRadioList(new RequestResultListener() {
            @Override
            public void onResultFailed(int code, final Exception e) {
                cancel.onComplete(null, new IError() {
                    @Override
                    public int errorCode() {
                        return code;
                    }

                    @Override
                    public String errorMessage() {
                        return null;
                    }

                    @Override
                    public int errorType() {
                        return 2;
                    }

                    @Override
                    public Throwable throwable() {
                        return e;
                    }
                });
            }

            @Override
            public void onResultSuccess(int code, String s) {
                ENLog.d("mylog", "loadRadioList s==>" + s);
                try {
                    // Radio stations and TV channels both parse into TvChannel lists through
                    // ChannelResult.
                    ChannelResult result = new ChannelResult(s);
                    if (result.getCode() == 200) {
                        cancel.onComplete(result.getData(), null);
                    } else {
                        cancel.onComplete(null, new ResultError(result.getCode(), result.getMessage()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancel.onComplete(null, new ServiceError(-1,null));
                }
            }
        });

        return cancel;
    }

    public ENCancelable loadTvChannelList(final Callback<List<TvChannel>> callback) {
        final LoadCancel<List<TvChannel>> cancel = new LoadCancel<>(callback);
        wiseUtil.getChannelList(new RequestResultListener() {
            @Override
            public void onResultFailed(int code, final Exception e) {
                cancel.onComplete(null, new IError() {
                    @Override
                    public int errorCode() {
                        return code;
                    }

                    @Override
                    public String errorMessage() {
                        return null;
                    }

                    @Override
                    public int errorType() {
                        return 2;
                    }

                    @Override
                    public Throwable throwable() {
                        return e;
                    }
                });
            }

            @Override
            public void onResultSuccess(int code, String s) {
                ENLog.d("mylog", "loadTvChannelList s==>" + s);
                try {
                    ChannelResult result = new ChannelResult(s);
                    if (result.getCode() == 200) {
                        cancel.onComplete(result.getData(), null);
                    } else {
                        cancel.onComplete(null, new ResultError(result.getCode(), result.getMessage()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancel.onComplete(null, new ServiceError(-1,null));
                }
            }
        });

        return cancel;
    }

    /**
     * Same flow as loadProgramsByRadioId, but the request goes by channel id.
     */
    public ENCancelable loadTvProgram(String id, final Callback<List<ProgramDate>> callback) {
        final LoadCancel<List<ProgramDate>> cancel = new LoadCancel<>(callback);
        wiseUtil.getProgramsByChannelId(id, new RequestResultListener() {
            @Override
            public void onResultFailed(int code, final Exception e) {
                cancel.onComplete(null, new IError() {
                    @Override
                    public int errorCode() {
                        return code;
                    }

                    @Override
                    public String errorMessage() {
                        return null;
                    }

                    @Override
                    public int errorType() {
                        return 2;
                    }

                    @Override
                    public Throwable throwable() {
                        return e;
                    }
                });
            }

            @Override
            public void onResultSuccess(int code, String s) {
                ENLog.d("mylog", "loadTvProgram s==>" + s);
                try {
                    ProgramListResult result = new ProgramListResult(s);
                    if (result.getCode() == 200) {
                        cancel.onComplete(result.getList(), null);
                    } else {
                        cancel.onComplete(null, new ResultError(result.getCode(), result.getMessage()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancel.onComplete(null, new ServiceError(-1,null));
                }

            }
        });
        return cancel;
    }

    /**
     * Serves as the caller's cancel handle and as the single path results take to the caller's
     * callback.
     */
    public static class LoadCancel<T> implements Callback<T>, ENCancelable {
        Callback<T> callback;

        public LoadCancel(Callback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void cancel() {
            // After this call, later results are silently dropped instead of reaching the caller.
            this.callback = null;
        }

        @Override
        public void onComplete(T t, IError e) {
            // The null check also makes a LoadCancel built with a null callback ignore every
            // result.
            if (callback != null)
                callback.onComplete(t, e);
        }
    }

}
