/*
 * Holds price figures as float, double and int fields. Some have only getters and others have both
 * getters and setters. No method derives one figure from another; each getter returns its field as
 * stored.
 */
package dev.sunshine.song.shop.data.model;

public class Priceinfo {
private float money;
private float moveMoney;
private float installMoney;
private float moveMoneyVoucher;
private float discountMoney;
private float discountMoveMoney;
/**
 * From here on, the money fields are double rather than float, so expressions that combine them
 * with the float fields produce double results.
 */
private double installMoneyVoucher;
private double discountInstallMoney;
private double gaveMoneyDis;
private double totalVoucher;
private int voucherid;
private double totalV;
/**
 * haswoodmoney is an int, not a boolean, and it has only a getter.
 */
private int haswoodmoney;
private double woodmoney;
private double carrymoney;
private double unloadmoney;

public int getHaswoodmoney() {
	return haswoodmoney;
}
/**
 * Returns the float field woodMoney declared just below. That is a separate field from the double
 * woodmoney read by getWoodmoney. setWoodmoney writes only the double, so this getter stays 0
 * unless woodMoney is set some other way.
 */
public float getWoodMoney() {
	return woodMoney;
}
private float woodMoney;
/**
 * The float getters from here down have no setters, so those fields stay 0 unless they are set
 * outside these methods.
 */
public float getMoveMoneyVoucher() {
	return moveMoneyVoucher;
}
public float getMoney() {
	return money;
}
public float getMoveMoney() {
	return moveMoney;
}
public float getInstallMoney() {
	return installMoney;
}
public float getDiscountMoveMoney() {
	return discountMoveMoney;
}
public float getDiscountMoney() {
	return discountMoney;
}
public double getDiscountInstallMoney() {
	return discountInstallMoney;
}
public void setDiscountInstallMoney(double discountInstallMoney) {
	this.discountInstallMoney = discountInstallMoney;
}
public double getGaveMoneyDis() {
	return gaveMoneyDis;
}
public void setGaveMoneyDis(double gaveMoneyDis) {
	this.gaveMoneyDis = gaveMoneyDis;
}
public double getInstallMoneyVoucher() {
	return installMoneyVoucher;
}
public void setInstallMoneyVoucher(double installMoneyVoucher) {
	this.installMoneyVoucher = installMoneyVoucher;
}
public int getVoucherid() {
	return voucherid;
}
public void setVoucherid(int voucherid) {
	this.voucherid = voucherid;
}
public double getTotalVoucher() {
	return totalVoucher;
}
public void setTotalVoucher(double totalVoucher) {
	this.totalVoucher = totalVoucher;
}
public double getTotalV() {
	return totalV;
}
public void setTotalV(double totalV) {
	this.totalV = totalV;
}
public double getCarrymoney() {
	return carrymoney;
}
public void setCarrymoney(double carrymoney) {
	this.carrymoney = carrymoney;
}
public double getWoodmoney() {
	return woodmoney;
}
public void setWoodmoney(double woodmoney) {
	this.woodmoney = woodmoney;
}
public double getUnloadmoney() {
	return unloadmoney;
}
public void setUnloadmoney(double unloadmoney) {
	this.unloadmoney = unloadmoney;
}

}
