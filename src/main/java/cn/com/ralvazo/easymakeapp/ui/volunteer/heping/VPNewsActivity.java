/*
 * Lists notices page by page with an anonymous SimplePageRvListKits whose rows show each notice's
 * title and publish date. Tapping a notice does not open a page directly. Instead, openNotice
 * shows a progress dialog and asks EMVolunteerPeace for the notice's page URL. On success it opens
 * SimpleWebViewActivity with the notice title and that URL; on failure it shows an error.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimpleListHolder;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimplePageRvListKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeUrlResponse;

/**
 * The Heping volunteers' notices; a notice opens its page.
 */
public class VPNewsActivity extends BaseActivity {

    /**
     * Built in setupLayout as an anonymous subclass, so its request and bindRow are defined inline
     * there.
     */
    SimplePageRvListKits<NoticeResponse.NoticeResult> listKits;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_vp_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        ((EMActionBar) findViewById(R.id.actionBar)).setAbTitle(getString(R.string.vp_news_title));
        listKits = new SimplePageRvListKits<NoticeResponse.NoticeResult>(this, (EMPtrFrameLayout) findViewById(R.id.ptr),
                (RecyclerView) findViewById(R.id.rv_list), (LoadingImageView) findViewById(R.id.iv_loading)) {
            @Override
            protected ENCancelable request(int pageNo, int pageSize, Callback callback) {
                return EMVolunteerPeace.loadNoticeList(pageNo, pageSize, callback);
            }

            @Override
            protected void bindRow(NoticeResponse.NoticeResult item, SimpleListHolder holder) {
                // The third line is null: a notice row shows only its title and its publish date
                // formatted by VolunteerKits.formatStartTime.
                holder.update(item.getTitle(), VolunteerKits.formatStartTime(item.getPubDate()), null);
            }
        };
        listKits.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRvListKits.AdapterItem adapterItem) {
                openNotice((NoticeResponse.NoticeResult) adapterItem.item());
            }
        });
        listKits.init();
    }

    /**
     * notice is final because the callback still needs its title after the URL arrives.
     */
    void openNotice(final NoticeResponse.NoticeResult notice) {
        DialogKits.get(this).showProgressDialog(null);
        EMVolunteerPeace.loadNoticeUrl(notice.getNoticeId(), createCallback(new Callback<NoticeUrlResponse.NoticeUrlResult>() {
            @Override
            public void onComplete(NoticeUrlResponse.NoticeUrlResult result, IError error) {
                // Dismissed on both the success path and the error path, so the progress dialog
                // never stays up after the reply.
                DialogKits.get(VPNewsActivity.this).dismissProgress();
                // A reply with no error but a null result also counts as a failure;
                // R.string.err_not_network is passed to ErrorKits along with error, which may be
                // null in that case.
                if (error != null || result == null) {
                    ErrorKits.showError(VPNewsActivity.this, error, getString(R.string.err_not_network));
                } else {
                    SimpleWebViewActivity.startMe(VPNewsActivity.this, notice.getTitle(), result.getUrl());
                }
            }
        }));
    }
}
