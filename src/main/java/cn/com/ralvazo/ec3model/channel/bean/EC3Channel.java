/*
 * Adapts a news Category to UIChannel by reading each property from the wrapped category at call
 * time, so later changes to that object show through. Child categories are wrapped lazily on the
 * first getChildren() call and then kept. The interactive and news views are built once in the
 * constructor around the same category. Equality and hashCode use only the id, so two wrappers of
 * differently filled categories with the same id compare equal.
 */
package cn.com.ralvazo.ec3model.channel.bean;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelInteractive;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelNews;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a Category as UIChannel. Two channels are equal when their ids are.
 */
public class EC3Channel implements UIChannel {

    private Category category;
    private List<UIChannel> children;
    private EC3ChannelInteractive interactive;
    private ChannelNews news;

    public EC3Channel(Category category) {
        this.category = category;
        interactive = new EC3ChannelInteractive(category);
        // ChannelNews is an inner class, so it reads this wrapper's category field directly.
        news = new ChannelNews();
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public String getId() {
        return category.getId();
    }

    @Override
    public String getName() {
        return category.getName();
    }

    @Override
    public String getIcon() {
        return category.getIcon();
    }

    @Override
    public String getStyle() {
        return category.getDisplayType();
    }

    @Override
    public String getType() {
        return category.getType();
    }

    @Override
    public String getType2() {
        return category.getType2();
    }

    @Override
    public String getDescription() {
        return category.getDescription();
    }

    @Override
    public String getFirstLetter() {
        return category.getFirstLetter();
    }

    @Override
    public String getUrl() {
        return category.getLinkUrl();
    }

    @Override
    public String getPoliticsSectionId() {
        return category.getPoliticsSectionId();
    }

    @Override
    public boolean isFixed() {
        return category.isFixed();
    }

    @Override
    public boolean isRecommend() {
        return category.isRecommend();
    }

    @Override
    public boolean hasActivity() {
        return category.hasActivity();
    }

    @Override
    public boolean hasEmail() {
        return category.hasEmail();
    }

    @Override
    public boolean hasVolunteer() {
        return category.hasVolunteer();
    }

    /**
     * Built once, so sorting the returned list sticks. Empty when the category has no children.
     */
    @Override
    public List<UIChannel> getChildren() {
        // The first call walks category.getChildren() and wraps each child in a new EC3Channel.
        // Later calls return the same list even if the category's children have changed since.
        if (children == null) {
            children = new ArrayList<>();
            List<Category> list = category.getChildren();
            if (list != null) {
                for (Category child : list) {
                    // Each child wrapper builds its own children lazily in turn, so a deep tree is
                    // only wrapped as far as it is visited.
                    children.add(new EC3Channel(child));
                }
            }
        }
        return children;
    }

    @Override
    public UIChannelInteractive getInteractive() {
        return interactive;
    }

    @Override
    public UIChannelNews getNews() {
        return news;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EC3Channel)) return false;
        // TextUtils.equals treats two null ids as equal, so wrappers without ids match each other.
        return TextUtils.equals(getId(), ((EC3Channel) o).getId());
    }

    @Override
    public int hashCode() {
        // Mirrors equals: a null id hashes to 0, so equal channels always share a hash.
        return getId() == null ? 0 : getId().hashCode();
    }

    /**
     * Exposes the category's news title and its getHasNew flag as UIChannelNews.
     */
    class ChannelNews implements UIChannelNews {

        @Override
        public String getNewsTitle() {
            return category.getNewsTitle();
        }

        @Override
        public boolean hasNews() {
            return category.getHasNew();
        }
    }
}
