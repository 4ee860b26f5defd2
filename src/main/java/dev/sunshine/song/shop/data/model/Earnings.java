package dev.sunshine.song.shop.data.model;

import java.util.List;

/**
 * 收益明细: one page of invitation earnings; count is the server's total.
 */
public class Earnings {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * "yyyyMMdd" followed by three more characters.
         */
        private String happentime;
        private String type;
        private float invitemoney;

        public String getHappentime() {
            return happentime;
        }

        public String getType() {
            return type;
        }

        public float getInvitemoney() {
            return invitemoney;
        }
    }
}
