/*
 * Holds an order, as Gson decodes it from the server and as the create screens fill it in as a
 * draft, and moves it between screens as a Parcelable. Start and end are flat fields (oriaddress
 * with orilatitude and orilongitude, desaddress with deslatitude and deslongitude). Stops in
 * between are Address objects in points, and goods are Goods objects in products; both lists are
 * parcelled through their own CREATORs. writeToParcel and the protected Parcel constructor keep
 * one fixed order of fields and types, so any new field needs a matching write and read at the
 * same position.
 */
package dev.sunshine.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单: an order from the server, or a draft kept by the create screens. Money is in yuan.
 */
public class Order implements Parcelable {

    /**
     * orderid is text, so a draft that has not been sent yet can leave it null.
     */
    private String orderid;
    private int ordertype;
    private String ordertypename;
    private int order_spetype;
    private int order_waytype;
    /**
     * See Status for the ids and the rules on them.
     */
    private int status;
    /**
     * ISO time with offset, e.g. 2016-08-26T18:24:47.000+0800.
     */
    private String createtime;
    /**
     * isbespeak and bespeaktime are stored apart; bespeaktime is plain text, and nothing here
     * checks it against the flag.
     */
    private int isbespeak;
    private String bespeaktime;
    /**
     * The start coordinates default to 0.0 until they are set.
     */
    private String oriaddress;
    private double orilatitude;
    private double orilongitude;
    /**
     * Contact names and phones are plain text, and no format check happens here.
     */
    private String mername;
    private String merphone;
    private String desaddress;
    private double deslatitude;
    private double deslongitude;
    private String custname;
    private String custphone;
    /**
     * Waypoints between start and end.
     */
    private ArrayList<Address> points;
    /**
     * order_points_count is stored apart from points, and setPoints does not update it, so the two
     * agree only when the caller sets both.
     */
    private int order_points_count;
    private int cartype;
    private String carname;
    private String carno;
    /**
     * distance has no setter; only the server or a parcel sets it.
     */
    private double distance;
    private int order_combine;
    private int order_rightnow;
    /**
     * These four counts are ints, while Address keeps block_num and soft_num as doubles.
     */
    private int order_blocknum;
    private int order_softnum;
    private int order_othernum;
    private int order_floor_level;
    /**
     * Comma-separated, in step with productnums.
     */
    private String productnames;
    /**
     * The two strings run in parallel: with productnames "a,b" and productnums "2,5", item a has 2
     * and item b has 5. This class never splits them.
     */
    private String productnums;
    /**
     * products is the structured list; it has no setter and comes from the server or a parcel.
     */
    private List<Goods> products;
    /**
     * The flags are kept as ints, and nothing here limits them to 0 or 1.
     */
    private int isneedcarry;
    private int isneedbackbill;
    private int isneedwood_result_back;
    private int isneedbackgoodsmoney;
    /**
     * Most money fields are floats, but carWoodmoney is a double, and the parcel code writes each
     * one with its own type.
     */
    private float backgoodsmoney;
    private int haswoodmoney;
    private String note;
    private int empid;
    private String empname;
    private String empphone;
    /**
     * The ratings are floats with no setters, so they come only from the server or a parcel.
     */
    private float emp_overallrate;
    private float mer_overallrate;
    /**
     * money and the fee parts below are stored side by side, and this class adds none of them up.
     */
    private float money;
    private float movemoney;
    private float installmoney;
    private float carrymoney;
    private float woodmoney;
    private float rwoodmoney;
    private float dwoodmoney;
    /**
     * 木检费 + 草垫费 of the chosen car, kept with a draft.
     */
    private double carWoodmoney;
    private float unloadmoney;
    /**
     * As floats, voucher and discount amounts such as 0.1 are held only approximately, so
     * comparing them for exact equality is unreliable.
     */
    private float moveMoneyVoucher;
    private float plusmoney;
    private float discountMoveMoney;
    /**
     * Amount to pay (or paid) after vouchers, in yuan.
     */
    private float discountMoney;
    /**
     * The picture URL lists stay null until the server or a parcel supplies them.
     */
    private ArrayList<String> woodmoneypics;
    private ArrayList<String> logisticsvoucherpics;
    private ArrayList<String> installpics;

    /**
     * Used by Gson and by code that starts an empty draft.
     */
    public Order() {
    }

    public String getOrderid() {
        return orderid;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public String getOrdertypename() {
        return ordertypename;
    }

    public int getOrder_spetype() {
        return order_spetype;
    }

    public int getOrder_waytype() {
        return order_waytype;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Overwrites the status in place; nothing here checks that the new id may follow the old one.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the raw text, so parsing the offset format is left to callers.
     */
    public String getCreatetime() {
        return createtime;
    }

    public int getIsbespeak() {
        return isbespeak;
    }

    public String getBespeaktime() {
        return bespeaktime;
    }

    public String getOriaddress() {
        return oriaddress;
    }

    public void setOriaddress(String oriaddress) {
        this.oriaddress = oriaddress;
    }

    public double getOrilatitude() {
        return orilatitude;
    }

    public void setOrilatitude(double orilatitude) {
        this.orilatitude = orilatitude;
    }

    public double getOrilongitude() {
        return orilongitude;
    }

    public void setOrilongitude(double orilongitude) {
        this.orilongitude = orilongitude;
    }

    public String getMername() {
        return mername;
    }

    public void setMername(String mername) {
        this.mername = mername;
    }

    public String getMerphone() {
        return merphone;
    }

    public void setMerphone(String merphone) {
        this.merphone = merphone;
    }

    public String getDesaddress() {
        return desaddress;
    }

    public void setDesaddress(String desaddress) {
        this.desaddress = desaddress;
    }

    public double getDeslatitude() {
        return deslatitude;
    }

    public void setDeslatitude(double deslatitude) {
        this.deslatitude = deslatitude;
    }

    public double getDeslongitude() {
        return deslongitude;
    }

    public void setDeslongitude(double deslongitude) {
        this.deslongitude = deslongitude;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getCustphone() {
        return custphone;
    }

    public void setCustphone(String custphone) {
        this.custphone = custphone;
    }

    /**
     * Returns the list itself, so changes a caller makes to it show up in this order.
     */
    public ArrayList<Address> getPoints() {
        return points;
    }

    /**
     * Keeps the caller's list as it is; order_points_count is not changed along with it.
     */
    public void setPoints(ArrayList<Address> points) {
        this.points = points;
    }

    public int getOrder_points_count() {
        return order_points_count;
    }

    public void setOrder_points_count(int order_points_count) {
        this.order_points_count = order_points_count;
    }

    public int getCartype() {
        return cartype;
    }

    public void setCartype(int cartype) {
        this.cartype = cartype;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getCarno() {
        return carno;
    }

    public double getDistance() {
        return distance;
    }

    public int getOrder_combine() {
        return order_combine;
    }

    public void setOrder_combine(int order_combine) {
        this.order_combine = order_combine;
    }

    public int getOrder_rightnow() {
        return order_rightnow;
    }

    public void setOrder_rightnow(int order_rightnow) {
        this.order_rightnow = order_rightnow;
    }

    public int getOrder_blocknum() {
        return order_blocknum;
    }

    public int getOrder_softnum() {
        return order_softnum;
    }

    public int getOrder_othernum() {
        return order_othernum;
    }

    public int getOrder_floor_level() {
        return order_floor_level;
    }

    public String getProductnames() {
        return productnames;
    }

    public String getProductnums() {
        return productnums;
    }

    public List<Goods> getProducts() {
        return products;
    }

    public int getIsneedcarry() {
        return isneedcarry;
    }

    public int getIsneedbackbill() {
        return isneedbackbill;
    }

    public int getIsneedwood_result_back() {
        return isneedwood_result_back;
    }

    public int getIsneedbackgoodsmoney() {
        return isneedbackgoodsmoney;
    }

    public float getBackgoodsmoney() {
        return backgoodsmoney;
    }

    public int getHaswoodmoney() {
        return haswoodmoney;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getEmpid() {
        return empid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getEmpphone() {
        return empphone;
    }

    public float getEmp_overallrate() {
        return emp_overallrate;
    }

    public float getMer_overallrate() {
        return mer_overallrate;
    }

    public float getMoney() {
        return money;
    }

    public float getMovemoney() {
        return movemoney;
    }

    public float getInstallmoney() {
        return installmoney;
    }

    public float getCarrymoney() {
        return carrymoney;
    }

    public float getWoodmoney() {
        return woodmoney;
    }

    public float getRwoodmoney() {
        return rwoodmoney;
    }

    public float getDwoodmoney() {
        return dwoodmoney;
    }

    public double getCarWoodmoney() {
        return carWoodmoney;
    }

    /**
     * Typed double, like Car's woodmoney.
     */
    public void setCarWoodmoney(double carWoodmoney) {
        this.carWoodmoney = carWoodmoney;
    }

    public float getUnloadmoney() {
        return unloadmoney;
    }

    public float getMoveMoneyVoucher() {
        return moveMoneyVoucher;
    }

    public float getPlusmoney() {
        return plusmoney;
    }

    public float getDiscountMoveMoney() {
        return discountMoveMoney;
    }

    public float getDiscountMoney() {
        return discountMoney;
    }

    public ArrayList<String> getWoodmoneypics() {
        return woodmoneypics;
    }

    public ArrayList<String> getLogisticsvoucherpics() {
        return logisticsvoucherpics;
    }

    public ArrayList<String> getInstallpics() {
        return installpics;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(this.orderid);
        dest.writeInt(this.ordertype);
        dest.writeString(this.ordertypename);
        dest.writeInt(this.order_spetype);
        dest.writeInt(this.order_waytype);
        dest.writeInt(this.status);
        dest.writeString(this.createtime);
        dest.writeInt(this.isbespeak);
        dest.writeString(this.bespeaktime);
        dest.writeString(this.oriaddress);
        dest.writeDouble(this.orilatitude);
        dest.writeDouble(this.orilongitude);
        dest.writeString(this.mername);
        dest.writeString(this.merphone);
        dest.writeString(this.desaddress);
        dest.writeDouble(this.deslatitude);
        dest.writeDouble(this.deslongitude);
        dest.writeString(this.custname);
        dest.writeString(this.custphone);
        // writeTypedList runs each Address's own writeToParcel, so any change to Address's layout
        // travels with it.
        dest.writeTypedList(this.points);
        dest.writeInt(this.order_points_count);
        dest.writeInt(this.cartype);
        dest.writeString(this.carname);
        dest.writeString(this.carno);
        dest.writeDouble(this.distance);
        dest.writeInt(this.order_combine);
        dest.writeInt(this.order_rightnow);
        dest.writeInt(this.order_blocknum);
        dest.writeInt(this.order_softnum);
        dest.writeInt(this.order_othernum);
        dest.writeInt(this.order_floor_level);
        dest.writeString(this.productnames);
        dest.writeString(this.productnums);
        // Goods are written through Goods.writeToParcel, which leaves out their bitmaps.
        dest.writeTypedList(this.products);
        dest.writeInt(this.isneedcarry);
        dest.writeInt(this.isneedbackbill);
        dest.writeInt(this.isneedwood_result_back);
        dest.writeInt(this.isneedbackgoodsmoney);
        // backgoodsmoney goes out as a float and must be read with readFloat; reading it with
        // readDouble would shift every later field.
        dest.writeFloat(this.backgoodsmoney);
        dest.writeInt(this.haswoodmoney);
        dest.writeString(this.note);
        dest.writeInt(this.empid);
        dest.writeString(this.empname);
        dest.writeString(this.empphone);
        dest.writeFloat(this.emp_overallrate);
        dest.writeFloat(this.mer_overallrate);
        dest.writeFloat(this.money);
        dest.writeFloat(this.movemoney);
        dest.writeFloat(this.installmoney);
        dest.writeFloat(this.carrymoney);
        dest.writeFloat(this.woodmoney);
        dest.writeFloat(this.rwoodmoney);
        dest.writeFloat(this.dwoodmoney);
        // carWoodmoney is the one double among the money fields; the matching read in
        // Order(Parcel) must stay readDouble.
        dest.writeDouble(this.carWoodmoney);
        dest.writeFloat(this.unloadmoney);
        dest.writeFloat(this.moveMoneyVoucher);
        dest.writeFloat(this.plusmoney);
        dest.writeFloat(this.discountMoveMoney);
        dest.writeFloat(this.discountMoney);
        // A null picture list is written as null and comes back as null.
        dest.writeStringList(this.woodmoneypics);
        dest.writeStringList(this.logisticsvoucherpics);
        dest.writeStringList(this.installpics);
    }

    /**
     * Rebuilds an order in exactly the order writeToParcel used; the nested lists are rebuilt
     * through Address.CREATOR and Goods.CREATOR.
     */
    protected Order(Parcel in) {
        this.orderid = in.readString();
        this.ordertype = in.readInt();
        this.ordertypename = in.readString();
        this.order_spetype = in.readInt();
        this.order_waytype = in.readInt();
        this.status = in.readInt();
        this.createtime = in.readString();
        this.isbespeak = in.readInt();
        this.bespeaktime = in.readString();
        this.oriaddress = in.readString();
        this.orilatitude = in.readDouble();
        this.orilongitude = in.readDouble();
        this.mername = in.readString();
        this.merphone = in.readString();
        this.desaddress = in.readString();
        this.deslatitude = in.readDouble();
        this.deslongitude = in.readDouble();
        this.custname = in.readString();
        this.custphone = in.readString();
        // A points list written as null reads back as null, not as an empty list.
        this.points = in.createTypedArrayList(Address.CREATOR);
        this.order_points_count = in.readInt();
        this.cartype = in.readInt();
        this.carname = in.readString();
        this.carno = in.readString();
        this.distance = in.readDouble();
        this.order_combine = in.readInt();
        this.order_rightnow = in.readInt();
        this.order_blocknum = in.readInt();
        this.order_softnum = in.readInt();
        this.order_othernum = in.readInt();
        this.order_floor_level = in.readInt();
        this.productnames = in.readString();
        this.productnums = in.readString();
        this.products = in.createTypedArrayList(Goods.CREATOR);
        this.isneedcarry = in.readInt();
        this.isneedbackbill = in.readInt();
        this.isneedwood_result_back = in.readInt();
        this.isneedbackgoodsmoney = in.readInt();
        this.backgoodsmoney = in.readFloat();
        this.haswoodmoney = in.readInt();
        this.note = in.readString();
        this.empid = in.readInt();
        this.empname = in.readString();
        this.empphone = in.readString();
        this.emp_overallrate = in.readFloat();
        this.mer_overallrate = in.readFloat();
        this.money = in.readFloat();
        this.movemoney = in.readFloat();
        this.installmoney = in.readFloat();
        this.carrymoney = in.readFloat();
        this.woodmoney = in.readFloat();
        this.rwoodmoney = in.readFloat();
        this.dwoodmoney = in.readFloat();
        // Matches the writeDouble for carWoodmoney, while the money fields around it are floats.
        this.carWoodmoney = in.readDouble();
        this.unloadmoney = in.readFloat();
        this.moveMoneyVoucher = in.readFloat();
        this.plusmoney = in.readFloat();
        this.discountMoveMoney = in.readFloat();
        this.discountMoney = in.readFloat();
        this.woodmoneypics = in.createStringArrayList();
        this.logisticsvoucherpics = in.createStringArrayList();
        this.installpics = in.createStringArrayList();
    }

    /**
     * Parcel uses this static field whenever an Order is read back, for example from an Intent
     * extra.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            // Makes an array of the given size, which Parcel's array readers fill afterwards.
            return new Order[size];
        }
    };
}
