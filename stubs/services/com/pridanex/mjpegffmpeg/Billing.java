package com.pridanex.mjpegffmpeg;

/**
 * Stand-in for the phone's app-store billing service, which is not rebuilt here. Every purchase
 * ends unpaid; only a test's own call to setPaid makes it end paid.
 */
public final class Billing {

	private static volatile boolean paid = false;

	private Billing() {
	}

	/** For tests only. */
	public static void setPaid(boolean aPaid) {
		paid = aPaid;
	}

	/**
	 * Asks the store to buy the item; true when the store reports it paid.
	 */
	public static boolean purchase(String item) {
		System.out.println("billing: " + item + (paid ? " paid" : " unpaid"));
		return paid;
	}
}
