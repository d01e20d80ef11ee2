/*
 * RecyclerView row holding an auto-rolling banner carousel of news with a title line and dot
 * indicator. setBanner builds a BannerAdapter from a Cell's news list and attaches it to the
 * pager. Page changes update the title from the adapter. Touch locking is passed to the pager
 * through a replaceable ViewPagerLockTouchDelegate.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.viewpager.DotIndicator;
import cn.com.ralvazo.widget.viewpager.CustomChildViewPager;
import cn.com.ralvazo.widget.viewpager.LunBoAdapter;
import cn.com.ralvazo.widget.viewpager.ViewPagerLockTouchDelegate;

import java.util.List;

public class BannerHolder extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener {

    BannerAdapter mAdapter;
    ViewPagerLockTouchDelegate lockTouchDelegate;

    @BindView(R.id.vp_banner)
    CustomChildViewPager mVpBanner;
    @BindView(R.id.tv_news_title)
    TextView mTvTitle;
    @BindView(R.id.rl_banner_bottom)
    View mBottomView;
    @BindView(R.id.dotIndicator)
    DotIndicator mDotIndicator;

    public BannerHolder(LayoutInflater inflater) {
        super(inflater.inflate(R.layout.list_item_news_banner, null));
        ButterKnife.bind(this, itemView);
        mVpBanner.addOnPageChangeListener(this);
        // The pager's layout params are sized from LayoutKits, so every banner has the same fixed
        // width and height regardless of the row layout.
        Size bannerSize = LayoutKits.getBannerSize(inflater.getContext());

        mVpBanner.getLayoutParams().width = bannerSize.getWidth();
        mVpBanner.getLayoutParams().height = bannerSize.getHeight();
        //间接设置轮播和滑动动画
        mVpBanner.setAutoRolling(true);
    }

    void initIndicator() {
        mDotIndicator.setupWidthViewPager(mVpBanner);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Reads the news through the adapter's getItem, so mAdapter must be set by setBanner before
     * any page is selected.
     */
    @Override
    public void onPageSelected(int position) {
        UINews news = mAdapter.getItem(position);
        mTvTitle.setText(news.getTitle());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds a new adapter on every bind, so a reused holder shows only the new cell's news.
     */
    public void setBanner(Cell cell) {
        mAdapter = new BannerAdapter(itemView.getContext(), cell.getNewsList());
        mAdapter.attachPagerView(mVpBanner);
        // The dots are only shown and bound when there is more than one real item; with 0 or 1
        // items they are hidden.
        if(mAdapter.getRealCount() > 1) {
            mDotIndicator.setVisibility(View.VISIBLE);
            initIndicator();
        } else {
            mDotIndicator.setVisibility(View.GONE);
        }

    }

    /**
     * Removes the previous delegate before adding the new one so repeated calls do not stack
     * delegates; on the first call the removed value is null.
     */
    public void setViewPagerLockTouchDelegate(ViewPagerLockTouchDelegate lockTouchDelegate) {
        mVpBanner.removeLockTouchDelegate(this.lockTouchDelegate);
        this.lockTouchDelegate = lockTouchDelegate;
        mVpBanner.addLockTouchDelegate(lockTouchDelegate);
    }

    /**
     * Supplies banner pages from a news list; LunBoAdapter maps pager positions to real items
     * through getRealCount and getRealItem.
     */
    class BannerAdapter extends LunBoAdapter<UINews> {

        List<UINews> list;

        public BannerAdapter(Context context, List<UINews> list) {
            super(context);
            this.list = list;
        }

        @Override
        public int getRealCount() {
            // A null list counts as zero items.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View container_view = View.inflate(context, R.layout.vp_item_banner, null);
            ImageView imageView = (ImageView) container_view.findViewById(R.id.iv_image);
            // The default image is shown at once so the page is not blank while the banner picture
            // loads.
            imageView.setImageResource(R.drawable.def_big);
            final UINews news = getItem(position);
            container.addView(container_view);

            UINewsMedia medias = news.getMedias();
            ImageLoadKits.loadImage(context, medias.getBannerPic(), imageView, R.drawable.def_big, true);
            // The click opens the detail of the news captured for this page, using the holder's
            // context.
            container_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsKits.openNewsDetail(itemView.getContext(), news);
                }
            });
            return container_view;
        }

        /**
         * Pages are plain views added in instantiateItem, so removing the view is the whole
         * cleanup.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        protected UINews getRealItem(int pos) {
            return list.get(pos );
        }
    }
}
