package com.eldero.android.product.components.servicelife.stock.model;

/** An A-share quote with its five-level order book and chart addresses. */
public class StockHsEntity {

	String title, code, name, status, prevClose, high, turnover, open, low, volume;
	String imageUrl, dayUrl, weekUrl, monthUrl;
	final String[] buyPrice = new String[5], buyVolume = new String[5];
	final String[] sellPrice = new String[5], sellVolume = new String[5];

	public String getTitle() { return title; }
	public String getCode() { return code; }
	public String getName() { return name; }
	public String getStatus() { return status; }
	public String getPrevClose() { return prevClose; }
	public String getHigh() { return high; }
	public String getTurnover() { return turnover; }
	public String getOpen() { return open; }
	public String getLow() { return low; }
	public String getVolume() { return volume; }
	/** The minute chart. */
	public String getImageUrl() { return imageUrl; }
	public String getDayUrl() { return dayUrl; }
	public String getWeekUrl() { return weekUrl; }
	public String getMonthUrl() { return monthUrl; }

	public String getBuyPrice1() { return buyPrice[0]; }
	public String getBuyPrice2() { return buyPrice[1]; }
	public String getBuyPrice3() { return buyPrice[2]; }
	public String getBuyPrice4() { return buyPrice[3]; }
	public String getBuyPrice5() { return buyPrice[4]; }
	public String getBuyVolume1() { return buyVolume[0]; }
	public String getBuyVolume2() { return buyVolume[1]; }
	public String getBuyVolume3() { return buyVolume[2]; }
	public String getBuyVolume4() { return buyVolume[3]; }
	public String getBuyVolume5() { return buyVolume[4]; }
	public String getSellPrice1() { return sellPrice[0]; }
	public String getSellPrice2() { return sellPrice[1]; }
	public String getSellPrice3() { return sellPrice[2]; }
	public String getSellPrice4() { return sellPrice[3]; }
	public String getSellPrice5() { return sellPrice[4]; }
	public String getSellVolume1() { return sellVolume[0]; }
	public String getSellVolume2() { return sellVolume[1]; }
	public String getSellVolume3() { return sellVolume[2]; }
	public String getSellVolume4() { return sellVolume[3]; }
	public String getSellVolume5() { return sellVolume[4]; }
}
