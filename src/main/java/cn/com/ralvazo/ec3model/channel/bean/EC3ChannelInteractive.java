/*
 * Exposes a Category's default, followed and top flags through UIChannelInteractive, reading and
 * writing them directly on the wrapped instance, so changes show up in anything else holding the
 * same Category reference.
 */
package cn.com.ralvazo.ec3model.channel.bean;

import cn.com.ralvazo.appmodel.channel.bean.UIChannelInteractive;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;

public class EC3ChannelInteractive implements UIChannelInteractive {

  private Category category;

  public EC3ChannelInteractive(Category category) {
    this.category = category;
  }

  @Override public void changeDefault(boolean isDefault) {
    category.setDefault(isDefault);
  }

  @Override public void changeFollowed(boolean isFollowed) {
    category.setFollowed(isFollowed);
  }

  @Override public void changeTop(boolean isTop) {
    category.setTop(isTop);
  }

  @Override public int getFollowedCount() {
    int count = 0;
    // Any exception while reading or converting the followed count is swallowed, and 0 is
    // returned, so callers never see a failure here.
    try {
      count = Integer.valueOf(category.getFollowedCount());
    }catch (Exception ignored){}
    return count;
  }

  @Override public boolean isDefault() {
    return category.isDefaultCategory();
  }

  @Override public boolean isFollowed() {
    return category.hasFollowed();
  }

  @Override public boolean isTop() {
    return category.isTopCategory();
  }
}
