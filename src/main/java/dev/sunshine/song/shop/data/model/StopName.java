/*
 * Describes a stop with ids, a name, an address, coordinates and several Object-typed fields. It
 * also carries one connection's id, name, tel and sex, plus a list of ConnsBean entries. Every
 * field has a getter and setter with no checks. ConnsBean repeats the top level's
 * s_cargostop_connsid, connname and tel fields, so the same kind of data can appear either as flat
 * fields or as list entries. Nothing here copies values between the two.
 */
package dev.sunshine.song.shop.data.model;

import java.util.List;

public class StopName {
    private int s_cargostopid;
    private int merid;
    private int empid;
    private String stopname;
    private int issucc;
    /**
     * latitude and longitude are doubles with no range checks, so any value, including 0.0 when
     * unset, is returned as is.
     */
    private double latitude;
    private double longitude;
    private String stopaddress;
    /**
     * These Object fields, and sex further down, may hold any value or null. Callers must check
     * the runtime type before casting.
     */
    private Object logisticspark;
    private Object direction;
    /**
     * phone is typed Object here, while tel further down is a String. Code that needs a phone
     * number must handle both types.
     */
    private Object phone;
    private Object logisticsstart;
    private Object logisticsend;
    private Object stopremarks;
    private int stoptype;
    public int getS_cargostopid() {
        return s_cargostopid;
    }
    public void setS_cargostopid(int s_cargostopid) {
        this.s_cargostopid = s_cargostopid;
    }
    public int getMerid() {
        return merid;
    }
    public void setMerid(int merid) {
        this.merid = merid;
    }
    public int getEmpid() {
        return empid;
    }
    public void setEmpid(int empid) {
        this.empid = empid;
    }
    public String getStopname() {
        return stopname;
    }
    public void setStopname(String stopname) {
        this.stopname = stopname;
    }
    public int getIssucc() {
        return issucc;
    }
    public void setIssucc(int issucc) {
        this.issucc = issucc;
    }
    public double getLatitude() {
        return latitude;
    }
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    public double getLongitude() {
        return longitude;
    }
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    public String getStopaddress() {
        return stopaddress;
    }
    public void setStopaddress(String stopaddress) {
        this.stopaddress = stopaddress;
    }
    public Object getLogisticspark() {
        return logisticspark;
    }
    public void setLogisticspark(Object logisticspark) {
        this.logisticspark = logisticspark;
    }
    public Object getDirection() {
        return direction;
    }
    public void setDirection(Object direction) {
        this.direction = direction;
    }
    public Object getPhone() {
        return phone;
    }
    public void setPhone(Object phone) {
        this.phone = phone;
    }
    public Object getLogisticsstart() {
        return logisticsstart;
    }
    public void setLogisticsstart(Object logisticsstart) {
        this.logisticsstart = logisticsstart;
    }
    public Object getLogisticsend() {
        return logisticsend;
    }
    public void setLogisticsend(Object logisticsend) {
        this.logisticsend = logisticsend;
    }
    public Object getStopremarks() {
        return stopremarks;
    }
    public void setStopremarks(Object stopremarks) {
        this.stopremarks = stopremarks;
    }
    public int getStoptype() {
        return stoptype;
    }
    public void setStoptype(int stoptype) {
        this.stoptype = stoptype;
    }
    public int getS_cargostop_connsid() {
        return s_cargostop_connsid;
    }
    public void setS_cargostop_connsid(int s_cargostop_connsid) {
        this.s_cargostop_connsid = s_cargostop_connsid;
    }
    public int getStopid() {
        return stopid;
    }
    public void setStopid(int stopid) {
        this.stopid = stopid;
    }
    public String getConnname() {
        return connname;
    }
    public void setConnname(String connname) {
        this.connname = connname;
    }
    public String getTel() {
        return tel;
    }
    public void setTel(String tel) {
        this.tel = tel;
    }
    public Object getSex() {
        return sex;
    }
    public void setSex(Object sex) {
        this.sex = sex;
    }
    public List<ConnsBean> getConns() {
        return conns;
    }
    public void setConns(List<ConnsBean> conns) {
        this.conns = conns;
    }
    /**
     * These fields are declared after their accessors. Java allows this, and they behave exactly
     * like the fields declared above.
     */
    private int s_cargostop_connsid;
    private int stopid;
    private String connname;
    private  String tel;
    private Object sex;
    /**
     * Stays null until setConns is called, so callers must handle both null and an empty list.
     */
    private List<ConnsBean> conns;
    /**
     * Static nested, so entries exist independently of any StopName. Each holds one id, name and
     * tel with plain accessors.
     */
    public  static class ConnsBean{
        private int s_cargostop_connsid;
        private String connname;
        private  String tel;
        public int getS_cargostop_connsid() {
            return s_cargostop_connsid;
        }
        public void setS_cargostop_connsid(int s_cargostop_connsid) {
            this.s_cargostop_connsid = s_cargostop_connsid;
        }
        public String getConnname() {
            return connname;
        }
        public void setConnname(String connname) {
            this.connname = connname;
        }
        public String getTel() {
            return tel;
        }
        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
