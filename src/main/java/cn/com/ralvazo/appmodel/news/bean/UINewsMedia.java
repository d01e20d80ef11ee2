package cn.com.ralvazo.appmodel.news.bean;

import java.util.List;

/**
 * The pictures, images, video and audio of a news item.
 */
public interface UINewsMedia {

    String getBigPic();

    String getSmallPic();

    String getBannerPic();

    String getVideoPic();

    String getAudioPic();

    /**
     * The three list thumbnails, "" where there is none.
     */
    String[] getImagesPics();

    int getImagesCount();

    List<? extends UINewsImage> getImages();

    UIVideo getFirstVideo();

    UIAudio getFirstAudio();
}
