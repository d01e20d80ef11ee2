/*
 * Base for image-picking screens that switch the frame_gallery container between a folder list
 * (curPosition 0) and the image list of curFolder (curPosition 1) through
 * changeFragmentStateAdapter. A subclass must assign that adapter before either switch is called.
 * Pressing back from the image list returns to the folders instead of closing the screen.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.content.Intent;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.politics.GalleryFolderFragment;
import cn.com.ralvazo.easymakeapp.ui.politics.GalleryFragment;
import cn.com.ralvazo.widget.task.MaterialFolder;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;

import java.util.ArrayList;

public abstract class GalleryBaseActivity extends BaseActivity {

    public ArrayList<String> curCheckedImgs = new ArrayList<>();//当前选择好的图片的路径列表
    public int maxSelectNum = 0;//选择的最大张数
    public MaterialFolder curFolder;
    public ChangeFragmentStateAdapter changeFragmentStateAdapter;

    public int curPosition = 0;


    /**
     * 选中图片完成
     */
    public void completeImgCheck() {
        Intent data = new Intent();
    }


    /**
     * Sets curFolder before swapping in GalleryFragment, so the chosen folder is already in place
     * when the image list is shown.
     */
    public void folderToImgList(MaterialFolder folderItem) {
        curPosition = 1;
        this.curFolder = folderItem;
        changeFragmentStateAdapter.changeFragment(curPosition,R.id.frame_gallery, GalleryFragment.class,GalleryBaseActivity.this,null);
    }


    public void imgListBackToFolder() {
        curPosition = 0;
        changeFragmentStateAdapter.changeFragment(curPosition,R.id.frame_gallery, GalleryFolderFragment.class,GalleryBaseActivity.this,null);
    }

    @Override
    public void onBackPressed(){
        if (curPosition == 1){
            imgListBackToFolder();
        } else{
            super.onBackPressed();
        }
    }

}
