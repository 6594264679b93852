/*
 * Fetches a channel's posts, by page number or as a time stream, and reports them to a Handler. A
 * first-page request, page 1 or loadMode 0, has its raw answer stored in the "blog" preferences
 * under the channel's resourceId, replacing the previous one. loadLocalBlogs later parses that
 * body and posts MESSAGE_LOCAL. Server answers become MESSAGE_LIST; unreadable ones and failures
 * become AppConfig.MSG_ERROR. getDetailHtml builds a post's page apart from the requests.
 */
package com.eldero.android.product.components.interaction.blog.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.platform.util.DateUtil;
import com.eldero.android.product.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A channel's posts: the kept first page, the server's pages or time stream, a post's page. */
public class BlogModel implements ResultCallback {

	/** Message codes of the kept posts and the server's; a failure is AppConfig.MSG_ERROR. */
	public static final int MESSAGE_LOCAL = 1;
	public static final int MESSAGE_LIST = 2;

	/**
	 * Request codes that tell onSuccess whether the answer is a first page to store.
	 */
	private static final int REQUEST_FIRST = 1;
	private static final int REQUEST_MORE = 2;

	private final Handler handler;
	private final SharedPreferences cache;
	/**
	 * The resourceId of the latest request, which onSuccess uses as the storage key.
	 */
	private String resourceId;

	public BlogModel(Context context, Handler handler) {
		this.handler = handler;
		cache = context.getSharedPreferences("blog", Context.MODE_PRIVATE);
	}

	/** The post's page; every font size is written as "size: " + FONT_SIZE_MEDIUM. */
	public String getDetailHtml(BlogEntity entity) {
		String size = "size: " + AppConfig.FONT_SIZE_MEDIUM;
		StringBuilder html = new StringBuilder("<html><body style=\"font-" + size
				+ ";line-height:" + AppConfig.lineHeight + "\"><p>");
		// Escaped, so markup in the text shows as text; the picture fills the page width.
		html.append(TextUtils.htmlEncode(entity.getWeibosubtext())).append("</p>");
		if (!TextUtils.isEmpty(entity.getWeibopic())) {
			html.append("<img src=\"").append(entity.getWeibopic()).append("\" width=\"100%\"/>");
		}
		html.append("<p style=\"color:#777777;font-").append(size).append("\">")
				.append(DateUtil.formatDate(entity.getWeibotime())).append("</p></body></html>");
		return html.toString();
	}

	public void loadLocalBlogs(String resourceId) {
		// Nothing is posted when the channel has no stored page. Bodies are stored only after they
		// parse, so parse here returns a list.
		String kept = cache.getString(resourceId, null);
		if (kept != null) {
			handler.sendMessage(handler.obtainMessage(MESSAGE_LOCAL, parse(kept)));
		}
	}

	/** Page page (from 1) of the channel's posts. */
	public void requestBlogList(String resourceId, int page) {
		this.resourceId = resourceId;
		// Page 1 counts as a first page; page 3, for example, is fetched but never stored.
		RequestDispatcher.send(new HttpRequest("blog/list").param("resourceid", resourceId)
				.param("page", page).param("pagesize", AppConfig.PAGE_SIZE),
				page == 1 ? REQUEST_FIRST : REQUEST_MORE, this);
	}

	/** loadMode 0: the newest posts; 1: the posts older than lastTime (seconds) and lastId. */
	public void requestBlogStream(String resourceId, int loadMode, String lastTime, String lastId) {
		this.resourceId = resourceId;
		RequestDispatcher.send(new HttpRequest("blog/stream").param("resourceid", resourceId)
				.param("loadmode", loadMode).param("lasttime", lastTime).param("lastid", lastId)
				.param("pagesize", AppConfig.PAGE_SIZE),
				loadMode == 0 ? REQUEST_FIRST : REQUEST_MORE, this);
	}

	@Override
	public void onSuccess(Bundle data, int requestCode) {
		String body = data.getString(AppConstants.RESULT_KEY);
		ArrayList<BlogEntity> list = parse(body);
		// A body that is not an object with a "weibos" array is reported like a network failure.
		if (list == null) {
			onFailure(data, requestCode);
			return;
		}
		if (requestCode == REQUEST_FIRST) {
			// commit writes synchronously, before the list is posted.
			cache.edit().putString(resourceId, body).commit();
		}
		handler.sendMessage(handler.obtainMessage(MESSAGE_LIST, list));
	}

	@Override
	public void onFailure(Bundle data, int requestCode) {
		// The callback's data is ignored; the handler gets only the code.
		handler.sendEmptyMessage(AppConfig.MSG_ERROR);
	}

	/** The posts in body, or null when it can't be read. */
	private static ArrayList<BlogEntity> parse(String body) {
		try {
			JSONArray array = new JSONObject(body).getJSONArray("weibos");
			ArrayList<BlogEntity> list = new ArrayList<BlogEntity>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				BlogEntity entity = new BlogEntity();
				entity.setWeiboid(o.optString("weiboid"));
				entity.setWeibosubtext(o.optString("weibosubtext"));
				entity.setWeibopic(o.optString("weibopic"));
				// Missing text or picture fields become "", and a missing time becomes 0.
				entity.setWeibotime(o.optLong("weibotime"));
				list.add(entity);
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}
}
