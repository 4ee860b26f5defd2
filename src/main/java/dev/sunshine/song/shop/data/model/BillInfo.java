/*
 * Carries a list of charge records together with an int total, all set and read through plain
 * accessors. total and charges are stored independently of each other. Each ChargesBean mirrors
 * one record's fields and adds a display flag, which starts true, unlike every other field.
 */
package dev.sunshine.song.shop.data.model;

import java.util.List;

public class BillInfo {
    /**
     * Nothing ties total to charges. Setting one leaves the other unchanged, so getTotal() can
     * differ from getCharges().size(), and charges stays null until setCharges is called.
     */
    private int total;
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
     * The finishtime, mainname, subname and subphone fields are typed as Object. Their getters
     * return whatever was stored, so callers must check the type before casting.
     */
    public static class ChargesBean {

        private String orderid;
        private int mer_sub_merid;
        private String createtime;
        private Object finishtime;
        private String custphone;
        private String carname;
        private String note;
        private String custname;
        /**
         * payfee is a float, so amounts with cents keep only about seven significant digits. For
         * example, 0.1f reads back as 0.100000001490116 once widened to double.
         */
        private float payfee;
        private String paytype;
        private String ordertypename;
        private int status;
        private Object mainname;
        private Object subname;
        private Object subphone;
        /**
         * The only field with an initializer, so every new record starts with true here while all
         * other fields start at 0 or null. It changes only through setIsShowMonth.
         */
        private boolean isShowMonth = true;//是否显示日期

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public int getMer_sub_merid() {
            return mer_sub_merid;
        }

        public void setMer_sub_merid(int mer_sub_merid) {
            this.mer_sub_merid = mer_sub_merid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public Object getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(Object finishtime) {
            this.finishtime = finishtime;
        }

        public String getCustphone() {
            return custphone;
        }

        public void setCustphone(String custphone) {
            this.custphone = custphone;
        }

        public String getCarname() {
            return carname;
        }

        public void setCarname(String carname) {
            this.carname = carname;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getCustname() {
            return custname;
        }

        public void setCustname(String custname) {
            this.custname = custname;
        }

        public float getPayfee() {
            return payfee;
        }

        public void setPayfee(float payfee) {
            this.payfee = payfee;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getOrdertypename() {
            return ordertypename;
        }

        public void setOrdertypename(String ordertypename) {
            this.ordertypename = ordertypename;
        }

        public Object getMainname() {
            return mainname;
        }

        public void setMainname(Object mainname) {
            this.mainname = mainname;
        }

        public Object getSubname() {
            return subname;
        }

        public void setSubname(Object subname) {
            this.subname = subname;
        }

        public Object getSubphone() {
            return subphone;
        }

        public void setSubphone(Object subphone) {
            this.subphone = subphone;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isShowMonth() {
            return isShowMonth;
        }

        public void setIsShowMonth(boolean isShowMonth) {
            this.isShowMonth = isShowMonth;
        }
    }
}
