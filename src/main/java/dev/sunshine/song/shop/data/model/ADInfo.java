/*
 * Holds the home page's banner and notice lists; there are no setters, and the getters return the
 * lists as held, null when they were never set.
 */
package dev.sunshine.song.shop.data.model;

import java.util.List;

/**
 * Home page: banner ads and scrolling notices.
 */
public class ADInfo {

    private List<AdsBean> ads;
    private List<NotifiesBean> notifies;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<NotifiesBean> getNotifies() {
        return notifies;
    }

    /**
     * One banner: the image to show and the link a tap on it opens.
     */
    public static class AdsBean {
        private String imageurl;
        /**
         * "" when the banner opens nothing.
         */
        private String link;

        public String getImageurl() {
            return imageurl;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * One scrolling notice: its text and its link.
     */
    public static class NotifiesBean {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
