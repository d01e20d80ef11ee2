/*
 * Shows the first-run guide as a ViewPager over the fixed images in resIds. Tapping the last page
 * opens MainActivity and finishes the host activity. Each page that is not last draws a row of
 * dots, one per image, with the current page's dot drawn differently. onCreate also starts a
 * launcher-image load with null callbacks so that its data is fetched before a later launch. The
 * pause, resume and destroy hooks do nothing.
 */
package cn.com.ralvazo.easymakeapp.ui.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.LauncherImageKits;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.widget.tools.ViewKits;

public class GuideImagesController implements ActivityController {
    final static int[] resIds = new int[]{R.drawable.welcome1,R.drawable.welcome2};
    Activity activity;
    /**
     * Guards enterHome so that repeated taps start MainActivity only once.
     */
    boolean wasEnterHome;

    public GuideImagesController(Activity activity) {
        this.activity = activity;
    }

    void enterHome(){
        if(!wasEnterHome){
            wasEnterHome = true;
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity.setContentView(R.layout.activit_guide_images);
        ViewPager vp = (ViewPager) activity.findViewById(R.id.vp);
        vp.setAdapter(new ImageAdapter());
        // 预先加载启动页广告数据
        LauncherImageKits.loadLauncherImages(null, null);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
    class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return resIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison matches a
            // page to its key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view undoes the container.addView call in instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rootView = View.inflate(activity, R.layout.vp_item_guide_image, null);
            rootView.setBackgroundResource(resIds[position]);
            // Only the last page responds to a click; earlier pages are left by swiping.
            if(position == getCount()-1){
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterHome();
                    }
                });
            } else {
                LinearLayout ll_point = (LinearLayout) rootView.findViewById(R.id.ll_point);
                ll_point.setVisibility(View.VISIBLE);
                // Each page builds its own dot row. With two images, page 0 gets two dots, and the
                // first is drawn with dot_grey.
                for(int i=0;i<resIds.length;i++){
                    ImageView iv = new ImageView(activity);
                    int padding = ViewKits.dip2Px(activity,4.5f);
                    iv.setPadding(padding,0,padding,0);
                    iv.setImageResource(position == i?R.drawable.dot_grey:R.drawable.dot_grey1);
                    ll_point.addView(iv,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
            // The page must be added to the container here because instantiateItem returns it as
            // the key.
            container.addView(rootView);
            return rootView;
        }
    }
}
