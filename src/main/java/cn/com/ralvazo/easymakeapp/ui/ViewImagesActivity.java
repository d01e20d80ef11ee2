/*
 * Shows a list of image urls, one per page, starting at a chosen index. startMe puts the list and
 * the index into the Intent. setupLayout reads them, replaces a missing list with an empty one,
 * clamps the index, attaches ImagesAdapter and selects the page. onPageSelected keeps the position
 * label current. Each page is a bare ImageView that loads its url and closes the screen when
 * tapped.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

import java.util.ArrayList;

/**
 * Full-screen pager over a web page's images, opened on the tapped one; a tap closes it.
 */
public class ViewImagesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    static final String KEY_IMGS = "imgs";
    static final String KEY_INDEX = "index";

    ViewPager mVpImg;
    TextView mTvIndex;
    ArrayList<String> imgs;

    public static void startMe(Context context, ArrayList<String> imgs, int index) {
        Intent intent = new Intent(context, ViewImagesActivity.class);
        intent.putStringArrayListExtra(KEY_IMGS, imgs);
        intent.putExtra(KEY_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_view_images;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mVpImg = (ViewPager) findViewById(R.id.vp_img);
        mTvIndex = (TextView) findViewById(R.id.tv_index);
        imgs = getIntent().getStringArrayListExtra(KEY_IMGS);
        // A missing extra becomes an empty list, so getCount and the label never meet null.
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(KEY_INDEX, 0);
        // An index outside the list opens the first image.
        if (index < 0 || index >= imgs.size()) {
            // For example, an index of 5 with 3 images, or an index of -1, becomes 0.
            index = 0;
        }
        mVpImg.setAdapter(new ImagesAdapter());
        mVpImg.addOnPageChangeListener(this);
        mVpImg.setCurrentItem(index);
        // Called directly so the label is set for the opening image, not only after the first
        // swipe.
        onPageSelected(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based and shown one-based: the third of five images passes 3 and 5
        // to the format string.
        mTvIndex.setText(getString(R.string.imgs_show_position, position + 1, imgs.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, because instantiateItem returns the view
            // it added, so identity decides the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadKits.loadImage(container.getContext(), imgs.get(position), iv, false);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Added at match_parent size so that FIT_CENTER scales the image within the whole
            // page.
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
