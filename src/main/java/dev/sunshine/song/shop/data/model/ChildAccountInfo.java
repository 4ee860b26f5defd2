/*
 * Holds one record's fields, each behind a getter and setter with no checks. Six of the fields are
 * typed as Object, so they accept a value of any type and hand it back unchanged. Fields never set
 * read back as 0, 0.0f or null.
 */
package dev.sunshine.song.shop.data.model;

public class ChildAccountInfo {

    /**
     * token, uuid, invitationcode, inviter, invitertype and companyname are all typed as Object.
     * Their getters return whatever was stored, so a caller must check the type before casting.
     */
    private Object token;
    private Object uuid;
    private String name;
    private int score;
    private String phone;
    private Object invitationcode;
    private Object inviter;
    private Object invitertype;
    /**
     * A float, so a rate such as 0.1f is held as the nearest float value, 0.100000001490116,
     * rather than exactly one tenth.
     */
    private float pointsrate;//积分率
    /**
     * Typed as Object here but as a String in AccountInfo. Passing this value to
     * AccountInfo.setCompanyname needs a cast or a toString() call.
     */
    private Object companyname;
    private String createtime;
    private int companytype;
    private int mer_type;
    private int mer_parent;
    /**
     * merchantId and mer_parent are separate ints. Setting one never changes the other.
     */
    private int merchantId;

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getUuid() {
        return uuid;
    }

    public void setUuid(Object uuid) {
        this.uuid = uuid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Object getInvitationcode() {
        return invitationcode;
    }

    public void setInvitationcode(Object invitationcode) {
        this.invitationcode = invitationcode;
    }

    public Object getInviter() {
        return inviter;
    }

    public void setInviter(Object inviter) {
        this.inviter = inviter;
    }

    public Object getInvitertype() {
        return invitertype;
    }

    public void setInvitertype(Object invitertype) {
        this.invitertype = invitertype;
    }

    public float getPointsrate() {
        return pointsrate;
    }

    public void setPointsrate(float pointsrate) {
        this.pointsrate = pointsrate;
    }

    public Object getCompanyname() {
        return companyname;
    }

    public void setCompanyname(Object companyname) {
        this.companyname = companyname;
    }

    public int getCompanytype() {
        return companytype;
    }

    public void setCompanytype(int companytype) {
        this.companytype = companytype;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getMer_type() {
        return mer_type;
    }

    public void setMer_type(int mer_type) {
        this.mer_type = mer_type;
    }

    public int getMer_parent() {
        return mer_parent;
    }

    public void setMer_parent(int mer_parent) {
        this.mer_parent = mer_parent;
    }
}
