package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import cn.com.ralvazo.easymakeapp.BuildConfig;

/**
 * The Xiqing paper child tab: the paper page configured for this build (BuildConfig.QX_PAPER_URL).
 */
public class JJXQPaperFragment extends PaperFragment {

    @Override
    protected String getHtmlUrl() {
        return BuildConfig.QX_PAPER_URL;
    }
}
