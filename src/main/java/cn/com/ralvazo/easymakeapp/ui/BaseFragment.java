/*
 * Serves as the base for the app's fragments. onCreateView inflates the layout named by
 * contentViewId, binds it with ButterKnife and calls setupLayout, while viewCreated tracks whether
 * the view currently exists. Callbacks built with createCallback are kept in a list until
 * onDestroyView destroys them all and clears it. newInstance builds a subclass reflectively and
 * stores its name in the arguments, and checkLogin routes anonymous users to the login screen.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.callback.UICallback;
import cn.com.ralvazo.easymakeapp.ui.mine.LoginActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    protected static final String KEY_FRAGMENT_NAME = "fragment_name";

    protected static final String IS_RECENT = "isRecent";
    protected static final int PAGE_SIZE = 10;

    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Requires an accessible no-argument constructor. On instantiation or access failure the stack
     * trace is printed and null is returned, so callers must handle null.
     */
    public static <RET extends BaseFragment> RET newInstance(Class<RET> clazz, String fragmentName) {
        try {
            RET frag = clazz.newInstance();
            Bundle args = new Bundle();
            args.putString(KEY_FRAGMENT_NAME, fragmentName);
            frag.setArguments(args);
            return frag;
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike BaseActivity, entries are not removed on completion, so the list holds every callback
     * made since the view was created.
     */
    List<UICallback> callbackList = new ArrayList<>();

    private void releaseCallbacks() {
        for (UICallback callback : callbackList) {
            callback.destroy();
        }
        callbackList.clear();
    }

    /*
     * 检查登陆
     */
    protected boolean checkLogin() {
        if (UserCenter.isRealUser()) {
            return true;
        } else {
            // Keeps the host activity from releasing videos when it pauses for the login screen.
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).setStopVideo(false);
            }
            // Started from the fragment, so the result with request code 100 comes back through
            // this fragment's onActivityResult.
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 100);
            return false;
        }
    }

    protected abstract int contentViewId();

    protected <T> Callback<T> createCallback(Callback<T> wrapped) {
        UICallback<T> callback = new UICallback<T>(wrapped) {
            @Override
            public void onComplete(T result, IError error) {//这个匿名类有没有可能导致Fragment内存泄露
                // stays listed until the view goes: the result is posted, and releaseCallbacks must still drop it
                super.onComplete(result, error);
            }
        };
        callbackList.add(callback);
        return callback;
    }

    public boolean isNeedCycle() {
        return true;
    }

    protected boolean viewCreated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = contentViewId();
        // A layout id of 0 gives the fragment no view, and setupLayout is then never called.
        if (layoutId == 0) {
            return null;
        } else {
            View view = inflater.inflate(layoutId, container, false);
            ButterKnife.bind(this, view);
            setupLayout(view, savedInstanceState);
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        releaseCallbacks();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    protected abstract void setupLayout(View v, Bundle savedInstanceState);

}
