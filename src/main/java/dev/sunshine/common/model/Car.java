/*
 * Holds one car type from the catalogue call, with its pricing, and passes it between screens as a
 * Parcelable. writeToParcel and the Parcel constructor write and read its seven fields in one
 * shared order.
 */
package dev.sunshine.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车型: start price covers startkm kilometres, each further kilometre costs overprice.
 */
public class Car implements Parcelable {

    private int id;
    private String name;
    private String capacityStr;
    /**
     * Worked example of the pricing rule: startprice 50, startkm 5 and overprice 4 give 50 for 3
     * km and 50 + 4 × 3 = 62 for 8 km. This class only stores the numbers and computes nothing.
     */
    private double startprice;
    private double startkm;
    private double overprice;
    /**
     * 木检费 + 草垫费 for this car.
     */
    private double woodmoney;

    public Car() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCapacityStr() {
        return capacityStr;
    }

    public double getStartprice() {
        return startprice;
    }

    public double getStartkm() {
        return startkm;
    }

    public double getOverprice() {
        return overprice;
    }

    public double getWoodmoney() {
        return woodmoney;
    }

    /**
     * The only price field with a setter; the others come from the server or a parcel.
     */
    public void setWoodmoney(double woodmoney) {
        this.woodmoney = woodmoney;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeInt(this.id);
        // The types must match the reads one for one; id is an int both here and in Car(Parcel).
        dest.writeString(this.name);
        dest.writeString(this.capacityStr);
        dest.writeDouble(this.startprice);
        dest.writeDouble(this.startkm);
        dest.writeDouble(this.overprice);
        dest.writeDouble(this.woodmoney);
    }

    protected Car(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.capacityStr = in.readString();
        this.startprice = in.readDouble();
        this.startkm = in.readDouble();
        this.overprice = in.readDouble();
        this.woodmoney = in.readDouble();
    }

    /**
     * Parcel uses this static field to rebuild a Car from its written values.
     */
    public static final Creator<Car> CREATOR = new Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel source) {
            return new Car(source);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };
}
