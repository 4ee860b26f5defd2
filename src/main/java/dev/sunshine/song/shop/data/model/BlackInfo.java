/*
 * Plain record of six fields: three int ids, a phone string, a creation time string and an int
 * flag. Each field has a getter and setter with no logic, and values read 0 or null until set.
 */
package dev.sunshine.song.shop.data.model;

public class BlackInfo {

    private int id;
    private int merid;
    private int empid;
    private String empphone;
    private String createtime;
    /**
     * An int, not a boolean, so any int value is stored as given. Nothing in this class limits it
     * to 0 or 1.
     */
    private int ishated;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getEmpphone() {
        return empphone;
    }

    public void setEmpphone(String empphone) {
        this.empphone = empphone;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getIshated() {
        return ishated;
    }

    public void setIshated(int ishated) {
        this.ishated = ishated;
    }
}
