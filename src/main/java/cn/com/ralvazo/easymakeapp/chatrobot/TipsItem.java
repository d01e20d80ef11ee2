package cn.com.ralvazo.easymakeapp.chatrobot;

import cn.com.ralvazo.easymakelibrary.bean.ai.HelpItem;

/**
 * The help tips (what the robot can be asked) as a chat row (view type 1000).
 */
public class TipsItem implements BaseHolder.ViewItem<HelpItem.HelpList> {

    private HelpItem.HelpList helpList;

    public TipsItem(HelpItem.HelpList helpList) {
        this.helpList = helpList;
    }

    @Override
    public HelpItem.HelpList item() {
        return helpList;
    }

    @Override
    public void release() {
    }

    @Override
    public int viewType() {
        return 1000;
    }
}
