/*
 * Animates three dots as a pulsing loading indicator in a chat list row. start posts a runnable
 * that rescales each dot about every 10 ms from the time elapsed since startTime, and the runnable
 * reposts itself while running is true. stop only clears that flag, so the loop ends on the next
 * run.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;

import java.util.Random;

public class LoadingHolder extends BaseHolder {
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			long t = System.currentTimeMillis() - startTime;

			for (int i = 0; i < poisnts.length; i++) {
				// Each dot lags the previous one by 100 ms in a 1000 ms cycle. Java's % keeps the
				// sign, so a dot whose delay has not yet passed gets a negative offset and scale
				// 0. Example: t=450 gives dot 1 an offset of 350 and a scale of (800-350)/500=0.9,
				// and offsets above 800 leave the scale at 0.
				int offset = (int) ((t - i * 100) % 1000);
				float scale = 0f;
				View iv = poisnts[i];
				if (offset < 0) {
					scale = 0f;// 分隔时间
				} else if (offset <= 300) {
					scale = offset / 300.0f;// 放大
				} else if (offset <= 800) {
					scale = (800 - offset) / 500.0f;// 缩小
				}
				iv.setScaleX(scale);
				iv.setScaleY(scale);
			}

			if (running)
				itemView.postDelayed(this, 10);
		}
	};
	boolean running;
	long startTime;

	public LoadingHolder(Context context) {
		super(View.inflate(context, R.layout.chat_robot_list_loading, null));
		poisnts[0] = itemView.findViewById(R.id.iv_point1);
		poisnts[1] = itemView.findViewById(R.id.iv_point2);
		poisnts[2] = itemView.findViewById(R.id.iv_point3);
		// Backdating the start by 100 to 599 ms puts each holder at a different point in the
		// cycle.
		startTime = System.currentTimeMillis() - 100 - new Random().nextInt(500);
	}

	public void start() {
		running = true;
		itemView.postDelayed(runnable, 10);
	}

	public void stop() {
		running = false;
	}

	View[] poisnts = new View[3];

	@Override
	public void update(ViewItem item) {
	}

}
