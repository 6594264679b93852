/*
 * One info item as the server sends it, also stored in the local database and passed between
 * screens. It is Serializable so an Intent can carry it as the "listEntity" extra and hand it
 * back. The read and collection flags are set on the device, not parsed from the server.
 */
package com.eldero.android.product.components.base.infoList.model;

import java.io.Serializable;

/**
 * One item of an info list, as the server sends it; also stored on the device (column mack tells
 * which local list it belongs to).
 */
public class InfoListEntity implements Serializable {

	/**
	 * Fixed, so the serialized form that comes back in an Intent still matches.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A numeric id, separate from infoId, which is what the lists and the read store match items
	 * on.
	 */
	private int id;
	/**
	 * The local copy read by LoadThread is the rows whose mack is "m".
	 */
	private String mack;
	private String resourceId;
	private String resName;
	/**
	 * The item's id as a string. onReadResult matches returned items by it, and LoadThread looks
	 * up InfoReadEntity by it.
	 */
	private String infoId;
	/**
	 * The title shown in rows and on the pager; search fills it from "titletext".
	 */
	private String infotitle;
	private String titleSubtext;
	/**
	 * Shown after the source in a row; sendtime is not used in the shown lists.
	 */
	private String time;
	private String sendtime;
	private String source;
	private int orderId;
	/**
	 * Null or empty means no picture: the row hides its image and the pager leaves the item out.
	 */
	private String imageurl;
	private String url;
	private int topId;
	private String poiLocation;
	private String poitype;
	private String address;
	private String infoType;
	private String listType;
	private String ztid;
	private String zname;
	/**
	 * Set by LoadThread when a read record exists for infoId, or by openItem; greys the row's
	 * title.
	 */
	private boolean read;
	/**
	 * The favorite state, taken over from the item screen's result in onReadResult.
	 */
	private boolean collection;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getMack() { return mack; }
	public void setMack(String mack) { this.mack = mack; }
	public String getResourceId() { return resourceId; }
	public void setResourceId(String resourceId) { this.resourceId = resourceId; }
	public String getResName() { return resName; }
	public void setResName(String resName) { this.resName = resName; }
	public String getInfoId() { return infoId; }
	public void setInfoId(String infoId) { this.infoId = infoId; }
	public String getInfotitle() { return infotitle; }
	public void setInfotitle(String infotitle) { this.infotitle = infotitle; }
	public String getTitleSubtext() { return titleSubtext; }
	public void setTitleSubtext(String titleSubtext) { this.titleSubtext = titleSubtext; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getSendtime() { return sendtime; }
	public void setSendtime(String sendtime) { this.sendtime = sendtime; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public int getOrderId() { return orderId; }
	public void setOrderId(int orderId) { this.orderId = orderId; }
	public String getImageurl() { return imageurl; }
	public void setImageurl(String imageurl) { this.imageurl = imageurl; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public int getTopId() { return topId; }
	public void setTopId(int topId) { this.topId = topId; }
	public String getPoiLocation() { return poiLocation; }
	public void setPoiLocation(String poiLocation) { this.poiLocation = poiLocation; }
	public String getPoitype() { return poitype; }
	public void setPoitype(String poitype) { this.poitype = poitype; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getInfoType() { return infoType; }
	public void setInfoType(String infoType) { this.infoType = infoType; }
	public String getListType() { return listType; }
	public void setListType(String listType) { this.listType = listType; }
	public String getZtid() { return ztid; }
	public void setZtid(String ztid) { this.ztid = ztid; }
	public String getZname() { return zname; }
	public void setZname(String zname) { this.zname = zname; }
	public boolean isRead() { return read; }
	public void setRead(boolean read) { this.read = read; }
	public boolean isCollection() { return collection; }
	public void setCollection(boolean collection) { this.collection = collection; }
}
