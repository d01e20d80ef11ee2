/*
 * Shows one folder's images in a four-column grid and lets the user tick images up to a limit,
 * keeping the ticked URLs in the host GalleryBaseActivity's curCheckedImgs list. A checkbox tap
 * adds or removes a URL and refreshes the count badge. Tapping an image opens
 * ImgShowAndCheckActivity at that position, and the list it returns replaces the host's list.
 * Pressing finish, here or in the viewer, sets RESULT_OK on the host with the ticked list under
 * "checkedImgs" and closes it. onAttach must have stored the host before setupLayout runs, since
 * setup reads the folder, the list and the limit from it.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.GalleryBaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.ImageSelectView;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends BaseFragment implements ImageSelectView.ImageOperClickListener {

    @BindView(R.id.rv_gallery)
    RecyclerView mRvGallery;
    @BindView(R.id.tv_checked_num)
    TextView mTvCheckedNum;

    /**
     * URLs of the current folder, taken from the host in setupLayout; adapter positions index
     * straight into this list.
     */
    private List<String> imgs;
    private GalleryAdapter galleryAdapter;

    /**
     * Host activity, set only when it is a GalleryBaseActivity; the selection list, the limit and
     * the folder are all read through it.
     */
    private GalleryBaseActivity activity;
    /**
     * Request code passed to the viewer and matched in onActivityResult; only this code is handled
     * there.
     */
    public static final int REQUEST_CODE_IMG_SHOW_AND_CHECK = 1;

    @OnClick(R.id.tv_finish)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // The finish button is the only bound view, so this is the one path from the grid
                // that returns the selection to the host's caller.
                initCheckedImgBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void imgSelectNumIsMax() {
        // The hint string is formatted with the limit, so the user sees the cap that was reached.
        DialogKits.get(getContext()).showToast(getString(R.string.img_select_max_hint, activity.maxSelectNum));
    }

    /**
     * Puts the host's current list into a Bundle under "checkedImgs" and ends the host with
     * RESULT_OK. The viewer's finish reaches this too, through onActivityResult.
     */
    private void initCheckedImgBack() {
        Intent dataIntent = new Intent();
        Bundle data = new Bundle();
        data.putStringArrayList("checkedImgs", activity.curCheckedImgs);
        dataIntent.putExtras(data);
        activity.setResult(Activity.RESULT_OK, dataIntent);
        activity.finish();
    }

    @Override
    public void checkBtnClick(String url) {
        // Has no duplicate or limit guard; the checkbox listener checks the limit first and only
        // calls this when the box went from unchecked to checked.
        activity.curCheckedImgs.add(url);
        mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
    }

    @Override
    public void uncheckBtnClick(String url) {
        // Removes the first matching URL; the badge is refreshed from the list size, not adjusted
        // by one.
        activity.curCheckedImgs.remove(url);
        mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_IMG_SHOW_AND_CHECK:
                // The viewer returns its edited copy on both back and finish, so the host list is
                // replaced in either case. A missing list becomes an empty list so later size and
                // contains calls still work.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    activity.curCheckedImgs = bundle.getStringArrayList("checkedImgs");
                    if (activity.curCheckedImgs == null) {
                        activity.curCheckedImgs = new ArrayList<>();
                    }
                }
                // Back from the viewer keeps the user in the grid, so the badge and every visible
                // checkbox are redrawn from the replaced list. Finish in the viewer closes the
                // grid as well.
                if (resultCode == Activity.RESULT_CANCELED) {
                    mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
                    galleryAdapter.notifyDataSetChanged();
                } else if (resultCode == Activity.RESULT_OK) {
                    initCheckedImgBack();
                }
                break;
        }
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_gallery;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is another kind of activity, activity stays null and setup and every click
        // handler fail on first use.
        if (context instanceof GalleryBaseActivity) {
            activity = (GalleryBaseActivity) context;
        }
    }

    @Override
    protected void setupLayout(View rootView, Bundle savedInstanceState) {
        ViewKits.initOvalShapeBean(mTvCheckedNum, R.color.minsheng_channel_checked_color, 20, 20, activity);
        mTvCheckedNum.setText(String.valueOf(activity.curCheckedImgs.size()));
        // Four images per row.
        mRvGallery.setLayoutManager(new GridLayoutManager(getContext(), 4));
        imgs = activity.curFolder.getMaterials();
        galleryAdapter = new GalleryAdapter();
        mRvGallery.setAdapter(galleryAdapter);
    }

    class GalleryAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item layout's root layout params are not applied
            // from XML.
            return new GalleryViewHolder(getLayoutInflater().inflate(R.layout.item_img_contain_check_btn, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
            galleryViewHolder.update(position);
        }

        @Override
        public int getItemCount() {
            return imgs.size();
        }
    }

    class GalleryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.cb_img_check)
        CheckBox mCbImgCheck;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void update(int position) {
            final String img = imgs.get(position);
            // Final copies let the anonymous listeners below capture this row's URL and position
            // at bind time.
            final int position1 = position;

            ImageLoadKits.loadImage(getContext(), img, mIvImg, R.drawable.radiolist_def, false);

            // The box state is always rebuilt from the shared list on bind, so recycled rows never
            // keep a tick from another image.
            if (activity.curCheckedImgs.contains(img)) {
                mCbImgCheck.setChecked(true);
            } else {
                mCbImgCheck.setChecked(false);
            }
            mCbImgCheck.setBackgroundResource(R.drawable.img_check_btn);
            mCbImgCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before click listeners run, so isChecked is the
                    // new state. Example: with a limit of 9 and 9 already ticked, tapping an
                    // unticked box reads true, hits the limit, shows the hint and is set back to
                    // unchecked.
                    boolean checked = mCbImgCheck.isChecked();
                    if (checked) {
                        if (activity.curCheckedImgs.size() >= activity.maxSelectNum) {
                            imgSelectNumIsMax();
                            mCbImgCheck.setChecked(false);
                        } else {
                            checkBtnClick(img);
                        }
                    } else {
                        uncheckBtnClick(img);
                    }
                }
            });

            mCbImgCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });

            mIvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the viewer on the whole folder at this row's index. The Fragment
                    // overload is used, so the result comes back to this fragment's
                    // onActivityResult.
                    ImgShowAndCheckActivity.startMe((ArrayList<String>) imgs, position1, activity.curCheckedImgs, activity.maxSelectNum, REQUEST_CODE_IMG_SHOW_AND_CHECK, GalleryFragment.this);
                }
            });
        }
    }

}
