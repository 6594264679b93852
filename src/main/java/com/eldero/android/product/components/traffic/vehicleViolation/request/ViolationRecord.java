package com.eldero.android.product.components.traffic.vehicleViolation.request;

/** One traffic violation. */
public class ViolationRecord {

	String wfsj, wfxw, wfdz, fkje, wfjfs, wfbh, clzt;

	/** When (违法时间). */
	public String getWfsj() { return wfsj; }
	/** What (违法行为). */
	public String getWfxw() { return wfxw; }
	/** Where (违法地点). */
	public String getWfdz() { return wfdz; }
	/** Fine in yuan (罚款金额). */
	public String getFkje() { return fkje; }
	/** Points (记分). */
	public String getWfjfs() { return wfjfs; }
	/** The record's number (违法编号). */
	public String getWfbh() { return wfbh; }
	/** Whether it has been dealt with (处理状态). */
	public String getClzt() { return clzt; }
}
