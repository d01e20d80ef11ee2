package cn.com.ralvazo.widget.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PermissionKits {

	public interface OnRequestPmListener {
		/**
		 * Callback received when a permissions request has been completed.
		 * 
		 * @param permissions
		 *            The requested permissions. Never null.
		 * @param grantResults
		 *            The grant results for the corresponding permissions which
		 *            is either {@link PackageManager#PERMISSION_GRANTED} or
		 *            {@link PackageManager#PERMISSION_DENIED}. Never null.
		 * 
		 */
		void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults);
	}

	/**
	 * Keeps one helper per activity. Keys are weak, so an entry goes away once its activity is
	 * collected.
	 */
	static WeakHashMap<Activity, PermissionKits> phPool = new WeakHashMap<>();

	static PermissionKits get(Activity act) {
		return phPool.get(act);
	}

	/**
	 * 检查一组权限，如果权限都允许了，返回true，否则返回false并申请未允许的权限
	 * 
	 * @param l
	 *            请求权限回调
	 * @param permissions
	 *            请求权限
	 */
	public static boolean checkAndRequestPremissions(Activity act, OnRequestPmListener l, String... permissions) {
		// Returns true only when every permission is already granted. Otherwise it starts a
		// request for the missing ones and returns false.
		return with(act).checkAndRequestPremissions(l, permissions);
	}

	/**
	 * 检查一组权限，返回未允许的权限，如果权限都允许了，返回null
	 */
	public static String[] checkPermission(Context context, String... permissions) {
		// Returns null, not an empty array, when everything is granted or the context is null.
		String[] permissionArr = null;
		if (context != null) {
			List<String> temps = new ArrayList<String>();
			for (String permission : permissions) {
				if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					temps.add(permission);
				}
			}
			if (!temps.isEmpty()) {
				permissionArr = temps.toArray(new String[temps.size()]);
			}
		}
		return permissionArr;
	}

	/**
	 * This must be called from the activity's own permission result callback to route the result
	 * to the stored listener. Activities without a helper are ignored.
	 */
	public static void onRequestPermissionsResult(Activity act, int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		PermissionKits ph = get(act);
		if (ph != null) {
			ph.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public static PermissionKits with(Activity act) {
		PermissionKits ph = get(act);
		if (ph == null) {
			ph = new PermissionKits(act);
		}
		// The put runs on every call and re-registers the same helper when one already exists.
		phPool.put(act, ph);
		return ph;
	}

	static final int REQUEST_CODE = 0x1000;
	WeakReference<Activity> activity;
	private Map<Integer, OnRequestPmListener> listeners = new HashMap<>();
	private int requestCode;

	public PermissionKits(Activity activity) {
		this.activity = new WeakReference<>(activity);
	}

	/**
	 * 检查一组权限，如果权限都允许了，返回true，否则返回false并申请未允许的权限
	 * 
	 * @param l
	 *            请求权限回调
	 * @param permissions
	 *            请求权限
	 */
	public boolean checkAndRequestPremissions(OnRequestPmListener l, String... permissions) {
		boolean flag = false;
		if (getActivity() != null) {
			String[] notPermission = checkPermission(getActivity(), permissions);
			if (notPermission == null) {
				flag = true;
			} else {
				requestPermissions(l, notPermission);
			}
		}
		return flag;
	}

	Activity getActivity() {
		return this.activity.get();
	}

	/**
	 * Callback received when a permissions request has been completed.
	 * 
	 * @param requestCode
	 *            The request code passed in
	 * @param permissions
	 *            The requested permissions. Never null.
	 * @param grantResults
	 *            The grant results for the corresponding permissions which is
	 *            either {@link PackageManager#PERMISSION_GRANTED} or
	 *            {@link PackageManager#PERMISSION_DENIED}. Never null.
	 * 
	 * @see #requestPermissions(OnRequestPmListener, String...)
	 */
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The listener is removed before it is called, so each request notifies it at most once.
		OnRequestPmListener listener = listeners.remove(requestCode);
		if (listener != null) {
			listener.onRequestPermissionsResult(permissions, grantResults);
		}
	}

	/**
	 * 申请权限
	 */
	public void requestPermissions(OnRequestPmListener l, String... permissions) {
		if (getActivity() != null) {
			ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_CODE + requestCode);
			// Below M no listener is stored, so l is never called for that request.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				listeners.put(REQUEST_CODE + requestCode, l);
			}
			// The offset cycles from 0 to 999, so request codes stay between REQUEST_CODE and
			// REQUEST_CODE + 999. After 999 it wraps to 0.
			requestCode = ++requestCode % 1000;
		}
	}

}
