/*
 * Entry screen that chooses between the guide controller and the launcher-image controller. It
 * then forwards onCreate, onPause, onResume and onDestroy to the chosen controller. A static field
 * exposes the live instance and is cleared on destroy.
 */
package cn.com.ralvazo.easymakeapp.ui.launcher;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;

public class LauncherActivity extends FragmentActivity {
    public static LauncherActivity activity;
    ActivityController controller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // If MainActivity is already alive, this screen closes at once and creates no controller,
        // which is why the lifecycle hooks check for null.
        if(MainActivity.activity != null){
            finish();
        } else {
            // 展示启动页面
            int curVersion = 1;
            // The guide appears only when the stored version is below curVersion. Saving
            // curVersion right afterwards means the guide shows once until curVersion is raised.
            boolean showGuideImage = (curVersion > CommonKits.getLastLauncherVersion(this));
            if(showGuideImage){// 展示引导页面
                controller = new GuideImagesController(this);
            } else { // 展示广告图片
                controller = new LauncherImageController(this);
            }
            // 保存最后的版本号
            CommonKits.saveLastLauncherVersion(this,curVersion);
            controller.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        activity = null;
        if(controller != null){controller.onDestroy();}
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if(controller != null){controller.onPause();}
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(controller != null){controller.onResume();}
    }
}
