/*
 * Holds one page of invited people; comparing the rows loaded so far with count tells whether more
 * pages remain, and getList is null when the answer has no list.
 */
package dev.sunshine.song.shop.data.model;

import java.util.List;

/**
 * 被邀请人: one page of the people the merchant invited; count is the server's total.
 */
public class InvitedInfo {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One invited person; invitemoney is a double here, while Earnings keeps its invitation money
     * as a float.
     */
    public static class ListBean {
        private String phone;
        private String name;
        private String createtime;
        /**
         * 0 invited, 1 registered.
         */
        private int status;
        private double invitemoney;

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getStatus() {
            return status;
        }

        public double getInvitemoney() {
            return invitemoney;
        }
    }
}
