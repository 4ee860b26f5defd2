package dev.sunshine.song.shop.data.model;

/**
 * 红包 (咻一咻): type 2000 = an envelope won, 2011 = none this time, 2013 = the game is over.
 */
public class RedInfo {

    private int type;
    private String noteinfo;
    private String info;
    /**
     * "1" voucher, "2" cash.
     */
    private String redtype;
    private String money;
    private int currentnum;
    private int totalnum;

    public int getType() {
        return type;
    }

    public String getNoteinfo() {
        return noteinfo;
    }

    public String getInfo() {
        return info;
    }

    public String getRedtype() {
        return redtype;
    }

    public String getMoney() {
        return money;
    }

    public int getCurrentnum() {
        return currentnum;
    }

    public int getTotalnum() {
        return totalnum;
    }
}
