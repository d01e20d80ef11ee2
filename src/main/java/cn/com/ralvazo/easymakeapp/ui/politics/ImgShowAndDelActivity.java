/*
 * Full-screen pager for reviewing a list of image URLs and deleting them one at a time. The list
 * and start index come from intent extras written by startMe. Every exit returns RESULT_OK with
 * the remaining list under "imgs": the back icon, system back, or deleting the last image.
 * curIndex follows the pager when it stops scrolling and decides which image the delete button
 * removes.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

import java.util.ArrayList;

public class ImgShowAndDelActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_img_del)
    ImageView mIvImgDel;
    @BindView(R.id.vp_img)
    ViewPager mVpImg;
    @BindView(R.id.line_img_show_and_delete)
    LinearLayout mLineImgShowAndDelete;

    private ArrayList<String> imgs;
    private int curIndex;
    private ImgShowAdapter adapter;
    /**
     * The value getItemPosition reports for every live page. UNCHANGED keeps existing pages; NONE
     * makes the pager destroy and rebuild them.
     */
    private int itemPosition = PagerAdapter.POSITION_UNCHANGED;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_img_show_and_del;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        imgs = intent.getStringArrayListExtra("imgs");
        curIndex = intent.getIntExtra("curPosition", 0);

        mTvTitle.setText(getString(R.string.imgs_show_position, curIndex + 1, imgs.size()));
        adapter = new ImgShowAdapter();
        mVpImg.setAdapter(adapter);
        mVpImg.setCurrentItem(curIndex);
        mVpImg.addOnPageChangeListener(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_img_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_img_del:
                // Removes by index (the int overload), so curIndex must be a valid position in
                // imgs.
                imgs.remove(curIndex);
                int size = imgs.size();
                // Deleting the only image leaves an empty list, which is returned at once through
                // the back path.
                if (size == 0) {
                    onBackPressed();
                } else {
                    // Steps back only when the deleted image was the last one. Example: with 5
                    // images, deleting index 4 leaves size 4, and 5 > 4, so curIndex becomes 3.
                    // Deleting index 2 leaves size 4, and 3 > 4 is false, so curIndex stays 2, now
                    // showing the image that followed.
                    curIndex = curIndex + 1 > size ? curIndex - 1 : curIndex;
                    mTvTitle.setText(getString(R.string.imgs_show_position, curIndex + 1, imgs.size()));
                    // force the pager to rebuild its pages, then restore the default
                    itemPosition = PagerAdapter.POSITION_NONE;
                    adapter.notifyDataSetChanged();
                    itemPosition = PagerAdapter.POSITION_UNCHANGED;
                }
                break;
        }
    }

    /**
     * The keys written here must match those read in setupLayout.
     */
    public static void initStartData(ArrayList<String> imgs, int curPosition, Intent data) {
        data.putStringArrayListExtra("imgs", imgs);
        data.putExtra("curPosition", curPosition);
    }

    public static void startMe(ArrayList<String> imgs, int curPosition, int requestCode, Activity activity) {
        Intent intent = new Intent(activity, ImgShowAndDelActivity.class);
        initStartData(imgs, curPosition, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startMe(ArrayList<String> imgs, int curPosition, int requestCode, Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ImgShowAndDelActivity.class);
        initStartData(imgs, curPosition, intent);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK, so the caller takes the returned list whether or not
        // anything was deleted.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgs", imgs);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Updates only once the pager is idle, so curIndex points at the page that finally rests
        // on screen.
        if (ViewPager.SCROLL_STATE_IDLE == state) {
            curIndex = mVpImg.getCurrentItem();
            mTvTitle.setText(getString(R.string.imgs_show_position, curIndex + 1, imgs.size()));
        }
    }

    class ImgShowAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // The pager asks this for each existing page during notifyDataSetChanged. Because one
            // value answers for all pages, a delete rebuilds every page and the shifted URLs show
            // in their new positions.
            return itemPosition;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView ivContent = new ImageView(ImgShowAndDelActivity.this);
            String url = imgs.get(position);
            // Unlike the check viewer, this call passes no placeholder drawable.
            ImageLoadKits.loadImage(ImgShowAndDelActivity.this, url, ivContent, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ivContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(ivContent, params);
            return ivContent;
        }
    }
}
