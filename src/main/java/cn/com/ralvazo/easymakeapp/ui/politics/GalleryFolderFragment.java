/*
 * Lists the device's image folders and hands a tapped folder to the host gallery activity.
 * setupLayout starts a LoadImageFolderTask, and when it finishes the folder list is stored and a
 * new adapter is attached to the ListView. Each row shows the folder's thumbnail and its name with
 * its image count; a tap calls folderToImgList on the host captured in onAttach.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.GalleryBaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.widget.task.MaterialFolder;
import cn.com.ralvazo.widget.task.image.LoadImageFolderTask;

import java.util.List;

/**
 * 相册界面
 */

public class GalleryFolderFragment extends BaseFragment {
    /**
     * Folders returned by the load task; the adapter reads them and is created only after they are
     * set.
     */
    List<MaterialFolder> MaterialFolders;
    LoadImageFolderTask task;
    GalleryFolderAdapter adapter;
    /**
     * Host activity, captured only if the attaching context is a GalleryBaseActivity.
     */
    GalleryBaseActivity galleryActivity;

    @BindView(R.id.lv_gallery_folder)
    ListView mLvGalleryFolder;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_gallery_folder;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GalleryBaseActivity) {
            galleryActivity = (GalleryBaseActivity) context;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Uses the enter or exit animation whatever transition is requested.
        return AnimationUtils.loadAnimation(getContext(), enter ? R.anim.frag_enter : R.anim.frag_exit);
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        task = new LoadImageFolderTask() {

            @Override
            protected void onPostExecute(List<MaterialFolder> s) {
                // Runs on the main thread after loading, so the list and adapter are set together.
                MaterialFolders = s;
                adapter = new GalleryFolderAdapter();
                mLvGalleryFolder.setAdapter(adapter);
            }
        };
        // The fragment's context is passed as the task's input.
        task.execute(getContext());
    }

    class GalleryFolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return MaterialFolders.size();
        }

        @Override
        public MaterialFolder getItem(int position) {
            return MaterialFolders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GalleryFolderAdapter.ViewHolder viewHolder;
            // Recycles rows, keeping their holder in the view tag to avoid repeated lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_gallery_folder, null);
                viewHolder = new GalleryFolderAdapter.ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GalleryFolderAdapter.ViewHolder) convertView.getTag();
            }
            final MaterialFolder item = getItem(position);
            // Loads the folder icon into the thumbnail, with radiolist_def as the placeholder.
            ImageLoadKits.loadImage(getContext(), item.getFolderIcon(), viewHolder.mIvThumb, R.drawable.radiolist_def, false);
            // The format string receives the folder name and its image count.
            viewHolder.mTvFolderName.setText(getString(R.string.image_folder_name, item.getName(), item.getMaterialsCount()));
            viewHolder.mLineGalleryFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the image list for this folder in the host activity.
                    galleryActivity.folderToImgList(item);
                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.iv_thumb)
            ImageView mIvThumb;
            @BindView(R.id.tv_folder_name)
            TextView mTvFolderName;
            @BindView(R.id.line_gallery_folder)
            LinearLayout mLineGalleryFolder;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
