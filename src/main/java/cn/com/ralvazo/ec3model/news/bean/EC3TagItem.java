/*
 * Adapts a TagItem to UITag; unlike EC3Tag, it can change the state by writing it back to the
 * item.
 */
package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakelibrary.bean.news.TagItem;

public class EC3TagItem implements UITag {

    TagItem item;

    public EC3TagItem(TagItem item) {
        this.item = item;
    }

    @Override
    public void changeState(int newState) {
        // Stored as its decimal string, so changeState(2) reads back as 2, while changeState(5)
        // stores "5" and getState then returns 0.
        item.setState(String.valueOf(newState));
    }

    @Override
    public String getId() {
        return item.getItemId();
    }

    @Override
    public String getName() {
        return item.getItemName();
    }

    @Override
    public int getState() {
        switch (item.getState()) {
            case "1":
                return 1;
            case "2":
                return 2;
            default:
                return 0;
        }
    }
}
