/*
 * Binds one comment row to a nullable CommentData. The row shows an avatar, user name, praise
 * count, praise icon, content, send time and a reply view. setComment raises bit 0x1 and requests
 * a rebind. executeBindings then reads every field of the comment once, derives visibility for the
 * praise and reply views from canPraise and canReply, and writes all values to the views. Seven
 * views are public fields that other code can reach directly, while the root LinearLayout stays
 * private. mDirtyFlags, guarded by synchronizing on the binding, is the state setComment and
 * executeBindings share.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.ui.comment.CommentAdapter;
import cn.com.ralvazo.widget.RoundRectImageView;

public class ListItemCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private CommentAdapter.CommentData mComment;

    /**
     * The bits are 0x1 for comment and 0x2 for a full refresh. -1L marks everything pending until
     * the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RoundRectImageView ivAvatar;
    @NonNull
    public final ImageView ivPraise;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvPraiseCount;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvSendTime;
    @NonNull
    public final TextView tvUsername;

    public ListItemCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The views sit at fixed indexes of the mapped array: avatar 1, user name 2, praise count
        // 3, praise icon 4, content 5, send time 6 and reply 7. This is not field order, and the
        // count 8 covers indexes 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivAvatar = (cn.com.ralvazo.widget.RoundRectImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.ivPraise = (android.widget.ImageView) bindings[4];
        this.ivPraise.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[5];
        this.tvContent.setTag(null);
        this.tvPraiseCount = (android.widget.TextView) bindings[3];
        this.tvPraiseCount.setTag(null);
        this.tvReply = (android.widget.TextView) bindings[7];
        this.tvReply.setTag(null);
        this.tvSendTime = (android.widget.TextView) bindings[6];
        this.tvSendTime.setTag(null);
        this.tvUsername = (android.widget.TextView) bindings[2];
        this.tvUsername.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass writes every view even without
                // a comment.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 3 is accepted, the id setComment announces through notifyPropertyChanged; any other
     * id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setComment((CommentAdapter.CommentData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the comment before raising bit 0x1, so the requested rebind reads the new reference.
     */
    public void setComment(@Nullable CommentAdapter.CommentData Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public CommentAdapter.CommentData getComment() {
        return mComment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and reset under the lock, so a setComment racing with this pass keeps
        // its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentFormatPraiseCount = null;
        java.lang.String commentCommentUser = null;
        java.lang.String commentUserIcon = null;
        // These defaults apply when the comment is null. canPraise and canReply stay false, so the
        // praise count, praise icon and reply view end up INVISIBLE, and hasPraise stays false for
        // the icon's selected state.
        int tvPraiseCountAndroidVisibilityAndroidVisibilityGoneAndroidVisibilityInvisible = 0;
        boolean commentCanPraise = false;
        int ivPraiseAndroidVisibilityAndroidVisibilityGoneAndroidVisibilityInvisible = 0;
        java.lang.CharSequence commentPublishDate = null;
        java.lang.CharSequence commentContent = null;
        int tvReplyAndroidVisibilityAndroidVisibilityGoneAndroidVisibilityInvisible = 0;
        boolean commentCanReply = false;
        java.lang.String javaLangStringCommentFormatPraiseCount = null;
        boolean commentHasPraise = false;
        // Reads mComment once, so every view is filled from the same comment.
        CommentAdapter.CommentData comment = mComment;

        if ((dirtyFlags & 0x3L) != 0) {



                // Every accessor runs on each pass that sees bit 0x1 or 0x2, even when only one
                // property of the comment changed.
                if (comment != null) {
                    // read comment.formatPraiseCount()
                    commentFormatPraiseCount = comment.formatPraiseCount();
                    // read comment.commentUser
                    commentCommentUser = comment.getCommentUser();
                    // read comment.userIcon
                    commentUserIcon = comment.getUserIcon();
                    // read comment.canPraise
                    commentCanPraise = comment.canPraise();
                    // read comment.publishDate
                    commentPublishDate = comment.getPublishDate();
                    // read comment.content
                    commentContent = comment.getContent();
                    // read comment.canReply
                    commentCanReply = comment.canReply();
                    // read comment.hasPraise
                    commentHasPraise = comment.hasPraise();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(commentCanPraise) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(commentCanReply) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            // read String.valueOf(comment.formatPraiseCount())
            javaLangStringCommentFormatPraiseCount = String.valueOf(commentFormatPraiseCount);
                // INVISIBLE rather than GONE keeps the hidden views' space in the row. For
                // example, canPraise true and canReply false makes the praise count and icon
                // VISIBLE and the reply view INVISIBLE.
                tvPraiseCountAndroidVisibilityAndroidVisibilityGoneAndroidVisibilityInvisible = ((commentCanPraise) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                ivPraiseAndroidVisibilityAndroidVisibilityGoneAndroidVisibilityInvisible = ((commentCanPraise) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                tvReplyAndroidVisibilityAndroidVisibilityGoneAndroidVisibilityInvisible = ((commentCanReply) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // All the view properties are written together whenever either bit is set, so no view
        // keeps a value from an earlier comment.
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar receives the comment's icon through BindUtils.avatarImage, and the praise
            // icon gets its selected state from hasPraise through BindUtils.setSelected.
            cn.com.ralvazo.easymakeapp.databinding.BindUtils.avatarImage(this.ivAvatar, commentUserIcon);
            this.ivPraise.setVisibility(ivPraiseAndroidVisibilityAndroidVisibilityGoneAndroidVisibilityInvisible);
            cn.com.ralvazo.easymakeapp.databinding.BindUtils.setSelected(this.ivPraise, commentHasPraise);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, commentContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraiseCount, javaLangStringCommentFormatPraiseCount);
            this.tvPraiseCount.setVisibility(tvPraiseCountAndroidVisibilityAndroidVisibilityGoneAndroidVisibilityInvisible);
            this.tvReply.setVisibility(tvReplyAndroidVisibilityAndroidVisibilityGoneAndroidVisibilityInvisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendTime, commentPublishDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, commentCommentUser);
        }
    }
    public static ListItemCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemCommentBinding)DataBindingUtil.<ListItemCommentBinding>inflate(inflater, cn.com.ralvazo.easymakeapp.R.layout.list_item_comment, root, attachToRoot, bindingComponent);
    }
    public static ListItemCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent and passes the result to bind, which checks the root tag.
     */
    public static ListItemCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.com.ralvazo.easymakeapp.R.layout.list_item_comment, null, false), bindingComponent);
    }
    public static ListItemCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemCommentBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any root whose tag differs from this layout's tag string, including an untagged
        // view, with a RuntimeException that reports the tag found.
        if (!"layout/list_item_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemCommentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
