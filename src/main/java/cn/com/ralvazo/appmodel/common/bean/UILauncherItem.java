package cn.com.ralvazo.appmodel.common.bean;

import cn.com.ralvazo.easymakelibrary.bean.news.News;

/**
 * 启动页广告: image, skip button, countdown, linked news and the time window it is shown in.
 * Kept in the disk cache as JSON.
 */
public class UILauncherItem {

    String imageUrl;
    String buttonText;
    int closeTimer;
    News launcherNews;
    long startDate;
    long endDate;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * 倒计时秒数, 0 表示不倒计时
     */
    public int getCloseTimer() {
        return closeTimer;
    }

    public void setCloseTimer(int closeTimer) {
        this.closeTimer = closeTimer;
    }

    public News getLauncherNews() {
        return launcherNews;
    }

    public void setLauncherNews(News launcherNews) {
        this.launcherNews = launcherNews;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * 当前时间在生效期内 (毫秒, 含两端)
     */
    public boolean isShow() {
        long now = System.currentTimeMillis();
        return now >= startDate && now <= endDate;
    }
}
