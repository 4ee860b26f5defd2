package dev.sunshine.common.model;

/**
 * The rated person shown above the comment list.
 */
public class MerDetail {

    private String avatar;
    private String name;
    /**
     * A number as text, e.g. "4.8".
     */
    private String rate;
    private int count;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public int getCount() {
        return count;
    }
}
