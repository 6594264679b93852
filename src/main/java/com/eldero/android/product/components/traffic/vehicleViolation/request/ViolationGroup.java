package com.eldero.android.product.components.traffic.vehicleViolation.request;

import java.util.ArrayList;

/** A plate (hphm) and its records, or one record flattened into a grouped-view row with its group's index. */
public class ViolationGroup extends ViolationRecord {

	String hphm;
	ArrayList records = new ArrayList();
	private int groupIndex;

	ViolationGroup() {
	}

	public ViolationGroup(String wfsj, String hphm, String wfxw, String wfdz, String fkje, String wfjfs,
			String wfbh, String clzt, int groupIndex) {
		this.wfsj = wfsj;
		this.hphm = hphm;
		this.wfxw = wfxw;
		this.wfdz = wfdz;
		this.fkje = fkje;
		this.wfjfs = wfjfs;
		this.wfbh = wfbh;
		this.clzt = clzt;
		this.groupIndex = groupIndex;
	}

	public String getHphm() { return hphm; }
	public ArrayList getRecords() { return records; }
	public int getGroupIndex() { return groupIndex; }
}
