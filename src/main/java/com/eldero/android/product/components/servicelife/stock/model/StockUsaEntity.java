package com.eldero.android.product.components.servicelife.stock.model;

/** A US (or Hong Kong) quote with its chart addresses. */
public class StockUsaEntity {

	String title, code, name, currency, prevClose, high, beta, open, low, volume;
	String imageUrl, fiveDayUrl, dayUrl, weekUrl, monthUrl;

	public String getTitle() { return title; }
	public String getCode() { return code; }
	public String getName() { return name; }
	public String getCurrency() { return currency; }
	public String getPrevClose() { return prevClose; }
	public String getHigh() { return high; }
	public String getBeta() { return beta; }
	public String getOpen() { return open; }
	public String getLow() { return low; }
	public String getVolume() { return volume; }
	/** The minute chart. */
	public String getImageUrl() { return imageUrl; }
	public String getFiveDayUrl() { return fiveDayUrl; }
	public String getDayUrl() { return dayUrl; }
	public String getWeekUrl() { return weekUrl; }
	public String getMonthUrl() { return monthUrl; }
}
