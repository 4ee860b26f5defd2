/*
 * Holds one account's figures as plain mutable fields, each read and written through a matching
 * getter and setter with no checks or conversions between them. Amounts are spread over float, int
 * and double fields, and voucher entries sit in a list of the nested VouchersBean type. No member
 * computes from another, so setter calls can come in any order. A value never set reads back as
 * the Java default: 0, 0.0f, 0.0 or null.
 */
package dev.sunshine.song.shop.data.model;

import java.util.List;

public class AccountInfo {

    /**
     * The float amounts here and in total, mer_bank_money, voucher and mer_credit_money keep only
     * about seven significant digits. For example, 123456.78f is stored as 123456.78125, not as
     * exact cents.
     */
    private float mer_activity_money;
    private float total;
    private String name;
    private String cityid;
    private String paywd;
    private int merchantId;
    private int companytype;
    private float mer_bank_money;
    private int points;
    /**
     * balance and points are ints, so unlike total they hold whole numbers only. Passing a float
     * to setBalance needs an explicit cast, which truncates toward zero: (int) 12.9f gives 12.
     */
    private int balance;
    private int mer_type;
    private float voucher;
    private int subcount;
    private String bankno;
    private String bankname;
    private String companyname;
    private String cityname;
    /**
     * rate is the only double field, so it keeps more precision than the float amounts beside it.
     * It reads 0.0 until setRate is called.
     */
    private double rate;
    private float mer_credit_money;
    private String avatar;
    private String updatetime;

    /**
     * Starts as null, not as an empty list. Iterating getVouchers() on an instance whose list was
     * never set throws a NullPointerException.
     */
    private List<VouchersBean> vouchers;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public int getCompanytype() {
        return companytype;
    }

    public void setCompanytype(int companytype) {
        this.companytype = companytype;
    }

    public int getMer_type() {
        return mer_type;
    }

    public void setMer_type(int mer_type) {
        this.mer_type = mer_type;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getPaywd() {
        return paywd;
    }

    public void setPaywd(String paywd) {
        this.paywd = paywd;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public float getVoucher() {
        return voucher;
    }

    public void setVoucher(float voucher) {
        this.voucher = voucher;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public float getMer_bank_money() {
        return mer_bank_money;
    }

    public void setMer_bank_money(float mer_bank_money) {
        this.mer_bank_money = mer_bank_money;
    }

    public float getMer_credit_money() {
        return mer_credit_money;
    }

    public void setMer_credit_money(float mer_credit_money) {
        this.mer_credit_money = mer_credit_money;
    }

    public float getMer_activity_money() {
        return mer_activity_money;
    }

    public void setMer_activity_money(float mer_activity_money) {
        this.mer_activity_money = mer_activity_money;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getSubcount() {
        return subcount;
    }

    public void setSubcount(int subcount) {
        this.subcount = subcount;
    }

    public List<VouchersBean> getVouchers() {
        return vouchers;
    }

    /**
     * The list reference is stored as given, not copied. Later changes to the caller's list show
     * through getVouchers(), and changes made through getVouchers() reach the caller's list.
     */
    public void setVouchers(List<VouchersBean> vouchers) {
        this.vouchers = vouchers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Static nested class, so it can be created without an AccountInfo instance. It holds one
     * voucher entry with the same getter and setter pattern. Its field names match CouponsInfo,
     * but here mer_v_money is an int, mer_v_name is an Object, remarks is a String, and the two
     * time fields are ints rather than longs.
     */
    public static class VouchersBean {
        private int mer_vouchersid;
        private int mer_v_money;
        /**
         * Declared as Object, so the getter returns whatever was stored. A caller must check its
         * runtime type before casting it to a String or any other type.
         */
        private Object mer_v_name;
        private int mer_gain_type;
        private int mer_v_num;
        private int mer_car_type;
        private int mer_v_type;
        private int mer_v_top;
        private int mer_v_limit;
        private int mer_v_isused;
        private int merid;
        /**
         * The int time fields top out at 2147483647. Copying CouponsInfo's long values into them
         * needs a narrowing cast, which keeps only the low 32 bits.
         */
        private int mer_createtime;
        private int mer_expiretime;
        private int mer_fee_type;
        private String remarks;

        public int getMer_vouchersid() {
            return mer_vouchersid;
        }

        public void setMer_vouchersid(int mer_vouchersid) {
            this.mer_vouchersid = mer_vouchersid;
        }

        public Object getMer_v_name() {
            return mer_v_name;
        }

        public void setMer_v_name(Object mer_v_name) {
            this.mer_v_name = mer_v_name;
        }

        public int getMerid() {
            return merid;
        }

        public void setMerid(int merid) {
            this.merid = merid;
        }

        public int getMer_createtime() {
            return mer_createtime;
        }

        public void setMer_createtime(int mer_createtime) {
            this.mer_createtime = mer_createtime;
        }

        public int getMer_v_type() {
            return mer_v_type;
        }

        public void setMer_v_type(int mer_v_type) {
            this.mer_v_type = mer_v_type;
        }

        public int getMer_v_money() {
            return mer_v_money;
        }

        public void setMer_v_money(int mer_v_money) {
            this.mer_v_money = mer_v_money;
        }

        public int getMer_expiretime() {
            return mer_expiretime;
        }

        public void setMer_expiretime(int mer_expiretime) {
            this.mer_expiretime = mer_expiretime;
        }

        public int getMer_fee_type() {
            return mer_fee_type;
        }

        public void setMer_fee_type(int mer_fee_type) {
            this.mer_fee_type = mer_fee_type;
        }

        public int getMer_car_type() {
            return mer_car_type;
        }

        public void setMer_car_type(int mer_car_type) {
            this.mer_car_type = mer_car_type;
        }

        public int getMer_v_top() {
            return mer_v_top;
        }

        public void setMer_v_top(int mer_v_top) {
            this.mer_v_top = mer_v_top;
        }

        public int getMer_v_limit() {
            return mer_v_limit;
        }

        public void setMer_v_limit(int mer_v_limit) {
            this.mer_v_limit = mer_v_limit;
        }

        public int getMer_gain_type() {
            return mer_gain_type;
        }

        public void setMer_gain_type(int mer_gain_type) {
            this.mer_gain_type = mer_gain_type;
        }

        public int getMer_v_isused() {
            return mer_v_isused;
        }

        public void setMer_v_isused(int mer_v_isused) {
            this.mer_v_isused = mer_v_isused;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getMer_v_num() {
            return mer_v_num;
        }

        public void setMer_v_num(int mer_v_num) {
            this.mer_v_num = mer_v_num;
        }
    }
}
