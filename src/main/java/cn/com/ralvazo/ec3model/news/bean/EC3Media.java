/*
 * Adapts a News item's media to the UINewsMedia interface. The constructor builds two things once:
 * a fixed three-slot thumbnail array and a list of wrapped images. The picture, audio and video
 * getters instead read the News on each call. The nested classes wrap single News image, video and
 * audio entries the same way, delegating to them directly.
 */
package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UIAudio;
import cn.com.ralvazo.appmodel.news.bean.UINewsImage;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.easymakelibrary.bean.news.News;

import java.util.ArrayList;
import java.util.List;

public class EC3Media implements UINewsMedia {

    News news;

    String[] imagesPics;
    List<EC3Image> images;

    public EC3Media(News news) {
        this.news = news;

        List<News.ListImage> listImages = news.getListImages();
        // Always three slots, padded with empty strings: a News with one list image yields {url,
        // "", ""}, and entries past the third are dropped.
        imagesPics = new String[3];
        for (int i = 0; i < imagesPics.length; i++) {
            if (listImages == null || i >= listImages.size()) {
                imagesPics[i] = "";
            } else {
                imagesPics[i] = listImages.get(i).url;
            }
        }

        // Built once here into a new list, so images added to the News afterwards are not seen by
        // getImages; a null source gives an empty list.
        images = new ArrayList<>();
        if (news.getImages() != null) {
            for (News.Image image : news.getImages()) {
                images.add(new EC3Image(image));
            }
        }
    }

    @Override
    public String getAudioPic() {
        return news.getGuideImage3();
    }

    @Override
    public String getBannerPic() {
        return news.getGuideImage1();
    }

    @Override
    public String getBigPic() {
        return news.getGuideImage1();
    }

    @Override
    public UIAudio getFirstAudio() {
        News.Audio audio = news.getAudio();
        // A new wrapper is made on each call; the result is null when the News has no audio.
        return audio == null ? null : new EC3Audio(audio);
    }

    @Override
    public UIVideo getFirstVideo() {
        News.Video video = news.getVideo();
        return video == null ? null : new EC3Video(video);
    }

    @Override
    public List<? extends UINewsImage> getImages() {
        return images;
    }

    @Override
    public int getImagesCount() {
        // Counts the News list itself rather than the wrapped list, returning 0 when it is null.
        return news.getImages() == null ? 0 : news.getImages().size();
    }

    @Override
    public String[] getImagesPics() {
        return imagesPics;
    }

    @Override
    public String getSmallPic() {
        return news.getGuideImage2();
    }

    @Override
    public String getVideoPic() {
        return news.getGuideImage4();
    }

    static class EC3Image implements UINewsImage {

        News.Image image;

        public EC3Image(News.Image image) {
            this.image = image;
        }

        @Override
        public String getText() {
            return image.getText();
        }

        @Override
        public String getUrl() {
            return image.getUrl();
        }

    }

    static class EC3Video implements UIVideo {

        News.Video video;

        public EC3Video(News.Video video) {
            this.video = video;
        }

        @Override
        public long getDuration() {
            return video.getDuration();
        }

        @Override
        public String getUrl() {
            return video.getUrl();
        }

    }

    static class EC3Audio implements UIAudio {

        News.Audio audio;

        public EC3Audio(News.Audio audio) {
            this.audio = audio;
        }

        @Override
        public long getDuration() {
            long l = 0;
            try {
                // The duration is parsed as a number; any failure, such as a missing or
                // non-numeric value, leaves 0.
                l = Long.valueOf(audio.getDuration());
            } catch (Exception ignored) {
            }
            return l;
        }

        @Override
        public String getUrl() {
            return audio.getUrl();
        }

    }
}
