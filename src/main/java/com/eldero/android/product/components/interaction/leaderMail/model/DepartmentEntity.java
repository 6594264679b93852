package com.eldero.android.product.components.interaction.leaderMail.model;

import java.io.Serializable;

/** A department letters can be addressed to; an empty id is the mailbox itself. */
public class DepartmentEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;
	private final String name;

	public DepartmentEntity(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() { return id; }
	public String getName() { return name; }

	/** The picker shows a department by its name. */
	@Override
	public String toString() {
		return name;
	}
}
