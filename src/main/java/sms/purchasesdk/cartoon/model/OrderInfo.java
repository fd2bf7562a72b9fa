/*
 * Holds an order for the purchase dialog in final fields set once by the constructor; the nested
 * Products pairs a key-to-item map with the list of keys in display order.
 */
package sms.purchasesdk.cartoon.model;

import java.util.ArrayList;
import java.util.HashMap;

import sms.purchasesdk.cartoon.ui.ProductItem;

/**
 * An order as the purchase dialog shows it.
 */
public class OrderInfo {

	private final int orderCount;
	private final boolean multiSubs;
	private final String tipText;
	private final String linkUrl;
	private final Products products;

	/**
	 * Nothing is checked or copied: a null link, as in the start example, is kept, and the
	 * Products object is shared with the caller.
	 */
	public OrderInfo(int orderCount, boolean multiSubs, String tipText, String linkUrl, Products products) {
		this.orderCount = orderCount;
		this.multiSubs = multiSubs;
		this.tipText = tipText;
		this.linkUrl = linkUrl;
		this.products = products;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public boolean isMultiSubs() {
		return multiSubs;
	}

	public String getTipText() {
		return tipText;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public Products getProducts() {
		return products;
	}

	/**
	 * The order's products by key, and the keys in the order they are shown.
	 */
	public static class Products {

		private final HashMap<String, ProductItem> productMap;
		private final ArrayList<String> productOrder;

		/**
		 * The map and list are stored as given, so later changes by the caller show in the order.
		 */
		public Products(HashMap<String, ProductItem> productMap, ArrayList<String> productOrder) {
			this.productMap = productMap;
			this.productOrder = productOrder;
		}

		public HashMap<String, ProductItem> getProductMap() {
			return productMap;
		}

		public ArrayList<String> getProductOrder() {
			return productOrder;
		}
	}
}
