/*
 * Renders a list of help entries as tappable cards in a chat row. update clears the container,
 * then inflates one card per HelpItem with its icon, title and message, each 17/20 of the screen
 * width. Tapping a card passes that entry's message to retryAsk, but only when the hosting Context
 * implements CRClickDelegate.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.ai.HelpItem;

public class TipsHolder extends BaseHolder<HelpItem.HelpList> {
	private LinearLayout mLayout;
	private int layoutWidth;

	public TipsHolder(Context context, int right) {
		super(View.inflate(context, R.layout.chat_robot_list_tips, null));

		mLayout = (LinearLayout) itemView.findViewById(R.id.lialy_helps);
		layoutWidth = context.getResources().getDisplayMetrics().widthPixels * 17 / 20;
	}

	@Override
	public void update(ViewItem<HelpItem.HelpList> item) {
		// The container is cleared before the null checks, so a reused holder given a null item or
		// a null list shows no stale cards.
		mLayout.removeAllViews();

		if (item == null) {
			return;
		}

		HelpItem.HelpList helpList = item.item();
		if (helpList == null || helpList.getList() == null) {
			return;
		}

		final Context context = itemView.getContext();
		for (final HelpItem ask : helpList.getList()) {

			View view = View.inflate(itemView.getContext(), R.layout.chat_robot_item_help_list, null);// 布局;

			View vPandding = view.findViewById(R.id.v_line);
			ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
			TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

			// The child count is still zero while the first card is built, so every card except
			// the first shows its divider line.
			if (mLayout.getChildCount() > 0) {
				vPandding.setVisibility(View.VISIBLE);
			}

			//设置图片
			ImageLoadKits.loadImage(itemView.getContext(),ask.getIcon(),ivIcon,0,true);
			tvTitle.setText(ask.getTitle());
			tvContent.setText(ask.getMessage());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The Context is captured once per update, so the check runs against the
					// Context the holder's view was inflated with.
					if (context instanceof CRClickDelegate) {
						CRClickDelegate d = (CRClickDelegate) context;
						d.retryAsk(ask.getMessage());
					}
				}
			});
			mLayout.addView(view, new LinearLayout.LayoutParams(layoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

	}
}
