package dev.sunshine.song.shop.data.model;

/**
 * The signed-in merchant, as the server returns it on register/login and as LoginManager keeps it.
 * When nobody is signed in LoginManager holds the null user from createNullUser().
 */
public class Merchant {

    private int merchantId;
    private String phone;
    private String name;
    /**
     * May be null.
     */
    private String compname;
    private String invitationcode;
    /**
     * 0 for a main account, else the main account's merchantId.
     */
    private int mer_parent;
    private int score;

    /**
     * A user with no merchantId: isNull() is true.
     */
    public static Merchant createNullUser() {
        return new Merchant();
    }

    public boolean isNull() {
        return merchantId <= 0;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompname() {
        return compname;
    }

    public String getInvitationcode() {
        return invitationcode;
    }

    public int getMer_parent() {
        return mer_parent;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
