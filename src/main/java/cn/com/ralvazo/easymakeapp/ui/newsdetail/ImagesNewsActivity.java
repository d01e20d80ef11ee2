/*
 * Shows a news item as a horizontally swiped image gallery, with a page counter and caption
 * beneath it. The base class loads the news; onLoadNewsOk copies the images into the images list,
 * installs ImagesAdapter on the ViewPager and fills the first caption, and onPageSelected rewrites
 * the caption for each page. When the news parent is a JinYun channel, a header shows its icon,
 * its name and a follow button. changeAttentionState and the JinyunStateListener callback keep
 * that button in step with the follow state. Long-pressing a loaded image offers to save it to
 * external storage and the media gallery.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsImage;
import cn.com.ralvazo.appmodel.news.bean.UINewsParent;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.SelfProgressButton;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.MenuItem;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.MediaUtils;
import cn.com.ralvazo.widget.tools.PermissionKits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ImagesNewsActivity extends BaseNewsDetailActivity implements ViewPager.OnPageChangeListener, JinYunModel.JinyunStateListener
{
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.sv_text)
    ScrollView mTextView;
    @BindView(R.id.ll_jinyun)
    View mJinyunView;
    @BindView(R.id.tv_jinyun_name)
    TextView mTvJinyunName;
    @BindView(R.id.iv_jinyun_icon)
    ImageView mIvJinyunIcon;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.proBtn_attention)
    SelfProgressButton mProBtnAttention;

    /**
     * Rebuilt on the first load. The adapter and showText both read it, and showText checks for
     * null because it can run before any load.
     */
    List<UINewsImage> images;
    /**
     * The number of digits in the image total, e.g. 12 images gives 2; showText uses it as the
     * length of the styled total in the caption.
     */
    int imageNumLength;

    @OnClick(R.id.iv_more)
    public void showNewsMore(View v)
    {
        // The more-menu opens only when there is network. Both callbacks passed to it refresh the
        // operation bar whatever the result or error.
        if (CommonKits.checkNetWork(this)) {
            MoreOperationDialog.showNewsMoreDialog(this,
                mNews, this,
                createCallback(new Callback<Boolean>() {
                    @Override
                    public void onComplete(Boolean aBoolean, IError error)
                    {
                        operationBar.update();
                    }
                }),
                createCallback(new Callback<Boolean>() {
                    @Override
                    public void onComplete(Boolean aBoolean, IError error)
                    {
                        operationBar.update();
                    }
                }));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // super.onCreate has already created operationBar and started the request, so the bar is
        // non-null here.
        super.onCreate(savedInstanceState);

        operationBar.showComment();
    }

    @Override
    protected void startLoadNews()
    {
        mLoading.startLoading();
    }

    /**
     * 加载页面成功
     */
    @Override
    protected void onLoadNewsOk(final UINews news)
    {
        mLoading.loadComplete();
        final UINewsParent parent = news.getParent();
        // The channel header is filled only for JinYun parents; otherwise its visibility is not
        // changed here.
        if (parent.isJinYun()) {
            mJinyunView.setVisibility(View.VISIBLE);
            ImageLoadKits.loadImage(this,news.getParent().getChannelIcon(), mIvJinyunIcon, R.drawable.circle_jinyun, true);
            mTvJinyunName.setText(TextKits.limitCount(news.getParent().getSource(), 15));
            mJinyunView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    JinYunDetailActivity.startMe(ImagesNewsActivity.this, news.getParent().getChannelId());
                }
            });
            changeAttentionState(parent.isAttention());
        }
        // A null image list yields an empty list, so the adapter reports zero pages and
        // showText(0) shows nothing.
        images = new ArrayList<>();
        List<? extends UINewsImage> imgList = news.getMedias().getImages();
        if (imgList != null) {
            for (UINewsImage image : imgList) {
                images.add(image);
            }
        }
        imageNumLength = String.valueOf(images.size()).length();


        // The listener only reacts to later page changes, so the first caption is filled
        // explicitly by showText(0).
        mViewPager.setAdapter(new ImagesAdapter());
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setVisibility(View.VISIBLE);
        showText(0);
    }

    private void changeAttentionState(final boolean isAttention)
    {
        // The button appears only when the channel is not followed. Its listener captures false,
        // passes it to attentionJinyun, and marks the parent followed when the call succeeds.
        if (!isAttention) {
            mProBtnAttention.setVisibility(View.VISIBLE);
            mProBtnAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Requires login and network before any request; without network the click
                    // just returns.
                    if (checkLogin()) {
                        if (!CommonKits.checkNetWork(ImagesNewsActivity.this)) {
                            return;
                        }
                        mProBtnAttention.startLoading();
                        JinYunModel.attentionJinyun(mNews.getParent().getChannelId(), isAttention,
                            createCallback(new Callback<Void>() {
                                @Override
                                public void onComplete(Void aVoid, IError error)
                                {
                                    // Loading ends before the error check, so the button can be
                                    // tapped again after a failure; on error the follow state is
                                    // unchanged.
                                    mProBtnAttention.endLoading();
                                    if (error != null) {
                                        return;
                                    }
                                    // The parent is updated locally so later reads of mNews see
                                    // the channel as followed; INVISIBLE keeps the button's layout
                                    // space.
                                    mNews.getParent().setAttention(!isAttention);
                                    mProBtnAttention.setVisibility(View.INVISIBLE);
                                    DialogKits.get(ImagesNewsActivity.this).showToast("关注成功");
                                }
                            }));
                    }
                }
            });
        } else {
            mProBtnAttention.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 页面加载失败
     */
    @Override
    protected void onLoadNewsFail(IError error)
    {
        mLoading.loadError();
    }

    @Override
    protected int contentLayoutId()
    {
        return R.layout.activity_images_news;
    }

    @OnClick(R.id.iv_back)
    public void clickBack(View view)
    {
            onBackPressed();
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState)
    {
        // Tapping the loading view after an error repeats the request through the base class.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                requestNewsDetail();
            }
        });
        // Registered here and removed in onDestroy.
        JinYunModel.addJinyunStateListener(this);
    }

    @Override
    public void onAttention(String jinyunChannelId, boolean isCancel)
    {
        // Moves to the UI thread before touching views.
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // Objects.equals tolerates null ids, and only the channel on screen reacts;
                // isCancel true means unfollowed, so the follow button reappears.
                if (Objects.equals(mNews.getParent().getChannelId(), jinyunChannelId)) {
                    changeAttentionState(!isCancel);
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        showText(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void goDiscusstop()
    {

    }

    @Override
    protected void onDestroy()
    {
        JinYunModel.removeJinyunStateListener(this);
        super.onDestroy();
    }

    /**
     * 重新加载成功
     */
    @Override
    protected void reloadNewsOk(UINews news)
    {
        // A reload refreshes only the channel header; the pager and the images list keep the
        // content from the first load.
        if (news != null) {
            final UINewsParent parent = news.getParent();
            if (parent.isJinYun()) {
                mJinyunView.setVisibility(View.VISIBLE);
                ImageLoadKits.loadImage(this,news.getParent().getChannelIcon(), mIvJinyunIcon, R.drawable.circle_jinyun,true);
                mTvJinyunName.setText(TextKits.limitCount(news.getParent().getSource(), 15));
                mJinyunView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        JinYunDetailActivity.startMe(ImagesNewsActivity.this, news.getParent().getChannelId());
                    }
                });
                changeAttentionState(parent.isAttention());
            }
        }
    }

    void showText(int position)
    {
        // Positions beyond the list are ignored.
        if(images != null && position < images.size()) {
            UINewsImage newsImage = images.get(position);
            // Example: position 2 with 12 images gives "3/12" plus four spaces and the caption,
            // with positionLength 1 and imageNumLength 2.
            String text = (position + 1) + "/" + images.size() + "    "
                + newsImage.getText();
            SpannableString spannableString = new SpannableString(text);
            // This style covers the page number.
            int positionLength = String.valueOf(position + 1).length();
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.tujipagestyle0), 0, positionLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second style starts just after the slash at positionLength + 1 and spans the
            // total; in the example it covers indices 2 to 3, the "12".
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.tujipagestyle1), positionLength + 1,
                positionLength + 1 + imageNumLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvText.setText(spannableString);
            mTextView.setVisibility(View.VISIBLE);
            // A synthetic ACTION_DOWN at (0,0) is dispatched to the caption's ScrollView before it
            // scrolls back to the top, so each page's caption starts at its beginning.
            MotionEvent ev = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(),
                MotionEvent.ACTION_DOWN, 0, 0, 0);
            mTextView.dispatchTouchEvent(ev);
            mTextView.scrollTo(0, 0);
        }
    }

    /**
     * Builds one ImageView per page on demand. The view itself is the page key, which
     * isViewFromObject compares by identity.
     */
    class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount()
        {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The placeholder uses CENTER_INSIDE until the bitmap arrives, and the long click is
            // cleared so the save menu only exists once an image has loaded.
            final ImageView imageView = new ImageView(ImagesNewsActivity.this);
            imageView.setImageResource(R.drawable.default_images_detail);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            final UINewsImage newsImage = images.get(position);
            imageView.setOnLongClickListener(null);
            // Glide delivers a Bitmap to a SimpleTarget, so the view is filled by hand and the
            // same bitmap stays available for saving; DiskCacheStrategy.ALL caches both source and
            // transformed data on disk.
            Glide.with(ImagesNewsActivity.this)
                .load(newsImage.getUrl())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
                    {
                        imageView.setImageBitmap(resource);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // The long press shows a one-item menu; returning true consumes the event,
                        // so the tap handler that toggles the caption does not also fire.
                        imageView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v)
                            {
                                DialogKits.get(ImagesNewsActivity.this).showMenu(null, new MenuItem("保存图片", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // When the check returns true, the image goes straight to
                                        // saveImage; otherwise the listener receives the answer
                                        // later. Each granted result saves the file and inserts
                                        // the bitmap into MediaStore titled with the news title,
                                        // and each denied result shows a toast.
                                        if(PermissionKits.checkAndRequestPremissions(ImagesNewsActivity.this, new PermissionKits.OnRequestPmListener() {
                                            @Override
                                            public void onRequestPermissionsResult(@NonNull String[] permission, @NonNull int[] grantResults)
                                            {
                                                for (int i = 0; i < grantResults.length; i++) {
                                                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                                        saveImage(resource);
                                                        MediaStore.Images.Media.insertImage(getContentResolver(), resource
                                                            , "jinyun_" + System.currentTimeMillis(),
                                                            mNews.getTitle());
                                                        DialogKits.get(ImagesNewsActivity.this).showToast("图片已保存到相册");
                                                    } else {
                                                        DialogKits.get(ImagesNewsActivity.this).showToast("保存图片需要存储权限");
                                                    }
                                                }
                                            }
                                        },Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                            saveImage(resource);
                                        }

                                    }
                                }));
                                return true;
                            }
                        });
                    }
                });
            container.addView(imageView);
            // A tap on a page toggles the caption between VISIBLE and INVISIBLE.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    mTextView.setVisibility(mTextView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the same view that instantiateItem returned as the page object.
            container.removeView((View) object);
        }



    }

    /**
     * Writes the bitmap as a PNG, named from the current time, into the public "JinCloud"
     * directory.
     */
    void saveImage(Bitmap bitmap)
    {
        try {
            File dir = Environment.getExternalStoragePublicDirectory("JinCloud");
            // A plain file with that name is deleted and replaced by a directory before saving.
            if (dir.exists()) {
                if (!dir.isDirectory()) {
                    dir.delete();
                    dir.mkdir();
                }
            } else {
                dir.mkdir();
            }
            String path = MediaUtils.saveBitmapToLocal(this, bitmap, dir, "jinyun_" + System.currentTimeMillis() + ".png");
            LogUtils.e("mylog", "path==>" + path);
            // An empty or null path from MediaUtils counts as failure, as does an IOException
            // below.
            if (TextUtils.isEmpty(path))
                DialogKits.get(this).showToast("保存失败");
            else
                DialogKits.get(this).showToast(String.format("图片已保存到%s", path));
        } catch (IOException e) {
            e.printStackTrace();
            DialogKits.get(this).showToast("保存失败");
        }
    }

    /**
     * Overloads without a page name use the parent's channel name; the Fragment versions start the
     * activity from the fragment with its context.
     */
    public static void startMe(Context context, UINews news)
    {
        context.startActivity(createIntent(context, ImagesNewsActivity.class, news.getParent().getChannelName(), news));
    }

    public static void startMe(Context context, String pageName, UINews news)
    {
        context.startActivity(createIntent(context, ImagesNewsActivity.class, pageName, news));
    }

    public static void startMe(Fragment fragment, UINews news)
    {
        fragment.startActivity(createIntent(fragment.getContext(), ImagesNewsActivity.class,
            news.getParent().getChannelName(), news));
    }

    public static void startMe(Fragment fragment, String pageName, UINews news)
    {
        fragment.startActivity(createIntent(fragment.getContext(), ImagesNewsActivity.class,
            pageName, news));
    }
}
