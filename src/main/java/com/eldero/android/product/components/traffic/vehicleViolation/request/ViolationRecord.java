package com.eldero.android.product.components.traffic.vehicleViolation.request;

/** One traffic violation: time wfsj, act wfxw, place wfdz, fine fkje, points wfjfs, number wfbh, state clzt. */
public class ViolationRecord {

	String wfsj, wfxw, wfdz, fkje, wfjfs, wfbh, clzt;

	public String getWfsj() { return wfsj; }
	public String getWfxw() { return wfxw; }
	public String getWfdz() { return wfdz; }
	public String getFkje() { return fkje; }
	public String getWfjfs() { return wfjfs; }
	public String getWfbh() { return wfbh; }
	public String getClzt() { return clzt; }
}
