/*
 * Holds the earnings screen's data: account is a list of money-total records, and datas the chart
 * points, one per day string.
 */
package dev.sunshine.song.shop.data.model;

import java.util.List;

/**
 * 赚钱: invitation money totals and the points of the earnings chart.
 */
public class MarketMoney {

    private List<AccountBean> account;
    private List<DatasBean> datas;

    public List<AccountBean> getAccount() {
        return account;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Every amount is a float except cashtotal, a double, so a sum that includes cashtotal is done
     * in double.
     */
    public static class AccountBean {
        private float daymoney;
        private float monthmoney;
        private float total;
        private float totalleft;
        /**
         * 可提现金额
         */
        private double cashtotal;

        public float getDaymoney() {
            return daymoney;
        }

        public float getMonthmoney() {
            return monthmoney;
        }

        public float getTotal() {
            return total;
        }

        public float getTotalleft() {
            return totalleft;
        }

        public double getCashtotal() {
            return cashtotal;
        }
    }

    /**
     * One chart point: a day and the invitation money of that day; turning day into a Date needs
     * the pattern "yyyyMMdd", e.g. through DateUtil.parse.
     */
    public static class DatasBean {
        /**
         * "yyyyMMdd"
         */
        private String day;
        private double invitemoney;

        public String getDay() {
            return day;
        }

        public double getInvitemoney() {
            return invitemoney;
        }
    }
}
