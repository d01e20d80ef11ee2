/*
 * A horizontal row of three non-looping LoopView wheels, for day, hour and minute, used to pick a
 * moment within a range of days from a start date. setStartDate must run before any selection or
 * updatePicker call, because it creates both calendars, fills the wheels and registers this view
 * as their listener. updatePicker then places each wheel from mCalendar. Each wheel selection
 * updates mCalendar and reports the full date and time to the OnDateChangeListener.
 */
package cn.com.ralvazo.widget.wheelloop;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePicker extends LinearLayout implements OnItemSelectedListener {

	public interface OnDateChangeListener {
		void onDateChange(DatePicker datePicker, int year, int month,
				int day, int hour, int miniute);
	}

	private OnDateChangeListener mDateChangeListener;
	private LoopView mLvDate;
	private LoopView mLvHours;
	private Calendar mCalendar;
	private Calendar mStartCalendar;
	private LoopView mLvMinutes;

	@TargetApi(21)
	public DatePicker(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public DatePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DatePicker(Context context) {
		super(context);
		init(context);
	}

	public OnDateChangeListener getDateChangeListener() {
		return mDateChangeListener;
	}

	/**
	 * Returns early when the wheels already exist, so a second call does not add another set of
	 * views.
	 */
	void init(Context context) {
		if (mLvDate != null)
			return;

		setOrientation(LinearLayout.HORIZONTAL);
		mLvDate = new LoopView(context);
		mLvHours = new LoopView(context);
		mLvMinutes = new LoopView(context);

		mLvDate.setTextSize(20.0F);
		mLvHours.setTextSize(20.0F);
		mLvMinutes.setTextSize(20.0F);

		mLvDate.setNotLoop();
		mLvHours.setNotLoop();
		mLvMinutes.setNotLoop();

		// Equal weights share the row's width equally among the three wheels.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		addView(mLvDate, lp);

		lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		addView(mLvHours, lp);

		lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		addView(mLvMinutes, lp);
	}

	/**
	 * The month passed on is Calendar's zero-based value, so 0 is January.
	 */
	void onChangeCalendar() {
		if (mDateChangeListener != null)
			mDateChangeListener.onDateChange(this, mCalendar.get(Calendar.YEAR),
					mCalendar.get(Calendar.MONTH),
					mCalendar.get(Calendar.DAY_OF_MONTH),
					mCalendar.get(Calendar.HOUR_OF_DAY),
					mCalendar.get(Calendar.MINUTE));

	}


	@Override
	public void onItemSelected(LoopView newTarget, int pos) {
		if (mLvDate == newTarget) {
			selectedDay(pos);
		} else if (mLvHours == newTarget) {
			selectedHours(pos);
		} else if (mLvMinutes == newTarget) {
			selectedMinutes(pos);
		}

	}

	/**
	 * Rebuilds the date as the start date plus pos days, then reapplies the hour and minute from
	 * the other wheels, because the start's time of day would otherwise remain. Starting on the
	 * 30th of a 31-day month, pos 3 gives the 2nd of the next month.
	 */
	void selectedDay(int oldPos) {
		mCalendar.setTimeInMillis(mStartCalendar.getTimeInMillis());
		mCalendar.add(Calendar.DAY_OF_YEAR,oldPos);
		mCalendar.set(Calendar.HOUR_OF_DAY, mLvHours.getSelectedItem());
		mCalendar.set(Calendar.MINUTE, mLvMinutes.getSelectedItem());
		onChangeCalendar();
	}

	void selectedHours(int oldPos) {
		// Ignores positions beyond the 24 hour items; the same rule applies to the 60 minute items
		// below.
		if (oldPos>=24)
			return;
		mCalendar.set(Calendar.HOUR_OF_DAY, oldPos);
		onChangeCalendar();
	}

	void selectedMinutes(int oldPos) {
		if (oldPos>=60)
			return;
		mCalendar.set(Calendar.MINUTE, oldPos);
		onChangeCalendar();
	}

	public void setOnDateChangeListener(OnDateChangeListener onDateChange) {
		mDateChangeListener = onDateChange;

	}

	/**
	 * month uses Calendar's zero-based numbering. Seconds and milliseconds keep the current time's
	 * values from getInstance. dayCount sets the number of day labels, and 0 leaves the day wheel
	 * empty.
	 */
	public void setStartDate(int year, int month, int day, int hour,
			int miniute, int dayCount) {
		mStartCalendar = Calendar.getInstance();
		mStartCalendar.set(Calendar.YEAR,year);
		mStartCalendar.set(Calendar.MONTH,month);
		mStartCalendar.set(Calendar.DATE,day);
		mStartCalendar.set(Calendar.HOUR_OF_DAY, hour);
		mStartCalendar.set(Calendar.MINUTE, miniute);
		
		mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(mStartCalendar.getTimeInMillis());
		
		Calendar  tempCalendar = Calendar.getInstance();
		tempCalendar.setTimeInMillis(mStartCalendar.getTimeInMillis());
		
		
		
		// Labels read as month, then a zero-padded day, each followed by its Chinese unit, such as
		// "3月05日".
		SimpleDateFormat sdf = new SimpleDateFormat("M月dd日");
		List<String> days = new ArrayList<String>();
		for (int i = 0; i < dayCount; i++) {
			// The first label is the start day itself, and each later label is one day on.
			if (i>0){
			tempCalendar.add(Calendar.DAY_OF_YEAR,1);
			} 
			days.add(sdf.format(tempCalendar.getTime()));
		}
		mLvDate.setItems(days);

		List<String> hoursStrings = new ArrayList<String>();
		for (int i = 0; i < 24; i++) {
			hoursStrings.add(i + "点");
		}

		mLvHours.setItems(hoursStrings);

		List<String> minutesStrings = new ArrayList<String>();
		for (int i = 0; i < 60; i++) {
			String t ="";
			if (i<10)
				t+="0";
			t+=i;
			minutesStrings.add(t + "分");
		}
		mLvMinutes.setItems(minutesStrings);

		mLvDate.setListener(this);
		mLvHours.setListener(this);
		mLvMinutes.setListener(this);
		updatePicker();
	}

	/**
	 * Sets up the wheels from the start date, then moves the current selection to the given moment
	 * and repositions the wheels.
	 */
	public void setStartDate(int year, int month, int day, int hour,
			int miniute, int dayCount,int curYear, int curMonth, int curDay, int curHour,
			int curMiniute) {
		setStartDate(year, month, day, hour, miniute, dayCount);
		mCalendar.set(Calendar.YEAR,curYear);
		mCalendar.set(Calendar.MONTH,curMonth);
		mCalendar.set(Calendar.DATE,curDay);
		mCalendar.set(Calendar.HOUR_OF_DAY, curHour);
		mCalendar.set(Calendar.MINUTE, curMiniute);
		
		updatePicker();
	}
	
	
	public void updatePicker() {
		// day offset of mCalendar from mStartCalendar, adding the full length of each year crossed
		int days = 0;
		Calendar  calendar = Calendar.getInstance();
		calendar.setTime(mStartCalendar.getTime());
		// Each pass moves to the 1st of January of the next year, steps back one day to the 31st
		// of December of the current year, and adds that day's DAY_OF_YEAR (365 or 366). Example:
		// start on day 364 of a 365-day year and current on day 2 of the next year gives 365 + 2 −
		// 364 = 3.
		while (calendar.get(Calendar.YEAR)<mCalendar.get(Calendar.YEAR)){
			calendar.add(Calendar.YEAR, 1);
			calendar.set(Calendar.DAY_OF_YEAR,1);
			calendar.add(Calendar.DAY_OF_YEAR,-1);
			days+=calendar.get(Calendar.DAY_OF_YEAR);
			calendar.add(Calendar.DAY_OF_YEAR,1);
		}
		
		days+=mCalendar.get(Calendar.DAY_OF_YEAR)-mStartCalendar.get(Calendar.DAY_OF_YEAR);
		
		mLvDate.setInitPosition(days);
		// Wheel positions equal the values, because the hour and minute lists run from 0 in order.
		mLvHours.setInitPosition(mCalendar.get(Calendar.HOUR_OF_DAY));
		mLvMinutes.setInitPosition(mCalendar.get(Calendar.MINUTE));
	}
	

}
