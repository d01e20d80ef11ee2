/*
 * Adapts a Tag to UITag, taking the id and name directly and mapping the state string to an int.
 */
package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakelibrary.bean.news.Tag;

public class EC3Tag implements UITag {

    Tag tag;

    public EC3Tag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public String getId() {
        return tag.getTagId();
    }

    @Override
    public String getName() {
        return tag.getTagName();
    }

    @Override
    public int getState() {
        // Only "1" and "2" map to themselves; any other state string gives 0.
        switch (tag.getState()) {
            case "1":
                return 1;
            case "2":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void changeState(int newState) {

    }
}
