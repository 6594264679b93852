/*
 * Keeps favorites as InfoListEntity rows in jmportal.db, told apart from other rows by the mack
 * column, with one row per info id. add stores a marked copy unless isFavorite already finds that
 * id. remove deletes by id, and getFavorites reads all marked rows.
 */
package com.eldero.android.product.components.base.favorite.service;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

/**
 * The user's favorites: info items kept on the device (InfoListEntity rows marked "f").
 */
public class FavoriteManager {

	private static final String MARK = "f";

	private final DbUtils dbManager;

	public FavoriteManager(Activity activity, Handler handler) {
		dbManager = DbUtils.create(activity, "jmportal.db", 1, null);
	}

	public boolean isFavorite(String titleId) {
		try {
			return dbManager.findFirst(InfoListEntity.class,
					WhereBuilder.b("mack", "=", MARK).and("infoId", "=", titleId)) != null;
		} catch (DbException e) {
			// A database error reads as "not a favorite", so add would go on to try a save.
			return false;
		}
	}

	public void add(InfoListEntity entity) {
		if (isFavorite(entity.getInfoId())) {
			return;
		}
		// Saving a copy leaves the caller's entity unmarked and untouched; only the copy carries
		// mack "f" and collection true.
		InfoListEntity copy = copyOf(entity);
		try {
			dbManager.save(copy);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void remove(InfoListEntity entity) {
		try {
			// Deletes every marked row with this info id, so the entity's other fields need not
			// match.
			dbManager.delete(InfoListEntity.class,
					WhereBuilder.b("mack", "=", MARK).and("infoId", "=", entity.getInfoId()));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** The favorites, oldest first. */
	public ArrayList<InfoListEntity> getFavorites() {
		try {
			return new ArrayList<InfoListEntity>(
					dbManager.findAll(InfoListEntity.class, WhereBuilder.b("mack", "=", MARK)));
		} catch (DbException e) {
			return new ArrayList<InfoListEntity>();
		}
	}

	/**
	 * Copies only the listed fields; anything else on the entity is not kept in the favorite.
	 */
	private static InfoListEntity copyOf(InfoListEntity entity) {
		InfoListEntity copy = new InfoListEntity();
		copy.setMack(MARK);
		copy.setInfoId(entity.getInfoId());
		copy.setResourceId(entity.getResourceId());
		copy.setResName(entity.getResName());
		copy.setInfotitle(entity.getInfotitle());
		copy.setTitleSubtext(entity.getTitleSubtext());
		copy.setTime(entity.getTime());
		copy.setSource(entity.getSource());
		copy.setImageurl(entity.getImageurl());
		copy.setUrl(entity.getUrl());
		copy.setInfoType(entity.getInfoType());
		copy.setCollection(true);
		return copy;
	}
}
