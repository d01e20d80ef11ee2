/*
 * Provides static helpers for cloud entries, each sent through the shared ChannelModel's loader.
 * Most of them pass a UIChannelList reply on to the callback as a plain list. The default cloud
 * lives in the loader's cache, and after a successful follow, set-default, load or reload the
 * listeners get the cache's current value. Shared static state is the listener set and the handle
 * of the pending default-cloud load.
 */
package cn.com.ralvazo.appmodel.channel;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CloudUpModel {
    /**
     * A HashSet, so registering the same listener twice keeps one entry; the order of calls is
     * unspecified.
     */
    static Set<DefaultCloudListener> listeners = new HashSet<>();
    /**
     * Handle of the pending default-cloud load, replaced on each loadDefaultCloudUp call.
     */
    static ENCancelable loadDefaultCloudUp;

    public static ENCancelable attentionCloud(final String cloudId, final boolean focus, final Callback<Void> callback) {
        // After a successful follow (focus true) of the cloud cached as default, the default is
        // cleared and listeners get the cache's new value. If cache holds "a" and
        // attentionCloud("a", true) succeeds, that path runs. An unfollow or a failure leaves the
        // default alone, and the callback always runs last.
        return ChannelModel.get().getChannelLoader().attentionJCloud(cloudId, focus, new Callback<Void>() {
            @Override
            public void onComplete(Void result, IError error) {
                if(error == null) {
                    if(focus) {
                        UIChannel cloud = getDefaultCloudUp();
                        if(cloud != null && TextUtils.equals(cloudId, cloud.getId())) {
                            ChannelModel.get().getChannelLoader().clearDefaultCloud();
                            onDefaultCloudChange();
                        }
                    }
                }
                if(callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
    }

    public static UIChannel getDefaultCloudUp() {
        // Reads the loader's cache only; no request is made.
        return ChannelModel.get().getChannelLoader().getDefaultJCloudCache();
    }

    /**
     * 获取旗下频道列表
     */
    public static ENCancelable loadChannelList(String cloudId, final Callback<List<UIChannel>> callback) {
        return ChannelModel.get().getChannelLoader().loadChannelChildren(cloudId, new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList uiChannelList, IError error) {
                if(callback != null) {
                    callback.onComplete(uiChannelList == null ? null : uiChannelList.getList(), error);
                }
            }
        });
    }

    public static ENCancelable loadCloudDetail(String cloudId, final Callback<UIChannel> callback) {
        return ChannelModel.get().getChannelLoader().loadJCloudDetail(cloudId, callback);
    }

    public static ENCancelable loadDefaultCloudUp(final Callback<UIChannel> callback) {
        // Cancelling the previous load keeps at most one default-cloud load in flight from this
        // method.
        if(loadDefaultCloudUp != null) {
            loadDefaultCloudUp.cancel();
            loadDefaultCloudUp = null;
        }
        loadDefaultCloudUp = ChannelModel.get().getChannelLoader().loadDefaultJCloud(new Callback<UIChannel>() {
            @Override
            public void onComplete(UIChannel result, IError error) {
                // Clearing the handle before notifying means a listener that calls
                // loadDefaultCloudUp again won't cancel this finished request.
                loadDefaultCloudUp = null;
                if(error == null) {
                    // Listeners get the cached default, while the callback gets the loader's
                    // result as delivered.
                    UIChannel cloud = ChannelModel.get().getChannelLoader().getDefaultJCloudCache();
                    for(DefaultCloudListener listener : listeners) {
                        listener.onDefaultCouldChange(cloud);
                    }
                }
                if(callback != null) {
                    callback.onComplete(result, error);
                }
            }
        });
        return loadDefaultCloudUp;
    }

    public static ENCancelable loadSecondCloudUp(String cloudId, final Callback<List<UIChannel>> callback) {
        // Same unwrapping as loadChannelList and loadFirstCloudUp; all three call
        // loadChannelChildren with the given id.
        return ChannelModel.get().getChannelLoader().loadChannelChildren(cloudId, new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList uiChannelList, IError error) {
                if(callback != null) {
                    callback.onComplete(uiChannelList == null ? null : uiChannelList.getList(), error);
                }
            }
        });
    }

    /**
     * 第一级列表
     */
    public static ENCancelable loadFirstCloudUp(String cloudId, final Callback<List<UIChannel>> callback) {
        return ChannelModel.get().getChannelLoader().loadChannelChildren(cloudId, new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList uiChannelList, IError error) {
                if(callback != null) {
                    callback.onComplete(uiChannelList == null ? null : uiChannelList.getList(), error);
                }
            }
        });
    }

    /**
     * Unwraps the user's own cloud list into a plain list, passing null through when none came
     * back.
     */
    public static ENCancelable loadMyCloudUp(final Callback<List<UIChannel>> callback) {
        return ChannelModel.get().getChannelLoader().loadMyJCloud(new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList uiChannelList, IError error) {
                if(callback != null) {
                    callback.onComplete(uiChannelList == null ? null : uiChannelList.getList(), error);
                }
            }
        });
    }

    static void onDefaultCloudChange() {
        // Reads the cache after the change, so listeners see the loader's current default, which
        // may be null.
        UIChannel cloud = ChannelModel.get().getChannelLoader().getDefaultJCloudCache();
        for(DefaultCloudListener listener : listeners) {
            listener.onDefaultCouldChange(cloud);
        }
    }

    public static void registerDefaultCloudListener(DefaultCloudListener listener) {
        listeners.add(listener);
    }

    /**
     * 清掉默认号并重新加载, 因为清掉后肯定取不到缓存了, 所以要重新加载
     */
    public static void reloadDefaultCloud() {
        ChannelModel.get().getChannelLoader().clearDefaultCloud();
        // Listeners get null at once, then the cached default again if loadDefaultCloudUp
        // succeeds.
        for(DefaultCloudListener listener : listeners) {
            listener.onDefaultCouldChange(null);
        }

        loadDefaultCloudUp(null);
    }

    public static ENCancelable setDefaultCloud(UIChannel cloudUp, boolean isDefault, final Callback<Void> callback) {
        // On success, listeners are notified from the cache whether isDefault was true or false;
        // the callback runs after them.
        return ChannelModel.get().getChannelLoader().setDefaultJCloud(cloudUp, isDefault, new Callback<Void>() {
            @Override
            public void onComplete(Void result, IError error) {
                if(error == null) {
                    onDefaultCloudChange();
                }
                if(callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
    }

    public static ENCancelable setTopCloud(String cloudId, boolean isTop, Callback<Void> callback) {
        // Passes the callback straight through, with no listener notification.
        return ChannelModel.get().getChannelLoader().setTopJCloud(cloudId, isTop, callback);
    }

    public static void unregisterDefaultCloudListener(DefaultCloudListener listener) {
        listeners.remove(listener);
    }

}
