package sms.purchasesdk.cartoon.ui;

/**
 * One row of the purchase dialog: a label and its value, each with its colour.
 */
public class ProductItem {

	String name;
	int nameColor;
	String mValue;
	int valueColor;

	public ProductItem(String name, int nameColor, String value, int valueColor) {
		this.name = name;
		this.nameColor = nameColor;
		this.mValue = value;
		this.valueColor = valueColor;
	}
}
