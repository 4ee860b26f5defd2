/*
 * Pairs an int total with a list of ChargesBean entries. Each entry is a flat set of fields with
 * matching getters and setters, and neither class has logic of its own. Whatever fills them either
 * calls the setters or writes the fields directly, and callers read the values back. Every field
 * starts at its Java default except the per-entry isShowMonth flag, which starts true.
 */
package dev.sunshine.song.shop.data.model;

import java.util.List;

public class IncomeInfo {
    /**
     * total is stored separately and is not computed from charges, so it can differ from
     * charges.size(). Nothing here keeps the two in step.
     */
    private int total;
    /**
     * Stays null until setCharges is called, so callers that iterate it must handle both null and
     * an empty list.
     */
    private List<ChargesBean> charges;
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public List<ChargesBean> getCharges() {
        return charges;
    }
    public void setCharges(List<ChargesBean> charges) {
        this.charges = charges;
    }
    /**
     * One element of charges. Being a static nested class, it can be created and used without any
     * IncomeInfo instance.
     */
    public static class ChargesBean {
        private int merid;
        private String mer_order_num;
        private String mer_trans_id;
        private String mer_channel;
        /**
         * mer_sub_channel, remarks, mer_sub_merid, subname, sunphone and mainname are typed
         * Object. They can hold any value, including null, so readers must check the runtime type
         * before casting.
         */
        private Object mer_sub_channel;
        private int mer_m_status;
        /**
         * mer_real_money is a float while mer_pre_money and mer_give_money are ints. Mixing them
         * in arithmetic promotes the result to float, which keeps only about seven significant
         * digits.
         */
        private float mer_real_money;
        private int mer_pre_money;
        private int mer_give_money;
        private Object remarks;
        private Object mer_sub_merid;
        private Object subname;
        private Object sunphone;
        private String mainphone;
        private Object mainname;
        private int mer_moneyid;
        /**
         * Both time fields are plain ints, so they can hold values no larger than 2147483647.
         */
        private int mer_money_createtime;
        private int mer_money_succtime;
        /**
         * This is the only field with a non-default starting value: an entry reports true until
         * setIsShowMonth(false) is called.
         */
        private boolean isShowMonth=true;

        /**
         * The getter uses the boolean "is" form while the setter is named setIsShowMonth; both
         * read and write the same isShowMonth field.
         */
        public boolean isShowMonth() {
            return isShowMonth;
        }

        public void setIsShowMonth(boolean showMonth) {
            isShowMonth = showMonth;
        }

        public int getMer_moneyid() {
            return mer_moneyid;
        }

        public void setMer_moneyid(int mer_moneyid) {
            this.mer_moneyid = mer_moneyid;
        }

        public int getMerid() {
            return merid;
        }

        public void setMerid(int merid) {
            this.merid = merid;
        }
        public int getMer_money_createtime() {
            return mer_money_createtime;
        }

        public void setMer_money_createtime(int mer_money_createtime) {
            this.mer_money_createtime = mer_money_createtime;
        }
        public int getMer_money_succtime() {
            return mer_money_succtime;
        }

        public void setMer_money_succtime(int mer_money_succtime) {
            this.mer_money_succtime = mer_money_succtime;
        }


        public String getMer_order_num() {
            return mer_order_num;
        }
        public void setMer_order_num(String mer_order_num) {
            this.mer_order_num = mer_order_num;
        }
        public int getMer_pre_money() {
            return mer_pre_money;
        }
        public void setMer_pre_money(int mer_pre_money) {
            this.mer_pre_money = mer_pre_money;
        }
        /**
         * Returns the stored float as is. A value such as 0.1f is held as the nearest binary
         * float, so sums or comparisons may show small rounding differences.
         */
        public float getMer_real_money() {
            return mer_real_money;
        }
        public void setMer_real_money(float mer_real_money) {
            this.mer_real_money = mer_real_money;
        }
        public Object getMer_sub_merid() {
            return mer_sub_merid;
        }
        public void setMer_sub_merid(Object mer_sub_merid) {
            this.mer_sub_merid = mer_sub_merid;
        }
        public String getMer_trans_id() {
            return mer_trans_id;
        }
        public void setMer_trans_id(String mer_trans_id) {
            this.mer_trans_id = mer_trans_id;
        }
        public String getMer_channel() {
            return mer_channel;
        }
        public void setMer_channel(String mer_channel) {
            this.mer_channel = mer_channel;
        }
        public Object getMer_sub_channel() {
            return mer_sub_channel;
        }
        public void setMer_sub_channel(Object mer_sub_channel) {
            this.mer_sub_channel = mer_sub_channel;
        }
        public int getMer_m_status() {
            return mer_m_status;
        }
        public void setMer_m_status(int mer_m_status) {
            this.mer_m_status = mer_m_status;
        }
        public Object getRemarks() {
            return remarks;
        }
        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }
        public int getMer_give_money() {
            return mer_give_money;
        }
        public void setMer_give_money(int mer_give_money) {
            this.mer_give_money = mer_give_money;
        }
        public Object getMainname() {
            return mainname;
        }
        public void setMainname(Object mainname) {
            this.mainname = mainname;
        }
        public String getMainphone() {
            return mainphone;
        }
        public void setMainphone(String mainphone) {
            this.mainphone = mainphone;
        }
        public Object getSubname() {
            return subname;
        }
        public void setSubname(Object subname) {
            this.subname = subname;
        }
        public Object getSunphone() {
            return sunphone;
        }
        public void setSunphone(Object sunphone) {
            this.sunphone = sunphone;
        }
    }
}
