/*
 * A ViewPager meant to sit inside another scrolling container. It can auto-advance one page every
 * 5 seconds, and it tells a parent to lock or release touch handling through the registered
 * delegates. A down event locks the parent and stops rolling. A move claims mostly horizontal
 * gestures from the direct parent, and releases the lock when vertical travel reaches the touch
 * slop before horizontal travel does. An up or cancel event restarts rolling and releases the
 * lock. Rolling also follows window attachment and setAutoRolling.
 */
package cn.com.ralvazo.widget.viewpager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class CustomChildViewPager extends ViewPager 
{

	private static final String TAG = "CustomChildViewPager";
	/*********************************************************
	 * 动作监听接口
	 */
	public interface OnMyPagerTouchListener{
		void setLockParent(boolean lock);
	}
	
	/**************************************************************
	 * 是否自动滚动
	 */
	private boolean mAutoRolling;
	
	/**************************************************
	 * 滑动释放
	 */
	private List<ViewPagerLockTouchDelegate> lockTouchDelegates = new ArrayList<ViewPagerLockTouchDelegate>();
	
	/**
	 * Duplicates are ignored, so each delegate is notified once per lockParent call.
	 */
	public void addLockTouchDelegate(ViewPagerLockTouchDelegate delegate) {
		if(!lockTouchDelegates.contains(delegate)) {
			lockTouchDelegates.add(delegate);
		}
	}
	
	public void removeLockTouchDelegate(ViewPagerLockTouchDelegate delegate) {
		lockTouchDelegates.remove(delegate);
	}
	/*********************************************************
	 * 单击事件监听接口
	 */
	OnSingleTouchListener mOnSingleTouchListener;

	public interface OnSingleTouchListener {	
		public void onSingleTouch();	
	}
	
	private long lastRoll;
	public CustomChildViewPager(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public CustomChildViewPager(Context context) 
	{
		super(context);
	}
	
	private boolean mRolling;
	/**
	 * Advances one page, then reposts itself while mRolling holds. The 4900 ms check skips a run
	 * that comes within about 5 seconds of the last advance. At the last page, ViewPager clamps
	 * setCurrentItem, so the page stays where it is.
	 */
	private Runnable roolingRunnable = new Runnable(){

		@Override
		public void run() {
			long l= System.currentTimeMillis() - lastRoll;
			if(l >= 4900){
				lastRoll = System.currentTimeMillis();
				setCurrentItem(getCurrentItem() + 1);
				if (mRolling) {
				postDelayed(roolingRunnable, 5000);
			}
			}
			
		}};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)  
	{
		int action = (ev.getAction() & MotionEvent.ACTION_MASK);
		if (action == MotionEvent.ACTION_DOWN)  
        { 
			mDownP.x = ev.getX();  
            mDownP.y = ev.getY();  
			
			// mLockParent is reset after locking, so each gesture starts undecided about its
			// direction.
			lockParent(true);
			mLockParent=false;
			
			stopAutoRolling();
        }
		
		if (action == MotionEvent.ACTION_MOVE)
		{
			mCurP.x = ev.getX();  
            mCurP.y = ev.getY(); 
            
            float xDist = Math.abs(mCurP.x-mDownP.x);
            float yDist = Math.abs(mCurP.y-mDownP.y);
			// Whenever horizontal travel leads, the direct parent is stopped from intercepting the
			// rest of the gesture.
			if(xDist > yDist)  
            {  
                getParent().requestDisallowInterceptTouchEvent(true);  
            } 
            
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Releases only while horizontal travel has not yet reached the slop. With a slop of
            // 16 px, a move of 20 px down and 5 px across releases the parent. Once x reaches the
            // slop, the lock holds until up or cancel.
            if (!mLockParent && yDist>=touchSlop)
            {
            	lockParent(false);
            }
            
            if (xDist >= touchSlop)
            {
            	mLockParent = true;
            }
		}

		// Compares the raw action, not the masked one used above.
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)  
		{  
			startAutoRolling();
			
			lockParent(false);
		}
		return super.dispatchTouchEvent(ev);  
    }  
	
	void stopAutoRolling()
	{
		mRolling = false;
		removeCallbacks(roolingRunnable);
	}
	
	void startAutoRolling()
	{
		// Does nothing unless auto-rolling is enabled. Pending runs are removed before posting, so
		// at most one stays queued.
		if (mAutoRolling)
		{
			mRolling = true;
			removeCallbacks(roolingRunnable);
			postDelayed(roolingRunnable, 5000);
		}
	}
	

	PointF mDownP = new PointF();  
	PointF mCurP = new PointF();  
	
	

	void lockParent(boolean lock)
	{
		for (ViewPagerLockTouchDelegate delegate:lockTouchDelegates) {
			delegate.lockTouch(this, lock);
		}
	}
	
	public void onSingleTouch() 
	{
		if (mOnSingleTouchListener != null)
			mOnSingleTouchListener.onSingleTouch();
	}
	
	/**
	 * Set once horizontal travel reaches the touch slop in the current gesture.
	 */
	private boolean  mLockParent;

	public void setAutoRolling(boolean autoRolling) {
		mAutoRolling = autoRolling;
		if (autoRolling) {
			startAutoRolling();
		} else {
			stopAutoRolling();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAutoRolling();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoRolling();
		super.onDetachedFromWindow();
	}

	public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		mOnSingleTouchListener = listener;
	}


}
