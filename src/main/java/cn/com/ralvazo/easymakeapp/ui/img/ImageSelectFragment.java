package cn.com.ralvazo.easymakeapp.ui.img;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.widget.ImageSelectView;
import cn.com.ralvazo.widget.fragment.TakePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of up to 3 photos picked from the gallery or the camera, to go with a form (ask a
 * question, report). Subclasses with their own layout keep the grid view R.id.image_select_view.
 */
public class ImageSelectFragment extends BaseFragment implements ImageSelectKits.ImgCheckedCallback, TakePhotoFragment.OnSelectImageListener {

    static final int MAX_SELECT_NUM = 3;

    @BindView(R.id.image_select_view)
    ImageSelectView mImageSelectView;

    private ImageSelectKits imageSelectKits;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_image_select;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        imageSelectKits = new ImageSelectKits(this, MAX_SELECT_NUM);
        imageSelectKits.setImgCheckedCallback(this);
        ImageSelectView.Builder builder = new ImageSelectView.Builder()
                .spanCount(3)
                .maxImgNum(MAX_SELECT_NUM).defaultAddBtnRes(R.drawable.grid_add_btn)
                .imageItemClickListener(imageSelectKits);
        mImageSelectView.init(builder);
    }

    /**
     * The picked photos' local paths.
     */
    public ArrayList<String> getImgs() {
        return mImageSelectView == null ? new ArrayList<String>() : mImageSelectView.getImgs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imageSelectKits.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void checkedImg(ArrayList<String> checkedImgs, boolean isEdit) {
        // After the viewer the list is the one left; from the gallery the picks are added.
        if (isEdit) {
            mImageSelectView.replaceImgs(checkedImgs);
        } else {
            mImageSelectView.setImgs(checkedImgs);
        }
    }

    @Override
    public ArrayList<String> getCurCheckedImgs() {
        return mImageSelectView.getImgs();
    }

    @Override
    public void onSelectImage(List<String> images) {
        mImageSelectView.setImgs(images);
    }
}
