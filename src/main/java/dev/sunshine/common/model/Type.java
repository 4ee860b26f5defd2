/*
 * Carries one order type, meaning its id plus two description strings, and implements Parcelable
 * so a Type can be put into an Intent or Bundle. writeToParcel and the Parcel constructor are the
 * two halves of that round trip, and CREATOR is what the framework calls to rebuild one.
 */
package dev.sunshine.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单类型
 */
public class Type implements Parcelable {
    /**
     * Indexed by id; the rows of R.array.type_order_desc are in the same order.
     */
    public static final String[] type_name = {
            "运输订单", "安装订单", "运输安装订单"
    };

    /**
     * type_name covers ids 0 to 2 only; looking up any other id there throws
     * ArrayIndexOutOfBoundsException.
     */
    private int id;
    private String order_desc;
    private String emp_desc;

    public Type(int id, String orderDesc, String empDesc) {
        this.id = id;
        this.order_desc = orderDesc;
        this.emp_desc = empDesc;
    }

    public int getId() {
        return id;
    }

    public String getOrderDesc() {
        return order_desc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only an int and strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: id, order_desc, emp_desc.
        dest.writeInt(this.id);
        dest.writeString(this.order_desc);
        dest.writeString(this.emp_desc);
    }

    protected Type(Parcel in) {
        this.id = in.readInt();
        this.order_desc = in.readString();
        this.emp_desc = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR; newArray only sizes the array, and its
     * slots start null.
     */
    public static final Creator<Type> CREATOR = new Creator<Type>() {
        @Override
        public Type createFromParcel(Parcel source) {
            return new Type(source);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };
}
