/*
 * Shows a week of TV programme listings as swipeable day pages, with a row of up to seven day tabs
 * above them, and gets the data through a delegate supplied by the hosting activity.
 * requestProgram asks the delegate for a list of UIProgramDate objects and moves the result onto
 * the UI thread. updateContent then installs a DayAdapter, labels the tabs and opens today's page.
 * Each page's ProgramAdapter is recorded in adapterMap under its page view, so a Handler-driven
 * refresh can redraw every page when the current live programme ends. Subclasses can override the
 * layout, icon and colour hooks.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to its own ViewPager so that the tab row follows the page the user swipes to.
 */
public class ProgramListFragment extends Fragment implements ViewPager.OnPageChangeListener{

    View mContentView;
    LoadingImageView mLoading;

    /**
     * Parallel to ids: entry i is the tab for programDates entry i.
     */
    TextView[] mTvWeeks;
    ViewPager mViewPager;
    int[] ids = new int[]{
            R.id.tv_week1,R.id.tv_week2,R.id.tv_week3,R.id.tv_week4,
            R.id.tv_week5,R.id.tv_week6,R.id.tv_week7
    };
    /**
     * Stays null until the first successful load; DayAdapter, the tabs and the refresh timer all
     * index into it by page position.
     */
    List<UIProgramDate> programDates;
    ProgramListDelegate delegate;
    /**
     * Set on every successful load and cleared by the first today page that is instantiated, so
     * the list scrolls to the current programme once per load, not each time that page is
     * recreated.
     */
    boolean showToday;
    /**
     * Keyed by the page view returned from instantiateItem and emptied in destroyItem, so it holds
     * only the adapters of pages that currently exist.
     */
    Map<Object,ProgramAdapter> adapterMap = new HashMap<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mContentView = view.findViewById(R.id.ll_list);
        mLoading = (LoadingImageView) view.findViewById(R.id.iv_loading);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mTvWeeks = new TextView[ids.length];
        for (int i =0; i<ids.length;i++){
            TextView textView = (TextView) view.findViewById(ids[i]);
            mTvWeeks[i] = textView;
        }
        // The spinner runs from the first frame, before any request is made.
        mLoading.startLoading();
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestProgram();
            }
        });
        mViewPager.addOnPageChangeListener(this);
        // With a limit of six and at most seven pages, every day page stays instantiated once data
        // is loaded, so updatePrograms reaches all of them.
        mViewPager.setOffscreenPageLimit(6);
        requestProgram();
        return view;
    }

    protected int getLayoutId(){
        return R.layout.fragment_iptv_program;
    }
    protected int getNormalIcon(){
        return R.drawable.tv_brodcast;
    }
    protected int getPlayIcon(){
        return R.drawable.tv_ing;
    }
    protected int getLiveIcon(){
        return R.drawable.tvlive_ing;
    }

    /**
     * Colours are resolved through getContext on each call, so these need an attached fragment.
     */
    protected int getLiveTextColor(){
        return ContextCompat.getColor(getContext(),R.color.textColor_ev_living);
    }
    protected int getOldTextColor(){
        return ContextCompat.getColor(getContext(),R.color.textColor_ev_old);
    }
    protected int getFutureTextColor(){
        return ContextCompat.getColor(getContext(),R.color.textColor_ev_future);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The delegate is only set when the activity implements ProgramListDelegate; without one,
        // requestProgram does nothing and the spinner keeps running.
        if(context instanceof ProgramListDelegate){
            this.delegate = (ProgramListDelegate) context;
        }
    }

    @Override
    public void onDetach() {
        delegate = null;
        super.onDetach();
    }

    /**
     * Hides the list while loading. When the network check fails, the error state is shown, and
     * its click listener calls this method again.
     */
    public void requestProgram(){
        if(delegate != null){
            mContentView.setVisibility(View.INVISIBLE);
            if(!CommonKits.checkNetWork(getContext())){
                mLoading.loadError();
            }else {
                mLoading.startLoading();
                delegate.loadProgramList(new Callback<List<UIProgramDate>>() {
                    @Override
                    public void onComplete(final List<UIProgramDate> uiProgramDates, final IError iError) {
                        // The delegate may complete on any thread, so view updates are posted to
                        // the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(iError == null){
                                    updateContent(uiProgramDates);
                                }else {
                                    mLoading.loadError();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * An empty or null list shows the empty state. Otherwise tabs beyond contents.size() are
     * hidden and untagged; with five dates, tabs 5 and 6 disappear. The page opened is the last
     * date reporting isToday, or page 0 if none does.
     */
    void updateContent(List<UIProgramDate> contents){
        if(contents != null && !contents.isEmpty()) {
            showToday = true;
            mContentView.setVisibility(View.VISIBLE);
            mLoading.loadComplete();
            programDates = contents;
            mViewPager.setAdapter(new DayAdapter());
            int selected = 0;
            for (int i=0;i<mTvWeeks.length;i++){
                final TextView tv = mTvWeeks[i];
                UIProgramDate date = null;
                if(i< contents.size()){
                    date = contents.get(i);
                }
                if(date == null){
                    tv.setVisibility(View.INVISIBLE);
                    tv.setText("");
                    tv.setEnabled(true);
                    tv.setTag(null);
                    tv.setOnClickListener(null);
                }else {
                    tv.setVisibility(View.VISIBLE);
                    // The tag carries the tab's index, which the click listener uses as the page
                    // to jump to.
                    tv.setTag(i);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mViewPager.setCurrentItem((int)tv.getTag());
                        }
                    });
                    // The today tab is disabled and given its selected text here, because the page
                    // change below may not report a selection.
                    if(date.isToday()){
                        tv.setEnabled(false);
                        tv.setText(date.getSelectedStr());
                        selected = i;
                    }else {
                        tv.setEnabled(true);
                        tv.setText(date.getNormalStr());
                    }
                }

            }
            // Jumps without animation, then arms the end-of-programme refresh for the new data.
            mViewPager.setCurrentItem(selected,false);
            dingshiUpdate();
        }else {
            mLoading.loadEmpty();
            mContentView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Bound to the looper of the thread that creates the fragment, so refreshRunnable runs there.
     */
    Handler mHandler = new Handler();
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updatePrograms();
        }
    };
    /**
     * notifyDataSetChanged re-runs getView, which recomputes the past, live and future styling,
     * and the next refresh is then scheduled.
     */
    public void updatePrograms(){
        for (ProgramAdapter programAdapter:adapterMap.values()){
            programAdapter.notifyDataSetChanged();
        }
        dingshiUpdate();
    }
    // Schedules a refresh one second after the first live program ends
    void dingshiUpdate(){
        // Any pending refresh is dropped first, so repeated calls leave at most one scheduled.
        mHandler.removeCallbacks(refreshRunnable);
        if(programDates != null){
            // Searches the dates in order, then each date's programmes in list order; the first
            // program reporting isLive decides the delay. If none is live, nothing is scheduled.
            for(UIProgramDate date:programDates){
                List<Program> list = date.getPrograms();
                if(list != null){
                    for(Program program:list){
                        if(program.isLive()){
                            long timeout = 0;
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                Date dateend = dateFormat.parse(program.getEndTime());
                                // For example, an end at 20:30:00 with the clock at 20:29:15 gives
                                // 45000 ms, and the refresh is posted at 46000 ms. A parse failure
                                // leaves timeout at 0, so nothing is posted.
                                timeout = dateend.getTime()-System.currentTimeMillis();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if(timeout > 0){
                                mHandler.postDelayed(refreshRunnable,timeout+1000);
                            }
                            String shi = program.getEndTime();
                            return;
                        }
                    }
                }

            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the timer on return to the foreground; since dingshiUpdate removes first, this
        // replaces rather than duplicates a pending refresh.
        dingshiUpdate();
    }

    @Override
    public void onDestroyView() {
        // Stops a pending refresh from reaching the adapters of views that are being torn down.
        mHandler.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Exactly the selected tab is disabled and shows its selected text; all other tabs show
        // their normal text.
        if(programDates != null){
            for (int i=0;i<programDates.size(); i++) {
                TextView tv = mTvWeeks[i];
                if(i == position){
                    tv.setEnabled(false);
                    tv.setText(programDates.get(i).getSelectedStr());
                }else {
                    tv.setEnabled(true);
                    tv.setText(programDates.get(i).getNormalStr());
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * One page per date. The page view itself is the key object, which is why isViewFromObject
     * compares by identity.
     */
    class DayAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return programDates == null ? 0 : programDates.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(getContext(), R.layout.layout_program_page, null);
            final ListView lv = (ListView) view.findViewById(R.id.listview);
            UIProgramDate date = programDates.get(position);
            List<Program> list = date.getPrograms();
            // Each page gets its own adapter over that date's programme list.
            final ProgramAdapter adapter = new ProgramAdapter(list,date.isToday());
            lv.setAdapter(adapter);
            final Calendar cal = Calendar.getInstance();
            // Only the first today page built after a load scrolls; pages rebuilt later keep their
            // default position.
            if(showToday && date.isToday()){//显示今天
                showToday = false;
                int index = 0;
                if(list != null){
                    boolean b = false;
                    for(int i =0;i<list.size();i++){
                        Program p = list.get(i);
                        // A time flag of 0 marks the programme airing now, matching the live
                        // branch in getView. The index falls back to 0 when no programme is
                        // airing.
                        if(p.getTimeFlag(cal) == 0){
                            b = true;
                            index = i;
                            break;
                        }
                    }
                    if(!b){
                        index = 0;
                    }
                    // Leaves two earlier rows visible above the current one: index 5 selects row
                    // 3, and index 1 is clamped to row 0.
                    final int selection = Math.max(0,index-2);
                    // Posting twice defers setSelection by two message-loop turns, until after the
                    // page has been added to the container below.
                    lv.post(new Runnable() {
                        @Override
                        public void run() {
                            lv.post(new Runnable() {
                                @Override
                                public void run() {
                                    lv.setSelection(selection);
                                }
                            });
                        }
                    });
                }
            }
            container.addView(view);
            // Uses the same key that destroyItem receives as object, so the entry is removed when
            // the page goes away.
            adapterMap.put(view,adapter);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapterMap.remove(object);
            container.removeView((View) object);
        }
    }
    /**
     * Tolerates a null list by reporting zero rows.
     */
    class ProgramAdapter extends BaseAdapter {
        List<Program> list;

        public ProgramAdapter(List<Program> list, boolean today) {
            this.list = list;
            this.isToday = today;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Program getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        boolean isToday;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their earlier enabled state, colours, icon and visibility, so
            // each of those is set again below for every row.
            final View view =  convertView != null ? convertView : View.inflate(getContext(), R.layout.list_item_tv_program, null);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_live_time);
            TextView tvName = (TextView) view.findViewById(R.id.tv_live_name);
            ImageView tvPlay = (ImageView) view.findViewById(R.id.iv_play);
            final Program program = getItem(position);
            tvName.setText(program.getText());
            // True when the delegate reports this programme as the current one; such a row is
            // disabled and drawn in the live colour.
            final boolean isLivinf = delegate == null ? false:delegate.isCurProgram(program);//正在播放的
            Calendar today = Calendar.getInstance();
            view.setEnabled(!isLivinf);
            tvName.setTextColor(isLivinf ?getLiveTextColor() : getOldTextColor());//设置颜色
            tvTime.setTextColor(isLivinf ?getLiveTextColor() : getOldTextColor());
            // A negative flag means the programme has aired, a positive flag means it is still to
            // come, and zero means it is airing now.
            if(program.getTimeFlag(today)< 0){
                tvPlay.setVisibility(View.VISIBLE);
                tvPlay.setImageResource(isLivinf ? getPlayIcon() : getNormalIcon());//已播
            }else if(program.getTimeFlag(today) > 0){
                //未播
                view.setEnabled(false);
                tvPlay.setVisibility(View.INVISIBLE);
                tvTime.setTextColor(getFutureTextColor());
                tvName.setTextColor(getFutureTextColor());
            }else{//正在播放

                tvPlay.setVisibility(View.VISIBLE);
                tvPlay.setImageResource(getLiveIcon());
            }
            // Shows only the clock part of the start time: a start ending in 19:05:00 displays as
            // 19:05. If parsing fails, the time text is not set.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormattime = new SimpleDateFormat("HH:mm");
            try {
                Date dateStart = dateFormat.parse(program.getStartTime());
                String p1 = dateFormattime.format(dateStart);
                tvTime.setText(p1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Row clicks are passed to the delegate, and only while one is attached.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(delegate != null){
                        if(delegate.clickProgram(program)){

                        }
                    }
                }
            });
            return view;
        }
    }
}
