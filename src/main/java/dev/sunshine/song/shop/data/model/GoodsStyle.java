/*
 * Groups a list of Goods with a style id and a type id, plus optional FurnStyle and FurnType
 * references. Parceling carries only styleId, typeId and goodsList, in that order. The styles and
 * types references are not written, so an instance rebuilt from a Parcel has them null even when
 * the ids are set.
 */
package dev.sunshine.song.shop.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import dev.sunshine.common.model.Goods;

import java.util.ArrayList;

/**
 * 每个风格对应的商品
 */
public class GoodsStyle implements Parcelable {

    private FurnStyle styles;
    private FurnType types;
    /**
     * Starts as an empty list, not null, so getGoodsList() can be iterated on a new instance.
     * setGoodsList stores the caller's reference as given, which may be null.
     */
    private ArrayList<Goods> goodsList = new ArrayList<>();
    private int styleId;
    private int typeId;

    public GoodsStyle() {
        goodsList = new ArrayList<>();
    }

    public FurnStyle getStyles() {
        return styles;
    }

    public void setStyles(FurnStyle styles) {
        this.styles = styles;
    }

    public FurnType getTypes() {
        return types;
    }

    public void setTypes(FurnType types) {
        this.types = types;
    }

    public ArrayList<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<Goods> goodsList) {
        try {
            this.goodsList = goodsList;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here (styleId, typeId, list) must match the reads in the Parcel constructor,
        // or the ints and list would be read from the wrong positions.
        parcel.writeInt(this.styleId);
        parcel.writeInt(this.typeId);
        parcel.writeTypedList(goodsList);
    }

    protected GoodsStyle(Parcel in) {
        // Runs the no-argument constructor first so that goodsList is a fresh empty list.
        // readTypedList fills the list it is given rather than creating one.
        this();
        this.styleId = in.readInt();
        this.typeId = in.readInt();
        // Rebuilds each element with Goods.CREATOR. The elements therefore need to have been
        // written by writeTypedList, as writeToParcel does.
        in.readTypedList(goodsList, Goods.CREATOR);
    }

    public static final Creator<GoodsStyle> CREATOR = new Creator<GoodsStyle>() {
        @Override
        public GoodsStyle createFromParcel(Parcel source) {
            return new GoodsStyle(source);
        }

        @Override
        public GoodsStyle[] newArray(int size) {
            return new GoodsStyle[size];
        }
    };

}
