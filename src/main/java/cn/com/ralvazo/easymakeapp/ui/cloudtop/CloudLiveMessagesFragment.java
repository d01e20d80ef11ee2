/*
 * Shows the questions of one session inside the home-page fragment setup. The session id travels
 * through the fragment arguments from create to setupLayout. On the first setup, setupLayout
 * builds a NewestQuestionListLoader, registers this fragment for its load and error callbacks and
 * asks it for cached questions. Fresh pages are requested separately through QuestionModel in
 * load, and its successful results go to the two-argument onLoad. Both setupLayout and loadData
 * start from the first page.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionListHandler;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionModel;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.politics.NewestCommentAdapter;
import cn.com.ralvazo.easymakeapp.ui.politics.NewestQuestionListLoader;
import cn.com.ralvazo.easymakeapp.ui.politics.QuestionListLoader;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Question;

import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.List;

public class CloudLiveMessagesFragment extends HomePageFragment 
        implements QuestionListLoader.OnLoadListener, QuestionListLoader.OnLoadErrorListener
{
    private NewestCommentAdapter mAdapter;
    NewestQuestionListLoader questionListLoader;
    
    String mSessionId;
    /**
     * Relies on BaseFragment.newInstance having set an arguments bundle; the id is stored under
     * "session_id" for setupLayout to read back.
     */
    public static CloudLiveMessagesFragment create(String sessionId) 
    {
        CloudLiveMessagesFragment fragment = BaseFragment.newInstance(CloudLiveMessagesFragment.class, "LiveMessagesFragment");
        fragment.getArguments().putString("session_id", sessionId);
        return fragment;
    }
    
    @BindView(R.id.rv_news)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoadingView;
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_cloud_live_messages;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) 
    {
        mSessionId = getArguments().getString("session_id");
        if (mAdapter == null) {
        }
        // The loader field outlives the view, so this block runs only on the first setup of this
        // fragment instance; later setups reuse the loader and its listeners.
        if (questionListLoader == null) {
            questionListLoader = new NewestQuestionListLoader(mSessionId,10);
            questionListLoader.setLoadListener(this);
            questionListLoader.setErrorListener(this);
            questionListLoader.loadCache();
        }
        load(null);
    }

    /**
     * A null lastId asks for the first page, with the same page size of 10 the loader uses. A
     * response carrying an error is dropped; a successful one passes nextId and the list on to
     * onLoad.
     */
    public void load(final String lastId) {
        QuestionModel.get().requestQuestionList(mSessionId, lastId, 10, new QuestionListHandler.OnQuestionListListener() {
            
            @Override
            public void onQuestionListChange(String arg0, String nextId, int arg2, List<Question> list, IError error) {
                if (error == null) {
                    onLoad(nextId, list);
                }
            }
        });
    }
    
    void onLoad(String nextId, List<Question> list) {
    }
    
    @Override
    public void onLoadCache(List<Question> list) {
        
    }
    
    @Override
    public void onLoad(String channelId, String nextId, int state, List<Question> list) {
    }
    
    @Override
    public void onError(IError error) {
    }

    @Override
    protected void loadData() {
        load(null);
    }
}
