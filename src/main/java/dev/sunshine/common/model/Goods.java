/*
 * Holds a goods item, as Gson decodes it and as order screens count and photograph it, and passes
 * it between screens as a Parcelable. Uploaded photo URLs arrive one at a time through
 * setPic1..setPic3 and are gathered into pic only when setPic() runs, so pic can lag behind the
 * slots until then. A copy that comes back from a parcel has null bitmaps, so previews have to be
 * kept on the object that took the photos.
 */
package dev.sunshine.common.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 商品: a catalogue item, and a product of an order once number is set.
 */
public class Goods implements Parcelable {

    private String name;
    private String unit;
    /**
     * price is a double per unit; nothing here multiplies it by number.
     */
    private double price;
    /**
     * Number of goods chosen.
     */
    private int number;
    /**
     * Carrying price per floor, as numeric text.
     */
    private String upfloor_money;
    /**
     * isShow has to be kept in step with pro_category by whoever sorts the list, because this
     * class sets neither from the other.
     */
    private String pro_category;
    /**
     * "0" on the first item of a category run (the category header shows), "1" otherwise.
     */
    private String isShow;
    /**
     * Null until setPic() runs, until a parcel supplies it, or until Gson fills it because the
     * server sent a pic field.
     */
    private ArrayList<String> pic;
    /**
     * Uploaded photo URLs; setPic() gathers them into pic.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    /**
     * Local previews of the photos; neither serialized nor parcelled.
     */
    private transient Bitmap bitmap1;
    private transient Bitmap bitmap2;
    private transient Bitmap bitmap3;

    public Goods() {
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public double getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    /**
     * number is 0 for a catalogue item until something sets it.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public String getUpfloor_money() {
        return upfloor_money;
    }

    public String getPro_category() {
        return pro_category;
    }

    public void setPro_category(String pro_category) {
        this.pro_category = pro_category;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public ArrayList<String> getPic() {
        return pic;
    }

    /**
     * Rebuilds pic from the uploaded pic1..pic3, skipping empty slots.
     */
    public void setPic() {
        // A new list is built on every call, so calling setPic() twice never duplicates URLs, and
        // a list returned earlier is left unchanged.
        ArrayList<String> pics = new ArrayList<>();
        for (String p : new String[]{pic1, pic2, pic3}) {
            // Null and empty strings are both skipped, so the list has no gaps: with pic1 null and
            // pic2 and pic3 set, pic holds two URLs, at positions 0 and 1.
            if (p != null && p.length() > 0) {
                pics.add(p);
            }
        }
        this.pic = pics;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public Bitmap getBitmap1() {
        return bitmap1;
    }

    public void setBitmap1(Bitmap bitmap1) {
        this.bitmap1 = bitmap1;
    }

    public Bitmap getBitmap2() {
        return bitmap2;
    }

    public void setBitmap2(Bitmap bitmap2) {
        this.bitmap2 = bitmap2;
    }

    public Bitmap getBitmap3() {
        return bitmap3;
    }

    public void setBitmap3(Bitmap bitmap3) {
        this.bitmap3 = bitmap3;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; the bitmaps are left out.
        dest.writeString(this.name);
        dest.writeString(this.unit);
        dest.writeDouble(this.price);
        dest.writeInt(this.number);
        dest.writeString(this.upfloor_money);
        dest.writeString(this.pro_category);
        dest.writeString(this.isShow);
        // writeStringList keeps null apart from empty, and createStringArrayList restores
        // whichever was written.
        dest.writeStringList(this.pic);
        // The three slots travel along with pic, so calling setPic() on the received copy rebuilds
        // the same list.
        dest.writeString(this.pic1);
        dest.writeString(this.pic2);
        dest.writeString(this.pic3);
    }

    /**
     * Reads the eleven values back in write order; the bitmaps stay null on the new object.
     */
    protected Goods(Parcel in) {
        this.name = in.readString();
        this.unit = in.readString();
        this.price = in.readDouble();
        this.number = in.readInt();
        this.upfloor_money = in.readString();
        this.pro_category = in.readString();
        this.isShow = in.readString();
        this.pic = in.createStringArrayList();
        this.pic1 = in.readString();
        this.pic2 = in.readString();
        this.pic3 = in.readString();
    }

    /**
     * Address and Order also use this field to read their product lists.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
