/*
 * Holds one address record, as Gson fills it from the server and as screens edit it, and moves it
 * between screens as a Parcelable. writeToParcel and the protected Parcel constructor must handle
 * the same fields in the same order, with the goods list carried through Goods.CREATOR. CREATOR is
 * how Android rebuilds the object on the receiving side. Fields without setters are filled only by
 * Gson or by the Parcel constructor.
 */
package dev.sunshine.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 地址: a stop of an order (start, end, waypoint) or a saved common address, with its contact,
 * its goods and the wood/grass fees of those goods.
 */
public class Address implements Parcelable {

    /**
     * Server id of a saved address; empty or "0" when not saved yet.
     */
    private String id;
    /**
     * Server id of the common address this one came from.
     */
    private String caid;
    private String address;
    /**
     * The coordinates are primitive doubles, so an address that was never located reads 0.0, 0.0
     * and never null.
     */
    private double latitude;
    private double longitude;
    /**
     * Gson writes custname but reads either custname or custName into this field; custphone below
     * works the same way.
     */
    @SerializedName(value = "custname", alternate = {"custName"})
    private String custName;
    @SerializedName(value = "custphone", alternate = {"custPhone"})
    private String custPhone;
    private String parkname;
    private String parkremarks;
    private String cargoname;
    private String cargophone;
    /**
     * The wood and grass counts are ints, while block_num and soft_num further down are doubles.
     */
    private int woodblock;
    private int woodsoft;
    private int grassblock;
    private int grasssoft;
    /**
     * "1" when this is the default common address, else "0".
     */
    private String isdefault;
    /**
     * "1" when the user asked to save this address, else "0".
     */
    private String isSave;
    // Goods description of a stop without catalogue goods.
    private String name;
    /**
     * number, volume and weight are kept as text, so no parsing or range check happens here.
     */
    private String number;
    private String volume;
    private String weight;
    private String remarks;
    /**
     * Counts of block and soft goods; whole numbers held as double.
     */
    private double block_num;
    private double soft_num;
    private int floor_num;
    /**
     * The four fees are separate doubles per stop, and nothing in this class adds them up.
     */
    private double wood_block_fee;
    private double wood_soft_fee;
    private double grass_block_fee;
    private double grass_soft_fee;
    /**
     * Stays null when the server leaves it out; a null list also survives a parcel round trip as
     * null, because writeTypedList and createTypedArrayList keep null apart from empty.
     */
    private List<Goods> products;

    /**
     * Needed by Gson and by code that builds an address field by field.
     */
    public Address() {
    }

    /**
     * There is no setter for id; it comes only from the server or a parcel.
     */
    public String getId() {
        return id;
    }

    public String getCaid() {
        return caid;
    }

    public void setCaid(String caid) {
        this.caid = caid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public String getParkname() {
        return parkname;
    }

    public String getParkremarks() {
        return parkremarks;
    }

    public void setParkremarks(String parkremarks) {
        this.parkremarks = parkremarks;
    }

    public String getCargoname() {
        return cargoname;
    }

    public String getCargophone() {
        return cargophone;
    }

    public int getWoodblock() {
        return woodblock;
    }

    public int getWoodsoft() {
        return woodsoft;
    }

    public int getGrassblock() {
        return grassblock;
    }

    public int getGrasssoft() {
        return grasssoft;
    }

    public String getIsdefault() {
        return isdefault;
    }

    /**
     * Takes "1" or "0" as text, and nothing here checks the value.
     */
    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getIsSave() {
        return isSave;
    }

    /**
     * Same text flag form as setIsdefault, with no check on the value.
     */
    public void setIsSave(String isSave) {
        this.isSave = isSave;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public double getBlock_num() {
        return block_num;
    }

    public void setBlock_num(double block_num) {
        this.block_num = block_num;
    }

    public double getSoft_num() {
        return soft_num;
    }

    public void setSoft_num(double soft_num) {
        this.soft_num = soft_num;
    }

    public int getFloor_num() {
        return floor_num;
    }

    public double getWood_block_fee() {
        return wood_block_fee;
    }

    public double getWood_soft_fee() {
        return wood_soft_fee;
    }

    public double getGrass_block_fee() {
        return grass_block_fee;
    }

    public double getGrass_soft_fee() {
        return grass_soft_fee;
    }

    public List<Goods> getProducts() {
        return products;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(this.id);
        // Every write must have a read of the same type at the same position in Address(Parcel).
        // One extra write without its read shifts every later value, so that, for example,
        // latitude would be read from the bytes of a string.
        dest.writeString(this.caid);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.custName);
        dest.writeString(this.custPhone);
        dest.writeString(this.parkname);
        dest.writeString(this.parkremarks);
        dest.writeString(this.cargoname);
        dest.writeString(this.cargophone);
        // The ints go with writeInt and must be read with readInt; writing woodblock as a double
        // would put the reader out of step.
        dest.writeInt(this.woodblock);
        dest.writeInt(this.woodsoft);
        dest.writeInt(this.grassblock);
        dest.writeInt(this.grasssoft);
        dest.writeString(this.isdefault);
        dest.writeString(this.isSave);
        dest.writeString(this.name);
        dest.writeString(this.number);
        dest.writeString(this.volume);
        dest.writeString(this.weight);
        dest.writeString(this.remarks);
        dest.writeDouble(this.block_num);
        dest.writeDouble(this.soft_num);
        dest.writeInt(this.floor_num);
        dest.writeDouble(this.wood_block_fee);
        dest.writeDouble(this.wood_soft_fee);
        dest.writeDouble(this.grass_block_fee);
        dest.writeDouble(this.grass_soft_fee);
        // Written last; the list runs each Goods through its own writeToParcel.
        dest.writeTypedList(this.products);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them; from outside, only
     * CREATOR calls it.
     */
    protected Address(Parcel in) {
        this.id = in.readString();
        this.caid = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.custName = in.readString();
        this.custPhone = in.readString();
        this.parkname = in.readString();
        this.parkremarks = in.readString();
        this.cargoname = in.readString();
        this.cargophone = in.readString();
        this.woodblock = in.readInt();
        this.woodsoft = in.readInt();
        this.grassblock = in.readInt();
        this.grasssoft = in.readInt();
        this.isdefault = in.readString();
        this.isSave = in.readString();
        this.name = in.readString();
        this.number = in.readString();
        this.volume = in.readString();
        this.weight = in.readString();
        this.remarks = in.readString();
        this.block_num = in.readDouble();
        this.soft_num = in.readDouble();
        this.floor_num = in.readInt();
        this.wood_block_fee = in.readDouble();
        this.wood_soft_fee = in.readDouble();
        this.grass_block_fee = in.readDouble();
        this.grass_soft_fee = in.readDouble();
        // Goods.CREATOR turns each stored entry back into a Goods.
        this.products = in.createTypedArrayList(Goods.CREATOR);
    }

    /**
     * Android uses this static field to rebuild an Address, including each entry of Order's points
     * list.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            // Makes an empty array of the requested size for Parcel's array readers.
            return new Address[size];
        }
    };
}
