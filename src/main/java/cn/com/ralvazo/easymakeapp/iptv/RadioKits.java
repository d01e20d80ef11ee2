/*
 * Keeps the radio screen's shared static state and connects its parts: the loaded channel list,
 * the selected channel id, the service binder and the open activity. loadRadioList fills the
 * channel list, and startRadioDetail or setCurChannelId picks a channel. The previous and next
 * lookups then step through the list by that id, wrapping around at either end. RadioActivity
 * calls onCreate to bind the service on first use or reuse the existing binder, and calls
 * onDestroy to detach itself. release clears only the list and the id, and leaves the binder and
 * activity untouched.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.iptv.radio.RadioBinder;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioService;
import cn.com.ralvazo.easymakeapp.ui.iptv.RadioActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class RadioKits {

	/**
	 * Set when the service connects and cleared when it disconnects; while it is null isPlaying
	 * reports false and stopRadio does nothing.
	 */
	static RadioBinder radioBinder;
	static RadioActivity radioActivity;
	static List<TvChannel> channels;
	static String curChannelId;

	public static TvChannel getCurChannel() {
		if (channels != null) {
			for (TvChannel channel : channels) {
				if (TextUtils.equals(channel.getId(), curChannelId)) {
					return channel;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the previous channel with wrap-around: with five channels and the current one at
	 * index 0, it returns index 4. Returns null when the current id is not in the list.
	 */
	public static TvChannel getLastChannel(){
		if(channels != null) {
			int curIndex = -1;
			for(int i=0;i<channels.size();i++){
				if(TextUtils.equals(channels.get(i).getId(), curChannelId)){
					curIndex = i;
					break;
				}
			}
			
			if(curIndex < 0)
				return null;
			
			if(curIndex == 0) {
				return channels.get(channels.size() - 1);
			}
			return channels.get(curIndex - 1);
		}
		return null;
	}
	
	public static TvChannel getNextChannel(){
		if(channels != null) {
			int curIndex = -1;
			for(int i=0;i<channels.size();i++){
				if(TextUtils.equals(channels.get(i).getId(), curChannelId)){
					curIndex = i;
					break;
				}
			}
			
			if(curIndex < 0)
				return null;
	
			// The modulo wraps the last channel to the first: at index 4 of five, (4+1)%5 gives 0.
			return channels.get((curIndex+1) % channels.size());
		}
		return null;
	}

	public static boolean isPlaying() {
		if (radioBinder == null) {
			return false;
		}
		return radioBinder.isRadioPlaying();
	}

	public static ENCancelable loadRadioList(Context context, final Callback<List<TvChannel>> callback) {
		return IPTVLoader.get(context).loadRadioList(new Callback<List<TvChannel>>() {
			@Override
			public void onComplete(List<TvChannel> channels, IError error) {
				// The list is stored even when an error is reported, so a failed load replaces the
				// earlier channels with whatever list the loader passes.
				RadioKits.channels = channels;
				if (callback != null) {
					callback.onComplete(channels, error);
				}
			}
		});
	}

	public static void onCreate(RadioActivity activity, final TvChannel channel) {
		radioActivity = activity;
		
		if (radioBinder == null) {
			startRadioService(activity, channel);
		} else {
			radioActivity.setRadioBinder(radioBinder);
			radioBinder.enterChannel(channel);
		}
	}

	public static void onDestroy(RadioActivity activity) {
		// A newer RadioActivity may already have replaced this one in onCreate, so only the
		// registered activity may clear the field and the listener.
		if (radioActivity != activity) {
			return;
		}
		radioActivity = null;
		if (radioBinder != null) {
			radioBinder.setRadioListener(null);
		}
	}

	public static void release() {
		channels = null;
		curChannelId = null;
	}

	public static void setCurChannelId(String id) {
		curChannelId = id;
	}

	public static boolean startRadioDetail(Context context, String channelId) {
		curChannelId = channelId;
		context.startActivity(new Intent(context, RadioActivity.class));
		return true;
	}

	public static void startRadioService(Context context, final TvChannel channel) {
		// Binds through the application context, so the connection is not tied to this activity's
		// lifetime. The binder arrives later in onServiceConnected, not when this call returns.
		context.getApplicationContext().bindService(new Intent(context, RadioService.class), new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				radioBinder = (RadioBinder) service;
				// The activity may have been destroyed before the connection arrived; in that case
				// only the channel is entered.
				if(radioActivity != null){
					radioActivity.setRadioBinder(radioBinder);
				}

				if (channel != null) {
					radioBinder.enterChannel(channel);
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				radioBinder = null;
			}
		}, Context.BIND_AUTO_CREATE);
	}

	public static void stopRadio() {
		if (radioBinder != null) {
			radioBinder.stopRadio();
		}
	}
}
