/*
 * Wraps the two comment requests in RequestDispatcher calls with itself as callback. Each request
 * is tagged with a private request code so onSuccess can tell them apart. Answers become
 * CommentHandlerCodes messages on the handler given to the constructor: a list of display lines, a
 * bare submit success, or a bare failure.
 */
package com.eldero.android.product.components.interaction.comment.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.platform.util.DateUtil;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoHelper;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Lists (newest first) and posts an item's comments (ctype "1" picture article, "2" report). */
public class CommentService implements ResultCallback {
	private static final int LIST = 1;
	private static final int SUBMIT = 2;

	private final Context context;
	private final Handler handler;

	public CommentService(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/** parentId "0" gives the comments on the item itself; pageIndex 0 or 1 the first page. */
	public void requestComments(String infoId, String resourceId, String parentId, String ctype,
			int pageIndex) {
		// The page size is fixed by AppConfig.PAGE_SIZE; the caller chooses only the page index.
		RequestDispatcher.send(new HttpRequest("comment/list").param("titleid", infoId)
				.param("resourceid", resourceId).param("parentid", parentId).param("ctype", ctype)
				.param("pageindex", pageIndex).param("pagesize", AppConfig.PAGE_SIZE), LIST, this);
	}

	public void submitComment(String infoId, String resourceId, String ctype, String content) {
		// Without a stored user the comment is still posted, with an empty user id and the
		// localized guest name.
		UserInfoEntity user = new UserInfoHelper(context, null).getUserInfo();
		RequestDispatcher.send(new HttpRequest("comment/add").post().param("titleid", infoId)
				.param("resourceid", resourceId).param("parentid", "0").param("ctype", ctype)
				.param("content", content)
				.param("userid", user == null ? "" : user.getUserId())
				.param("username", user == null ? context.getString(R.string.comment_guest)
						: user.getUserName()), SUBMIT, this);
	}

	@Override
	public void onSuccess(Bundle data, int requestCode) {
		// The body of a post's answer is not read; any success becomes submitSuccess.
		if (requestCode == SUBMIT) {
			handler.sendEmptyMessage(CommentHandlerCodes.submitSuccess);
			return;
		}
		try {
			JSONArray comments = new JSONObject(data.getString(AppConstants.RESULT_KEY))
					.getJSONArray("comments");
			ArrayList<String> lines = new ArrayList<String>();
			for (int i = 0; i < comments.length(); i++) {
				JSONObject c = comments.getJSONObject(i);
				// Each comment becomes a two-line entry: username "li", time t and content "ok"
				// give "li  " + formatted t + "\n" + "ok". Username and content fall back to ""
				// when missing. A missing or non-numeric time throws, which turns the whole page
				// into a failure.
				lines.add(c.optString("username") + "  " + DateUtil.formatDate(c.getLong("time"))
						+ "\n" + c.optString("content"));
			}
			handler.obtainMessage(CommentHandlerCodes.listSuccess, lines).sendToTarget();
		} catch (JSONException e) {
			handler.sendEmptyMessage(CommentHandlerCodes.failure);
		}
	}

	@Override
	public void onFailure(Bundle data, int requestCode) {
		handler.sendEmptyMessage(CommentHandlerCodes.failure);
	}
}
