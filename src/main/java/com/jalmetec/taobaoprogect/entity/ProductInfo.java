/*
 * Describes one product entry: identity, display text, prices, quantities and promotion results,
 * plus a nested product and a list of further products of the same type. Equality and hashing look
 * only at userId, while natural ordering looks only at price, so sorting and set membership depend
 * on different fields. The no-argument constructor leaves every reference field null except the
 * empty list, and sets isChecked to true. The eleven-argument constructor fills the main fields
 * but leaves sumPrice, payNum, yhPrice, goodPicName, prmMessage and product unset.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;
import java.util.ArrayList;

// 如果我们想要自定义的类所生产的对象之间能够进行大小的比较
// 就要实现Comparable接口
// 重写compareTo方法，提供排序规则
public class ProductInfo implements Serializable, Comparable<ProductInfo> {

	private String userId;
	private String itemCode;
	private String imageUrl;
	private String itemName;
	private String itemSpec;
	private String unitName;
	private double price, goodSellPrice;
	private int number;
	private String sumPrice; // 单品促销完后，总价格
	private String selerID;
	private int payNum; // 当前还需支付订单的数量
	/**
	 * Starts as an empty list rather than null. The getter returns this same list, so a caller can
	 * add to it directly; the setter may replace it with null.
	 */
	private ArrayList<ProductInfo> proGoCartList = new ArrayList<>();
	private ProductInfo product;
	// 促销合计结果需要的优惠金额
	private String yhPrice;

	private String skuID, goodPicName,prmMessage;

	/**
	 * Starts true, so a newly built product counts as checked until setChecked(false) is called.
	 */
	private boolean isChecked= true;
	
	public ProductInfo() {
	}

	/**
	 * Argument order differs from field order: imageUrl comes before itemCode, and price and
	 * goodSellPrice sit between itemName and number. Swapping two String arguments therefore still
	 * compiles.
	 */
	public ProductInfo(String userId, String imageUrl, String itemCode, String itemName, double price,
			double goodSellPrice, int number, String itemSpec, String skuID, String unitName, String selerID) {
		super();
		this.userId = userId;
		this.imageUrl = imageUrl;
		this.itemName = itemName;
		this.itemCode = itemCode;
		this.price = price;
		this.number = number;
		this.itemSpec = itemSpec;
		this.skuID = skuID;
		this.unitName = unitName;
		this.goodSellPrice = goodSellPrice;
		this.selerID = selerID;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setSelerID(String selerID) {
		this.selerID = selerID;
	}

	public String getSelerID() {
		return selerID;
	}

	public String getYhPrice() {
		return yhPrice;
	}

	public void setYhPrice(String yhPrice) {
		this.yhPrice = yhPrice;
	}

	public double getGoodSellPrice() {
		return goodSellPrice;
	}

	public void setGoodSellPrice(double goodSellPrice) {
		this.goodSellPrice = goodSellPrice;
	}

	public String getSumPrice() {
		return sumPrice;
	}

	public void setSumPrice(String sumPrice) {
		this.sumPrice = sumPrice;
	}

	public String getGoodPicName() {
		return goodPicName;
	}

	public String getPrmMessage() {
		return prmMessage;
	}

	public void setPrmMessage(String prmMessage) {
		this.prmMessage = prmMessage;
	}

	public void setGoodPicName(String goodPicName) {
		this.goodPicName = goodPicName;
	}

	public String getSkuID() {
		return skuID;
	}

	public void setSkuID(String skuID) {
		this.skuID = skuID;
	}

	@Override
	public String toString() {
		// Shows only userId, so two products with different items but the same user print
		// identically.
		return "ProductInfo [userId=" + userId + "]";
	}

	public int getPayNum() {
		return payNum;
	}

	public void setPayNum(int payNum) {
		this.payNum = payNum;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getItemSpec() {
		return itemSpec;
	}

	public void setItemSpec(String itemSpec) {
		this.itemSpec = itemSpec;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public ProductInfo getProduct() {
		return product;
	}

	public void setProduct(ProductInfo product) {
		this.product = product;
	}

	public ArrayList<ProductInfo> getProGoCartList() {
		return proGoCartList;
	}

	public void setProGoCartList(ArrayList<ProductInfo> proGoCartList) {
		this.proGoCartList = proGoCartList;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ProductInfo) {
			ProductInfo other = (ProductInfo) o;
			// Null-safe: two null userIds count as equal, and every other field, including price
			// and itemCode, is ignored.
			if (this.userId == null ? other.userId == null : this.userId.equals(other.userId)) {
				return true;
			}
		}
		return false;
	}

	/** Follows equals: products of the same userId hash alike. */
	@Override
	public int hashCode() {
		return userId == null ? 0 : userId.hashCode();
	}

	/**
	 * Double.compare gives a total order, placing NaN after every other price and -0.0 before 0.0.
	 * Equal prices such as 9.9 and 9.9 return 0 whatever the userIds are.
	 */
	@Override
	public int compareTo(ProductInfo another) {
		// 从小到大
		return Double.compare(this.price, another.price);

	}

}
