/*
 * A name and icon for one row of the flight home menu, as FlightMenuAdapter draws it.
 */
package com.eldero.android.product.components.traffic.flight.data;

/** One entry of the flight home menu. */
public class FlightMenuItem {

	private String name;
	/**
	 * Drawable resource id, where 0 means no icon.
	 */
	private int iconRes;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getIconRes() { return iconRes; }
	public void setIconRes(int iconRes) { this.iconRes = iconRes; }
}
