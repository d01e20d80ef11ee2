/*
 * Full-screen pager over a list of image URLs, with a checkbox for the image on screen, used to
 * review and change a selection capped at a maximum count. The list, start position, current
 * selection and cap arrive as intent extras written by startMe. The activity edits its own
 * checkedImgs and hands it back under "checkedImgs": RESULT_OK from finish, RESULT_CANCELED from
 * back. The title, checkbox and count badge are synced by hand for the first page in setupLayout
 * and again on each page change, all from curIndex.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;

public class ImgShowAndCheckActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cb_img_check)
    CheckBox mCbImgCheck;
    @BindView(R.id.vp_img)
    ViewPager mVpImg;
    @BindView(R.id.tv_checked_num)
    TextView mTvCheckedNum;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    /**
     * The selection being edited: URLs are added on check and removed on uncheck, and the list is
     * returned by dataBack.
     */
    private ArrayList<String> checkedImgs;
    private ArrayList<String> imgs;
    /**
     * Index into imgs of the page on screen. It decides the title and which URL the checkbox adds
     * or removes.
     */
    private int curIndex;
    private ImgShowAdapter adapter;
    private int maxSelectNum;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_img_show_and_check;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        imgs = intent.getStringArrayListExtra("imgs");
        curIndex = intent.getIntExtra("curPosition", 0);
        checkedImgs = intent.getStringArrayListExtra("checkedImgs");
        // Falls back to 0 when the extra is missing; then every tick attempt is refused, because
        // any size is >= 0.
        maxSelectNum = getIntent().getIntExtra("maxSelectCount", 0);

        // The title shows a 1-based position, for example curIndex 2 of 10 images formats with 3
        // and 10. curIndex must lie within imgs for the get call below.
        mTvTitle.setText(getString(R.string.imgs_show_position, curIndex + 1, imgs.size()));
        mCbImgCheck.setBackgroundResource(R.drawable.img_check_btn);
        ViewKits.initOvalShapeBean(mTvCheckedNum, R.color.minsheng_channel_checked_color, 20, 20, this);
        mTvCheckedNum.setText(String.valueOf(checkedImgs.size()));
        if (checkedImgs.contains(imgs.get(curIndex))) {
            mCbImgCheck.setChecked(true);
        } else {
            mCbImgCheck.setChecked(false);
        }
        adapter = new ImgShowAdapter();
        mVpImg.setAdapter(adapter);
        // The initial jump happens before the page listener is added, so it fires no callback;
        // that is why the title and checkbox were set above.
        mVpImg.setCurrentItem(curIndex);
        mVpImg.addOnPageChangeListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.cb_img_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_finish:
                Intent dataIntent = dataBack();
                setResult(Activity.RESULT_OK, dataIntent);
                finish();
                break;
            case R.id.cb_img_check:
                String curImg = imgs.get(curIndex);
                // As in the grid, the box has already toggled, so true means the user is trying to
                // tick. Example: with a cap of 3 and 3 ticked, the toast shows and the box is set
                // back to unchecked.
                if (mCbImgCheck.isChecked()) {
                    if (checkedImgs.size() >= maxSelectNum) {
                        DialogKits.get(this).showToast(getString(R.string.img_select_max_hint, maxSelectNum));
                        mCbImgCheck.setChecked(false);
                    } else {
                        checkBtnClick(curImg);
                    }
                } else {
                    uncheckBtnClick(curImg);
                }
                break;
        }
    }

    /**
     * Has no duplicate guard; it is reached only when the box for curImg went from unchecked to
     * checked, and the box state always comes from checkedImgs.
     */
    public void checkBtnClick(String url) {
        checkedImgs.add(url);
        mTvCheckedNum.setText(String.valueOf(checkedImgs.size()));
    }

    public void uncheckBtnClick(String url) {
        checkedImgs.remove(url);
        mTvCheckedNum.setText(String.valueOf(checkedImgs.size()));
    }

    /**
     * The keys written here must match those read in setupLayout.
     */
    private static void initStartIntent(ArrayList<String> imgs, int curPosition, ArrayList<String> checkedImgs, int maxSelectCount, Intent intent) {
        intent.putStringArrayListExtra("imgs", imgs);
        intent.putStringArrayListExtra("checkedImgs", checkedImgs);
        intent.putExtra("curPosition", curPosition);
        intent.putExtra("maxSelectCount", maxSelectCount);
    }

    public static void startMe(ArrayList<String> imgs, int curPosition, ArrayList<String> checkedImgs, int maxSelectCount, int requestCode, Activity activity) {
        Intent intent = new Intent(activity, ImgShowAndCheckActivity.class);
        initStartIntent(imgs, curPosition, checkedImgs, maxSelectCount, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting from the Fragment sends the result to that fragment's onActivityResult with this
     * request code; GalleryFragment depends on that.
     */
    public static void startMe(ArrayList<String> imgs, int curPosition, ArrayList<String> checkedImgs, int maxSelectCount, int requestCode, Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ImgShowAndCheckActivity.class);
        initStartIntent(imgs, curPosition, checkedImgs, maxSelectCount, intent);
        fragment.startActivityForResult(intent, requestCode);
    }

    private Intent dataBack() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("checkedImgs", checkedImgs);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onBackPressed() {
        Intent intent = dataBack();
        // Back still carries the edited list, so the caller can keep the changes and stay on its
        // own screen instead of finishing.
        setResult(Activity.RESULT_CANCELED, intent);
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
        // Acts when the pager starts settling, reading its current item then to refresh the title
        // and the checkbox for that page.
        if (ViewPager.SCROLL_STATE_SETTLING == state) {
            curIndex = mVpImg.getCurrentItem();
            mTvTitle.setText(getString(R.string.imgs_show_position, curIndex + 1, imgs.size()));
            if (checkedImgs.contains(imgs.get(curIndex))) {
                mCbImgCheck.setChecked(true);
            } else {
                mCbImgCheck.setChecked(false);
            }
        }
    }

    class ImgShowAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, so identity is the right match.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView per page fills the pager, is cropped to fill, and shows def_big
            // while the URL loads.
            ImageView ivContent = new ImageView(ImgShowAndCheckActivity.this);
            String url = imgs.get(position);
            ImageLoadKits.loadImage(ImgShowAndCheckActivity.this, url, ivContent, R.drawable.def_big, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ivContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(ivContent, params);
            return ivContent;
        }
    }
}
