/*
 * Describes one coupon as a set of private fields, each with a plain getter and setter and no
 * logic between them. Its field names match AccountInfo.VouchersBean, but the types differ: money
 * is a double, the two times are longs, the name is a String and remarks is an Object. Copying
 * values between the two types therefore needs casts.
 */
package dev.sunshine.song.shop.data.model;

/**
 * 优惠劵
 */
public class CouponsInfo {

    private int mer_gain_type;
    private int mer_v_top;
    private String mer_v_name;
    private int merid;
    /**
     * The creation and expiry times are longs here, while VouchersBean stores the same-named
     * fields as ints. Moving a value from here into VouchersBean needs a narrowing cast that keeps
     * only the low 32 bits.
     */
    private long mer_createtime;
    private int mer_v_type;
    private int mer_vouchersid;
    /**
     * A double here but an int in VouchersBean. Converting to the int needs a cast that truncates:
     * (int) 9.99 gives 9.
     */
    private double mer_v_money;
    private int mer_v_num;
    private int mer_car_type;
    private int mer_v_limit;
    /**
     * An int rather than a boolean, so any value is kept as set. Nothing restricts it to 0 or 1.
     */
    private int mer_v_isused;
    private long mer_expiretime;
    private int mer_fee_type;
    /**
     * Typed as Object, so getRemarks() returns whatever was stored. The same-named field in
     * VouchersBean is a String.
     */
    private Object remarks;

    public int getMer_vouchersid() {
        return mer_vouchersid;
    }

    public void setMer_vouchersid(int mer_vouchersid) {
        this.mer_vouchersid = mer_vouchersid;
    }

    public String getMer_v_name() {
        return mer_v_name;
    }

    public void setMer_v_name(String mer_v_name) {
        this.mer_v_name = mer_v_name;
    }

    public int getMerid() {
        return merid;
    }

    public void setMerid(int merid) {
        this.merid = merid;
    }

    public long getMer_createtime() {
        return mer_createtime;
    }

    public void setMer_createtime(long mer_createtime) {
        this.mer_createtime = mer_createtime;
    }

    public int getMer_v_type() {
        return mer_v_type;
    }

    public void setMer_v_type(int mer_v_type) {
        this.mer_v_type = mer_v_type;
    }

    public double getMer_v_money() {
        return mer_v_money;
    }

    public void setMer_v_money(double mer_v_money) {
        this.mer_v_money = mer_v_money;
    }

    public long getMer_expiretime() {
        return mer_expiretime;
    }

    public void setMer_expiretime(long mer_expiretime) {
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

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public int getMer_v_num() {
        return mer_v_num;
    }

    public void setMer_v_num(int mer_v_num) {
        this.mer_v_num = mer_v_num;
    }
}
