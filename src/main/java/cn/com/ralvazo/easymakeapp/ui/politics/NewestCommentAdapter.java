/*
 * Turns a list of Question objects into rows of R.layout.item_comment, optionally preceded by one
 * header row supplied by the caller through setHeaderViewHolder. While a header is set, the view
 * type, the item count and the index used for binding all shift by one. The header holder is
 * handed back as-is from onCreateViewHolder and never bound. The adapter also acts as a loader
 * listener: onLoad replaces the list, onLoadCache appends to it, and both redraw every row. Row
 * clicks go to a single OnClickListener.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.politics.Question;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewestCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements QuestionListLoader.OnLoadListener {

	/**
	 * Chooses which text fills the source line: the section name for the newest list, the
	 * question's name for the full list.
	 */
	public static final int TYPE_NEWEST_COMMENT = 1;
	public static final int TYPE_ALL_COMMENT = 2;

	/**
	 * View types: header row and question row.
	 */
	private static final int QuestionHeader = 1;
	private static final int QuestionOther = 2;
	/**
	 * Compared against getIfReply() and getTimeout(); a value of 1 turns on the selected state of
	 * the matching icon.
	 */
	public static final int QUESTION_ISREPLY_Y = 1;
	public static final int QUESTION_TIMEOUT_Y = 1;

	private Context context;
	private List<Question> questionList;
	private LayoutInflater inflater;
	private int type;
	private OnClickListener clickListener;
	/**
	 * Header row supplied by the owner; while it is set, question i appears at adapter position i
	 * + 1.
	 */
	private RecyclerView.ViewHolder headerHolder;

	public NewestCommentAdapter(Context context, List<Question> questionList, int type) {
		this.context = context;
		this.questionList = questionList;
		this.type = type;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemViewType(int position) {
		if (null != headerHolder && position == 0) {
			return QuestionHeader;
		} else {
			return QuestionOther;
		}
	}

	@Override
	public int getItemCount() {
		if (null == questionList) {
			// With no list, only the header row, if any, is counted.
			return null == headerHolder ? 0 : 1;
		} else {
			// For example, 3 questions with a header give 4 rows.
			return null == headerHolder ? questionList.size() : questionList.size() + 1;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The header is skipped, and question rows are shifted back by one; with a header,
		// position 2 binds questionList.get(1).
		if (null != holder && holder != headerHolder) {
			if (null != headerHolder) {
				position -= 1;
			}
			bindViewHolder((QuestionViewHolder) holder, position);
		}
	}

	private void bindViewHolder(final QuestionViewHolder holder, int position) {
		Question question = questionList.get(position);
		if (question != null) {
			holder.mTvMessageTitle.setText(question.getTitle());
			// The deadline is passed to Date(long), which takes milliseconds since the epoch, and
			// is shown as a calendar day in the default locale.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			holder.mTvMessageItemTime.setText(simpleDateFormat.format(new Date(question.getDeadLine())));
			if (TYPE_NEWEST_COMMENT == type) {
				holder.mTvMessageItemSource.setText(question.getSectionName());
			} else if (TYPE_ALL_COMMENT == type) {
				holder.mTvMessageItemSource.setText(question.getName());
			}
			holder.mIvMessageItemReply.setSelected(QUESTION_ISREPLY_Y == question.getIfReply());
			holder.mIvMessageItemTimeout.setSelected(QUESTION_TIMEOUT_Y == question.getTimeout());
			String pic = "";
			// Only the first image is shown; when there is none, pic stays empty and the image
			// view is set to GONE so it takes no space.
			if (null != question.getImages() && question.getImages().length >= 1) {
				pic = question.getImages()[0];
			}
			if (pic.length() > 0) {
				holder.mIvMessageItemImg.setVisibility(View.VISIBLE);
				ImageLoadKits.loadImage(context, pic, holder.mIvMessageItemImg, true);
			} else {
				holder.mIvMessageItemImg.setVisibility(View.GONE);
			}
			// A new listener is set on every bind. It reads getAdapterPosition() when clicked, so
			// it reports the row's current position, which still includes the header offset; the
			// caller must convert it.
			holder.mLineMessage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != clickListener) {
						clickListener.onItemClicked(v, holder.getAdapterPosition());
					}
				}
			});
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		switch (viewType) {
			case QuestionHeader:
				// The same header instance is returned every time, so only one header row can
				// exist in the list.
				holder = headerHolder;
				break;
			case QuestionOther:
				holder = new QuestionViewHolder(inflater.inflate(R.layout.item_comment, parent, false));
				break;
			default:
				holder = new QuestionViewHolder(inflater.inflate(R.layout.item_comment, parent, false));
				break;
		}
		return holder;
	}

	public void setHeaderViewHolder(RecyclerView.ViewHolder headerHolder) {
		this.headerHolder = headerHolder;
	}

	@Override
	public void onLoad(String sectionId, String sectionName, int requestCount, List<Question> questions) {
		// Stores the given list itself, not a copy, and redraws everything.
		questionList = questions;
		notifyDataSetChanged();
	}

	@Override
	public void onLoadCache(List<Question> questions) {
		if (null != questions) {
			// Cached questions are appended to the current list rather than replacing it.
			questionList.addAll(questions);
		}
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnClickListener onItemClickListener) {
		this.clickListener = onItemClickListener;
	}

	public interface OnClickListener {
		void onItemClicked(View view, int position);
	}

	/**
	 * Row views of item_comment, bound by field id when the holder is created.
	 */
	class QuestionViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_message_title)
		TextView mTvMessageTitle;
		@BindView(R.id.tv_message_item_source)
		TextView mTvMessageItemSource;
		@BindView(R.id.tv_message_item_time)
		TextView mTvMessageItemTime;
		@BindView(R.id.iv_message_item_reply)
		ImageView mIvMessageItemReply;
		@BindView(R.id.iv_message_item_timeout)
		ImageView mIvMessageItemTimeout;
		@BindView(R.id.iv_message_item_img)
		ImageView mIvMessageItemImg;
		@BindView(R.id.item_message)
		LinearLayout mLineMessage;

		private QuestionViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
