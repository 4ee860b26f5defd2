/*
 * A Parcelable value holding an int id and two description strings. It can come from the public
 * constructor, from newSendInstallType, or from a Parcel. The three fields go into the Parcel as
 * id, order_desc, then emp_desc, and the Parcel constructor reads them back in the same order, so
 * the two methods must stay aligned.
 */
package dev.sunshine.song.shop.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 家具分类
 */
public class FurnType implements Parcelable {
    /**
     * Has five labels, but only indices 0 to 2 have TYPE_ constants. TYPE_UNKNOWN (-1) is not a
     * valid index. The array reference is final, but its elements are not.
     */
    public static final String[] type_name = {
            "厨房", "客厅", "餐厅", "书房", "小件类"
    };
    public static final int TYPE_SEND = 0;
    public static final int TYPE_INSTALL = 1;
    public static final int TYPE_SEND_INSTALL = 2;
    public static final int TYPE_UNKNOWN = -1;

    private int id;
    private String order_desc;
    private String emp_desc;

    public FurnType(int id, String orderDesc, String empDesc) {
        this.id = id;
        this.order_desc = orderDesc;
        this.emp_desc = empDesc;
    }

    public static FurnType newSendInstallType() {
        // Builds an instance with id 2 and the label at index 2, the third of the five. emp_desc
        // stays null and survives a Parcel round trip as null.
        FurnType type = new FurnType(TYPE_SEND_INSTALL, type_name[TYPE_SEND_INSTALL], null);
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

    protected FurnType(Parcel in) {
        this.id = in.readInt();
        this.order_desc = in.readString();
        this.emp_desc = in.readString();
    }

    /**
     * Required by Android to recreate the object from a Parcel. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<FurnType> CREATOR = new Creator<FurnType>() {
        @Override
        public FurnType createFromParcel(Parcel source) {
            return new FurnType(source);
        }

        @Override
        public FurnType[] newArray(int size) {
            return new FurnType[size];
        }
    };
}
