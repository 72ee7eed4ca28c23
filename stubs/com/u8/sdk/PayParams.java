package com.u8.sdk;

/** Stand-in for the host SDK's PayParams: the order that the game pays. */
public class PayParams {
	private final String orderID;
	private final int price;

	public PayParams(String orderID, int price) {
		this.orderID = orderID;
		this.price = price;
	}

	public String getOrderID() {
		return orderID;
	}

	public int getPrice() {
		return price;
	}
}
