package cn.com.ralvazo.easymakeapp.databinding;

import android.view.View;
import android.widget.ImageView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

/**
 * The binding adapters the generated bindings call: image loading into list rows and the selected state.
 */
public class BindUtils {

    /**
     * A user's avatar; no url shows the bundled avatar.
     */
    public static void avatarImage(ImageView imageView, String url) {
        ImageLoadKits.loadAvatar(imageView.getContext(), url, imageView);
    }

    /**
     * A volunteer's photo, with the avatar as placeholder.
     */
    public static void volunteerAvatar(ImageView imageView, String url) {
        ImageLoadKits.loadImage(imageView.getContext(), url, imageView, R.drawable.avatar, false);
    }

    /**
     * A row's small picture; on mobile data only when pictures are allowed there.
     */
    public static void smallImage(ImageView imageView, String url) {
        ImageLoadKits.loadImage(imageView.getContext(), url, imageView, R.drawable.def_small, true);
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }
}
