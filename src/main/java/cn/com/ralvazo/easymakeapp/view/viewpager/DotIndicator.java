/*
 * Draws one small dot per page of a ViewPager in a horizontal row and marks the current page's dot
 * as selected. setupWidthViewPager builds the dots, tags each with its page index and registers
 * this view as the pager's page-change listener. onPageSelected then compares each dot's tag with
 * the selected position. When the adapter is a LunBoAdapter, both the dot count and the selected
 * position come from its real-count and real-position methods, so the dots follow the underlying
 * items rather than the adapter's page positions.
 */
package cn.com.ralvazo.easymakeapp.view.viewpager;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.ViewKits;
import cn.com.ralvazo.widget.viewpager.LunBoAdapter;

public class DotIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

  private ViewPager mViewPager;

  public DotIndicator(Context context) {
    super(context);
    init();
  }

  public DotIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr,
                                                               int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Every constructor calls this, so the dots lie in a row whatever attributes are inflated.
   */
  private void init() {
    setOrientation(HORIZONTAL);
  }

  @Override public void onPageScrolled(int i, float v, int i1) {

  }

  /**
   * Selection works by tag equality: the int position is boxed to an Integer, which equals the
   * Integer tag only when the values match, so position 2 selects the third dot.
   * setupWidthViewPager must have run first, because mViewPager is read here and each child needs
   * a tag.
   */
  @Override public void onPageSelected(int i) {
    int childCount = getChildCount();
    if (mViewPager.getAdapter() instanceof LunBoAdapter) {
      i = ((LunBoAdapter) mViewPager.getAdapter()).getRealPosition(i);
    }
    for (int j = 0; j < childCount; j++) {
      View child = getChildAt(j);
      child.setSelected(child.getTag().equals(i));
    }
  }


  @Override public void onPageScrollStateChanged(int i) {

  }

  /**
   * Any previously bound pager is unregistered first, so after a rebind only the new pager drives
   * this view. A null pager, or one without an adapter, returns right after that and leaves the
   * existing dots and the mViewPager reference unchanged.
   */
  public void setupWidthViewPager(ViewPager viewPager) {
    if (mViewPager != null) {
      mViewPager.removeOnPageChangeListener(this);
    }
    if (viewPager == null || viewPager.getAdapter() == null) {
      return;
    }
    mViewPager = viewPager;
    mViewPager.addOnPageChangeListener(this);
    removeAllViews();
    PagerAdapter adapter = viewPager.getAdapter();
    int pagerCount = adapter.getCount();
    if (mViewPager.getAdapter() instanceof LunBoAdapter) {
      pagerCount = ((LunBoAdapter) mViewPager.getAdapter()).getRealCount();
    }
    for (int i = 0; i < pagerCount; i++) {
      ImageView imageView = new ImageView(getContext());
      imageView.setImageResource(R.drawable.selector_banner_indicator);

      // Each dot is 4dp square. Every dot after the first gets a 3dp left margin, so spacing
      // appears only between dots.
      LayoutParams layoutParams = new LayoutParams(ViewKits.dip2Px(getContext(), 4),
                                                   ViewKits.dip2Px(getContext(), 4));
      if (i > 0) {
        layoutParams.leftMargin = ViewKits.dip2Px(getContext(), 3);
      }
      addView(imageView, layoutParams);

      imageView.setTag(i);
    }

    // Syncs the dots with the page already showing, since no page-selected event fires for it.
    onPageSelected(mViewPager.getCurrentItem());
  }

}
