/*
 * A plain holder of an activity name, two int amounts, int start and end times, an id and an
 * Object-typed ison value. Each field has a getter and setter, and none is validated.
 */
package dev.sunshine.song.shop.data.model;

public class RechangeActiveInfo {
    private int inmoney;
    private int givemoney;
    /**
     * starttime and endtime are independent ints. Nothing here checks that endtime is not earlier
     * than starttime.
     */
    private int starttime;
    private String activityname;
    private int endtime;
    /**
     * ison is typed Object, so it may hold any value or null. Readers must check its type before
     * casting.
     */
    private Object ison;
    private int s_activity_chargeid;
    public int getS_activity_chargeid() {
        return s_activity_chargeid;
    }

    public void setS_activity_chargeid(int s_activity_chargeid) {
        this.s_activity_chargeid = s_activity_chargeid;
    }

    public int getStarttime() {
        return starttime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public Object getIson() {
        return ison;
    }

    public void setIson(Object ison) {
        this.ison = ison;
    }

    public int getInmoney() {
        return inmoney;
    }
    public void setInmoney(int inmoney) {
        this.inmoney = inmoney;
    }
    public int getGivemoney() {
        return givemoney;
    }
    public void setGivemoney(int givemoney) {
        this.givemoney = givemoney;
    }
    public String getActivityname() {
        return activityname;
    }
    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }
}
