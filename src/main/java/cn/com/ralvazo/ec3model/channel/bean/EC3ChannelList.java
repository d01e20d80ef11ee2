package cn.com.ralvazo.ec3model.channel.bean;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of categories wrapped as channels, built once; a null list gives an empty one.
 */
public class EC3ChannelList implements UIChannelList {

    private List<UIChannel> list = new ArrayList<>();

    public EC3ChannelList(List<Category> categories) {
        if (categories != null) {
            for (Category category : categories) {
                list.add(new EC3Channel(category));
            }
        }
    }

    @Override
    public List<UIChannel> getList() {
        return list;
    }
}
