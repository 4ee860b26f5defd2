/*
 * Lets two strings and a float be passed through an Android Parcel.
 */
package dev.sunshine.song.shop.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Paperinfo implements Parcelable{
    private String paperpic1;
    private String paperpic2;
    private float money;

    /**
     * Reads fields in the same order writeToParcel writes them: money, then paperpic1, then
     * paperpic2. Changing one order without the other shifts the values and misreads the parcel.
     */
    protected Paperinfo(Parcel in) {
        money = in.readFloat();
        paperpic1 = in.readString();
        paperpic2 = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     * newArray only allocates the array, and its slots start null.
     */
    public static final Creator<Paperinfo> CREATOR = new Creator<Paperinfo>() {
        @Override
        public Paperinfo createFromParcel(Parcel in) {
            return new Paperinfo(in);
        }

        @Override
        public Paperinfo[] newArray(int size) {
            return new Paperinfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(money);
        dest.writeString(paperpic1);
        dest.writeString(paperpic2);
    }
}
