package com.eldero.android.product.components.traffic.vehicleViolation.request;

import java.util.ArrayList;

/**
 * A plate's violations (hphm, records) as CityListParser reads them, or one violation flattened
 * into a row of the grouped view, with the index of its group.
 */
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

	/** The plate (号牌号码). */
	public String getHphm() { return hphm; }
	/** The group's ViolationRecords. */
	public ArrayList getRecords() { return records; }
	public int getGroupIndex() { return groupIndex; }
}
