/*
 * Holds one page of system messages; list carries only this page, so a screen that adds pages
 * knows it has them all once its rows reach count.
 */
package dev.sunshine.song.shop.data.model;

import java.util.List;

/**
 * 系统消息: one page of messages; count is the server's total.
 */
public class Message {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message; status tells whether it was read, and msg_type decides whether url is opened.
     */
    public static class ListBean {
        private int id;
        private String msg_title;
        private String content;
        /**
         * 0 unread, 1 read.
         */
        private int status;
        /**
         * "yyyy-MM-dd HH:mm:ss"
         */
        private String createtime;
        /**
         * 1 when the message opens url.
         */
        private int msg_type;
        private String url;

        public int getId() {
            return id;
        }

        public String getMsg_title() {
            return msg_title;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The time comes as text, not a Date; DateUtil.parse with "yyyy-MM-dd HH:mm:ss" turns it
         * into one and returns null when it does not match.
         */
        public String getCreatetime() {
            return createtime;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public String getUrl() {
            return url;
        }
    }
}
