/*
 * Binds a list of comments into data-bound rows for a RecyclerView. setData hands in the list, and
 * onBindViewHolder gives each CommentHolder one Comment. The holder wraps that Comment in a
 * CommentData, which the layout binding reads for the name, text, date and praise state. Reply
 * taps go to the Context when it implements ICommentFragmentDelegate. Praise taps flip the
 * comment's state at once, ask CommentModel to record it, and flip it back if that fails.
 */
package cn.com.ralvazo.easymakeapp.ui.comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.appmodel.comment.CommentModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ListItemCommentBinding;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {
    Context context;
    List<Comment> data;
    private String dateFormat = "yy-MM-dd HH:mm";

    /**
     * View model for one row. Each getter derives display text from the wrapped Comment at bind
     * time, so rebinding after the Comment changes shows the new values.
     */
    public class CommentData {
        Comment comment;

        public CommentData(Comment comment) {
            this.comment = comment;
        }

        public boolean canPraise() {
            return !comment.isLocalComment();
        }

        /**
         * Only a comment that is not local and quotes no other comment offers reply. A local
         * comment, or one whose quoted comment has non-empty text, does not.
         */
        public boolean canReply() {
            return !comment.isLocalComment() && (comment.getAt() == null || TextUtils.isEmpty(comment.getAt().getContent()));
        }

        /**
         * Compares by reference, so an equal but different Comment object still counts as a new
         * row.
         */
        public boolean checkComment(Comment comment) {
            return this.comment == comment;
        }

        public String formatPraiseCount() {
            return TextKits.formatCommentCount(comment.getPraiseCount());
        }


        public String getCommentUser() {
            String name = this.comment.getCommentUser();
            name = name == null ? "" : name;
            // Names longer than 14 characters are cut: a 20-character name becomes its first 14
            // characters plus an ellipsis, 15 in all.
            if (name.length() > 14) {
                name = name.substring(0, 14) + "…";
            }
            return name;
        }

        public CharSequence getContent() {
            if (this.comment == null) {
                return "";
            }
            CharSequence text = comment.getContent();
            Comment at = comment.getAt();
            // A quoted comment is appended after the comment's own text, and its separator prefix
            // is colored. Text Agree, quoted user u1 and quoted text Nice give Agree//@u1：Nice
            // with //@u1： highlighted.
            if (at != null && !TextUtils.isEmpty(at.getContent())) {
                String prefix = "//@" + at.getCommentUser() + "：";
                text = TextKits.getHighLightText(text + prefix + at.getContent(), prefix, ContextCompat.getColor(context, R.color.textColor_comment_at_name));
            }
            return text;
        }

        public String getPraiseCount() {
            return String.valueOf(comment.getPraiseCount());
        }

        public CharSequence getPublishDate() {
            if (this.comment == null) {
                return "";
            }
            String date = "";
            // The date is stored as a string holding a long. A null or non-numeric value throws
            // NumberFormatException, which leaves the empty string.
            try {
                date = CommonKits.formatTimeWithPub(Long.valueOf(comment.getCommentDate()));
            } catch (NumberFormatException e) {
            }
            return date;
        }

        public String getUserIcon() {
            return this.comment.getUserIcon();
        }

        public boolean hasPraise() {
            return comment.hasPraise();
        }
    }

    public class CommentHolder extends RecyclerView.ViewHolder {

        ListItemCommentBinding binding;
        Comment comment;

        public CommentHolder(ListItemCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setComment(Comment c) {
            this.comment = c;
            // The CommentData is rebuilt and bound at once only when the holder now shows a
            // different Comment object, so rebinding the same comment keeps the current binding.
            if (binding.getComment() == null || !binding.getComment().checkComment(c)) {
                binding.setComment(new CommentData(c));
                binding.executePendingBindings();
            }
            // Listeners are set on every bind and read the comment from the binding, not from the
            // holder field, so a click acts on whatever comment is bound at that moment.
            binding.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.getComment() == null) {
                        return;
                    }
                    final Comment comment = binding.getComment().comment;
                    if (comment == null) {
                        return;
                    }
                    if (context instanceof ICommentFragmentDelegate) {
                        ((ICommentFragmentDelegate) context).editComment(comment);
                    }
                }
            });
            binding.ivPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.getComment() == null) {
                        return;
                    }
                    final Comment c = binding.getComment().comment;
                    if (c == null) {
                        return;
                    }
                    final boolean praise = c.hasPraise();
                    if (praise) {//已点赞过, 不处理
                        return;
                    }
                    // The praise state changes before the request so the icon updates at once;
                    // invalidateAll makes the binding reread every getter.
                    c.changePraise(!praise);
                    binding.invalidateAll();
                    CommentModel.get().praiseComment(c.getCommentId(), praise, new Callback<Void>() {
                        @Override
                        public void onComplete(Void data, IError error) {
                            // Any error puts back the state captured before the toggle.
                            if (error != null) {
                                //点赞失败, 恢复原状态
                                c.changePraise(praise);
                                // The redraw is posted to the row's view so it runs on that view's
                                // thread, whatever thread the callback arrives on.
                                binding.getRoot().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.invalidateAll();
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }

    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentHolder) {
            ((CommentHolder) holder).setComment(data.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated against the list, so the item's root keeps its layout_ attributes.
        ListItemCommentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_comment, parent, false);
        return new CommentHolder(binding);
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show after a notify
     * call.
     */
    public void setData(List<Comment> data) {
        this.data = data;
        notifyDataSetChanged();
    }

}
