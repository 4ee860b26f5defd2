/*
 * Holds a record of eight private fields, but only merid, createtime and cartype have setters. id,
 * empid, empphone, name and emptype have getters only. No method in the class assigns these five,
 * so they keep 0 or null unless written from outside through reflection.
 */
package dev.sunshine.song.shop.data.model;

public class DriverInfo {

    private int id;
    private int merid;
    private int empid;
    private String empphone;
    private int cartype;
    private String createtime;
    private String name;
    private int emptype;

    public int getMerid() {
        return merid;
    }

    public void setMerid(int merid) {
        this.merid = merid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getEmpid() {
        return empid;
    }

    public String getEmpphone() {
        return empphone;
    }

    public String getName() {
        return name;
    }

    public int getEmptype() {
        return emptype;
    }

    public int getId() {
        return id;
    }

    public int getCartype() {
        return cartype;
    }

    public void setCartype(int cartype) {
        this.cartype = cartype;
    }
}
