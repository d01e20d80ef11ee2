/*
 * Lists the volunteer's sign texts in a paged pull-to-refresh list. The base kit supplies the page
 * number, size and callback, request passes them to the volunteer library, and bindRow shows each
 * entry's content and creation date.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.v7.widget.RecyclerView;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimpleListHolder;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimplePageRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserSignListResponse;

/**
 * The volunteer's sign texts, newest first, paged by page number.
 */
public class UserSignRvListLoader extends SimplePageRvListKits<UserSignListResponse.UserSignListResult> {

    public UserSignRvListLoader(BaseActivity activity, String title, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        super(activity, title, ptrLayout, rvList, loadingView);
    }

    @Override
    protected ENCancelable request(int pageNo, int pageSize, Callback callback) {
        // Page number and size reach the library call unchanged, and its cancel handle is returned
        // as is.
        return EMVolunteer.userSignList(pageNo, pageSize, callback);
    }

    @Override
    protected void bindRow(UserSignListResponse.UserSignListResult result, SimpleListHolder holder) {
        // Only two texts are shown; the third argument is null, so the row has no value in that
        // slot.
        holder.update(result.getContent(), result.getCreateDate(), null);
    }
}
