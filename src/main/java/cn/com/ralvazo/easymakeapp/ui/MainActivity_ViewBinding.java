/*
 * Connects MainActivity's annotated fields to views found in its decor view or in a given root,
 * and routes taps on iv_ai to clickAI. The constructor must run before MainActivity reads any
 * bound field, and unbind reverses every assignment.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MainActivity_ViewBinding  implements Unbinder
{

	private MainActivity target;
	/**
	 * Kept so unbind can remove the click listener installed here.
	 */
	private View iv_ai;

	@UiThread public MainActivity_ViewBinding(MainActivity target) {
		this(target,target.getWindow().getDecorView());
	}

	@UiThread public MainActivity_ViewBinding(final MainActivity target, View source) {
		this.target = target;
		// findRequiredView throws with the field name when the id is missing, so a layout lacking
		// any of these views stops binding.
		View view = Utils.findRequiredView(source,R.id.rl_saoyisao, "field 'mSaoYiSao'");
		target.mSaoYiSao = view;

		view = Utils.findRequiredView(source,R.id.iv_ai, "field 'mAILogo' and method 'clickAI'");
		target.mAILogo = Utils.castView(view, R.id.iv_ai, "field 'mAILogo'", ImageView.class);
		iv_ai = view;
		// DebouncingOnClickListener drops rapid repeat taps, so clickAI does not run twice for a
		// double tap.
		iv_ai.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.clickAI(v);
			}
		});

		view = Utils.findRequiredView(source,R.id.v_ai_temp, "field 'mAITemp'");
		target.mAITemp = view;

		int id1 = R.id.btn_tab_1;
		int id2 = R.id.btn_tab_2;
		int id3 = R.id.btn_tab_3;
		int id4 = R.id.btn_tab_4;
		// Array order follows the ids, so tabViews[i] and tabIvs[i] describe the same slot.
		target.tabViews = Utils.arrayOf(new Button[]{
				Utils.findRequiredViewAsType(source, id1, "field 'tabViews'", Button.class),
				Utils.findRequiredViewAsType(source, id2, "field 'tabViews'", Button.class),
				Utils.findRequiredViewAsType(source, id3, "field 'tabViews'", Button.class),
				Utils.findRequiredViewAsType(source, id4, "field 'tabViews'", Button.class)
		});

		id1 = R.id.iv_tab_1;
		id2 = R.id.iv_tab_2;
		id3 = R.id.iv_tab_3;
		id4 = R.id.iv_tab_4;
		target.tabIvs = Utils.arrayOf(new ImageView[]{
				Utils.findRequiredViewAsType(source, id1, "field 'tabIvs'", ImageView.class),
				Utils.findRequiredViewAsType(source, id2, "field 'tabIvs'", ImageView.class),
				Utils.findRequiredViewAsType(source, id3, "field 'tabIvs'", ImageView.class),
				Utils.findRequiredViewAsType(source, id4, "field 'tabIvs'", ImageView.class)
		});
	}

	/**
	 * Nulls every bound field so the activity drops its view references; a second call throws
	 * because target is already null.
	 */
	@Override @CallSuper public void unbind() {
		MainActivity target = this.target;
		if (target == null){
			throw new IllegalStateException("Bindings already cleared.");
		}else{
			this.target = null;
			target.mSaoYiSao = null;
			target.mAILogo = null;
			target.mAITemp = null;
			target.tabViews = null;
			target.tabIvs = null;
			iv_ai.setOnClickListener(null);
			iv_ai = null;
		}
	}
}
