/*
 * A Parcelable value holding an int id and two description strings. It is built through the public
 * constructor, the newSendInstallType factory, or from a Parcel through CREATOR. writeToParcel
 * writes the id, then order_desc, then emp_desc, and the Parcel constructor reads them back in
 * that same order, so the two methods must change together.
 */
package dev.sunshine.song.shop.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 家具风格
 */
public class FurnStyle implements Parcelable {
    /**
     * Indexed by the TYPE_ constants: TYPE_SEND_INSTALL, which is 2, selects the third of the four
     * labels. Using TYPE_UNKNOWN (-1) as an index would throw ArrayIndexOutOfBoundsException.
     * final fixes only the array reference, so its elements can still be reassigned.
     */
    public static final String[] type_name = {
            "中式实木", "欧美", "现代板式", "其他"
    };
    public static final int TYPE_SEND = 0;
    public static final int TYPE_INSTALL = 1;
    public static final int TYPE_SEND_INSTALL = 2;
    public static final int TYPE_UNKNOWN = -1;

    private int id;
    private String order_desc;
    private String emp_desc;

    public FurnStyle(int id, String orderDesc, String empDesc) {
        this.id = id;
        this.order_desc = orderDesc;
        this.emp_desc = empDesc;
    }

    public static FurnStyle newSendInstallType() {
        // Uses the label at index 2 as the order description and leaves emp_desc null. writeString
        // and readString carry that null through a Parcel unchanged.
        FurnStyle type = new FurnStyle(TYPE_SEND_INSTALL, type_name[TYPE_SEND_INSTALL], null);
        return type;
    }

    public int getId() {
        return id;
    }

    public String getEmpDesc() {
        return emp_desc;
    }

    public String getOrderDesc() {
        return order_desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.order_desc);
        dest.writeString(this.emp_desc);
    }

    protected FurnStyle(Parcel in) {
        this.id = in.readInt();
        this.order_desc = in.readString();
        this.emp_desc = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel through the protected
     * constructor. newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<FurnStyle> CREATOR = new Creator<FurnStyle>() {
        @Override
        public FurnStyle createFromParcel(Parcel source) {
            return new FurnStyle(source);
        }

        @Override
        public FurnStyle[] newArray(int size) {
            return new FurnStyle[size];
        }
    };
}
