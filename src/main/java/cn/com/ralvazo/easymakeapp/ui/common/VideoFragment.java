/*
 * Shows local videos in a 4-column grid, lets the user check up to a limit, record new videos, and
 * return the checked paths. Selection state lives in the host GalleryBaseActivity: curCheckedImgs
 * holds the checked paths and maxSelectNum the limit, and onAttach keeps the host in activity.
 * loadVideoData runs LoadVideosTask and puts an empty string at index 0 of imgs as the add-button
 * slot; the adapter tells the slots apart by that emptiness. The finish button, or RESULT_OK from
 * the preview request, calls initCheckedImgBack, which sets the host's result and finishes it.
 */
package cn.com.ralvazo.easymakeapp.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.GalleryBaseActivity;
import cn.com.ralvazo.easymakeapp.utils.MaterialKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.ImageSelectView;
import cn.com.ralvazo.widget.fragment.TakeVideoFragment;
import cn.com.ralvazo.widget.task.video.LoadVideosTask;
import cn.com.ralvazo.widget.tools.PermissionKits;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */

public class VideoFragment extends BaseFragment implements ImageSelectView.ImageOperClickListener
        , TakeVideoFragment.OnSelectVideoListener {

    /**
     * onActivityResult handles results that come back under this request code.
     */
    public static final int REQUEST_CODE_IMG_SHOW_AND_CHECK = 1; //大图展示界面
    /**
     * Set only in onAttach, and only when the host is a GalleryBaseActivity; the counter, checks
     * and result code all read through it.
     */
    private GalleryBaseActivity activity;
    @BindView(R.id.rv_gallery)
    RecyclerView mRvVideo;
    @BindView(R.id.tv_checked_num)
    TextView mTvCheckedNum;
    private VideoAdapter videoAdapter;
    /**
     * Index 0 holds "" for the add button; the remaining entries are video paths.
     */
    private List<String> imgs;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_gallery;
    }

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        ViewKits.initOvalShapeBean(mTvCheckedNum, R.color.minsheng_channel_checked_color, 20, 20, activity);
        //显示已选中数目
        mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
        // Four items per row.
        mRvVideo.setLayoutManager(new GridLayoutManager(getContext(), 4));

        loadVideoData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_IMG_SHOW_AND_CHECK:
                // The checked list returned from the preview replaces the host's list. A missing
                // list becomes an empty one, so the size() calls below work; without a bundle, the
                // current list is kept.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    activity.curCheckedImgs = bundle.getStringArrayList("checkedImgs");
                    if (activity.curCheckedImgs == null) {
                        activity.curCheckedImgs = new ArrayList<>();
                    }
                }
                //当在大图预览界面点击返回时刷新数据
                if (resultCode == Activity.RESULT_CANCELED) {
                    mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
                    videoAdapter.notifyDataSetChanged();
                } else if (resultCode == Activity.RESULT_OK) {
                    //当在大图预览界面点击完成时，返回数据
                    initCheckedImgBack();
                }
                break;
        }
    }

    /**
     * 完成，将 checked 视频的路径返回
     */
    private void initCheckedImgBack() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Uses the same "checkedImgs" key that onActivityResult reads.
        bundle.putStringArrayList("checkedImgs", activity.curCheckedImgs);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * 使用异步加载视频数据
     */
    private void loadVideoData() {
        // The progress dialog shown here is dismissed in onPostExecute.
        DialogKits.get(getContext()).showProgressDialog(null);
        new LoadVideosTask() {
            @Override
            protected void onPostExecute(List<String> videos) {
                super.onPostExecute(videos);
                DialogKits.get(getContext()).dismissProgress();
                //首位添加“添加视频”按钮
                videos.add(0, "");
                imgs = videos;
                //配置给 rec adpater
                if (videoAdapter == null) {
                    videoAdapter = new VideoAdapter();
                    mRvVideo.setAdapter(videoAdapter);
                } else {
                    videoAdapter.notifyDataSetChanged();
                }
            }
        }.execute(getContext());
    }

    @OnClick({R.id.tv_finish})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                initCheckedImgBack();
                break;
        }
    }

    @Override
    public void checkBtnClick(String url) {

        // The counter always shows the size of the host's list, so it follows every add and
        // remove.
        activity.curCheckedImgs.add(url);
        mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
    }

    @Override
    public void uncheckBtnClick(String url) {
        // List.remove removes the first equal path and does nothing if the path is absent.
        activity.curCheckedImgs.remove(url);
        mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
    }

    @Override
    public void imgSelectNumIsMax() {
        // The toast text is formatted with the current limit.
        DialogKits.get(getContext()).showToast(getString(R.string.video_select_max_hint, activity.maxSelectNum));
    }

    /**
     * onSelectVideo is this class's TakeVideoFragment.OnSelectVideoListener callback. The videos
     * are inserted right after the add slot and all marked checked, then loadVideoData runs the
     * task again and replaces imgs with its new list.
     */
    @Override
    public void onSelectVideo(List<String> videos) {
        //将取得的视频添加到 imgs 和 checkedImgs 中
        imgs.addAll(1, videos);
        activity.curCheckedImgs.addAll(videos);
        mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
        loadVideoData();
    }

    /**
     * Uses two view types: an empty path is the add button, any other path is a video.
     */
    class VideoAdapter extends RecyclerView.Adapter {
        public static final int IMG = 2;
        public static final int ADD_BTN = 1;

        @Override
        public int getItemViewType(int position) {
            return TextUtils.isEmpty(imgs.get(position)) ? ADD_BTN : IMG;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == ADD_BTN ? new AddBtnViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_add_btn, null))
                    : new VideoViewHolder(getLayoutInflater().inflate(R.layout.item_img_contain_check_btn, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AddBtnViewHolder) {
                ((AddBtnViewHolder) holder).updateAddBtn();
            } else if (holder instanceof VideoViewHolder) {
                ((VideoViewHolder) holder).update(position);
            }
        }

        @Override
        public int getItemCount() {
            // Includes the add-button slot at index 0.
            return imgs.size();
        }
    }

    /**
     * 普通的视频项加载
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView mIvImg;

        @BindView(R.id.cb_img_check)
        CheckBox mCbImgCheck;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are recycled, so each bind resets the checked state and both listeners for this
         * position's path.
         */
        public void update(int position) {
            final String img = imgs.get(position);
            ImageLoadKits.loadImage(getContext(), img, mIvImg, R.drawable.def_big, true);

            //初始化选中情况
            if (activity.curCheckedImgs.contains(img)) {
                mCbImgCheck.setChecked(true);
            } else {
                mCbImgCheck.setChecked(false);
            }
            mCbImgCheck.setBackgroundResource(R.drawable.img_check_btn);
            //选中按钮监听
            mCbImgCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox flips its own state before its click listener runs, so isCheck is
                    // the new state. With a limit of 1 and one path already checked, checking a
                    // second gives isCheck true and size 1 >= 1, so the toast shows and the box is
                    // unchecked again.
                    boolean isCheck = mCbImgCheck.isChecked();
                    if (isCheck && activity.curCheckedImgs.size() >= activity.maxSelectNum) {
                        // 如果选择数已经达上限，则不再选择
                        imgSelectNumIsMax();
                        mCbImgCheck.setChecked(false);
                    } else if (isCheck) {
                        //进行选中操作
                        checkBtnClick(img);
                    } else {
                        //进行未选中操作
                        uncheckBtnClick(img);
                    }
                }
            });
            // 点击 ImageView ，播放视频
            mIvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the check returns true, playback starts at once. Otherwise the callback
                    // runs after the permission request and plays only if every entry in
                    // grantResults is granted.
                    if (PermissionKits.checkAndRequestPremissions(getActivity(), new PermissionKits.OnRequestPmListener() {
                        @Override
                        public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                            for (int i = 0; i < permissions.length; i++) {
                                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                            }
                            MaterialKits.playLocalVideo(img,getActivity());
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //有权限，正常工作流
                        MaterialKits.playLocalVideo(img,getActivity());
                    }
                }
            });
        }
    }

    /**
     * 显示 + 按钮
     */
    class AddBtnViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up by hand in the constructor, unlike the video holder's fields.
         */
        ImageView mIvImg;

        public AddBtnViewHolder(View itemView) {
            super(itemView);
            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void updateAddBtn() {
            mIvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recording needs storage, camera and audio permission. The grant handling is
                    // the same as for playback: open now when the check returns true, or in the
                    // callback only if all three are granted.
                    if (PermissionKits.checkAndRequestPremissions(getActivity(), new PermissionKits.OnRequestPmListener() {
                        @Override
                        public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                            //如果不是所有权限都有，则不处理
                            for (int i = 0; i < permissions.length; i++) {
                                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                            }
                            TakeVideoFragment.open(VideoFragment.this);
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                        //有权限，正常工作流
                        TakeVideoFragment.open(VideoFragment.this);
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not a GalleryBaseActivity, activity stays null.
        if (context instanceof GalleryBaseActivity)
            activity = (GalleryBaseActivity) context;
    }
}
