/*
 * Sends every leader-mailbox request through RequestDispatcher with itself as callback. Each
 * answer is turned into a message on the handler given to the constructor. Login state lives in
 * the private "user" preferences: login keeps the typed id and password in fields until the server
 * accepts them, sendMail reads the stored id, and logout removes both.
 */
package com.eldero.android.product.components.interaction.leaderMail.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The leader mailbox's requests; the login is kept in the preferences "user". Answers go to the
 * handler with the request's code, failures with AppConfig.MSG_ERROR and the message, except
 * departments (a null list) and evaluate (an EvaluateResult, arg1 EVALUATED).
 */
public class LeaderMailModel implements ResultCallback {

	/**
	 * Used both as the request code given to RequestDispatcher and as the what of the answering
	 * message, so a caller matches its answer against the same constant.
	 */
	public static final int DEPARTMENTS = 1;
	public static final int LOGIN = 2;
	public static final int SEND = 3;
	public static final int LIST = 4;
	public static final int QUERY = 5;
	public static final int EVALUATE = 6;
	/** arg1 of an evaluation's answer. */
	public static final int EVALUATED = 666;

	private final Context context;
	private final Handler handler;
	private final SharedPreferences user;
	private String loginId;
	private String loginPwd;

	public LeaderMailModel(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		user = context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	public boolean isLogin() {
		// Logged in means a non-empty stored loginId; a missing key counts as "" and so as logged
		// out.
		return !"".equals(user.getString("loginId", ""));
	}

	public void logout() {
		user.edit().remove("loginId").remove("loginPwd").commit();
	}

	public void requestDepartments(String sysId) {
		send(new HttpRequest("leadermail/departments").param("sysid", sysId), DEPARTMENTS);
	}

	/** Keeps id and pwd as the login once the server accepts them. */
	public void login(String id, String pwd) {
		// Held here, not stored yet, until onSuccess sees the LOGIN answer; a second login call
		// before that answer overwrites them.
		loginId = id;
		loginPwd = pwd;
		send(new HttpRequest("leadermail/login").param("sysid", AppConfig.sysId)
				.param("logid", id).param("logpwd", pwd).post(), LOGIN);
	}

	/** Sends a letter to AppConfig.sysId's mailbox (deptId "" for no department). */
	public void sendMail(String deptId, String title, String content) {
		// The login id comes from the preferences, not from these fields, so only a login the
		// server accepted is sent; without one it is "".
		send(new HttpRequest("leadermail/send").param("sysid", AppConfig.sysId)
				.param("deptid", deptId).param("title", title).param("content", content)
				.param("logid", user.getString("loginId", "")).post(), SEND);
	}

	public void requestList(String sysId, String logId, String logPwd) {
		send(new HttpRequest("leadermail/list").param("sysid", sysId).param("logid", logId)
				.param("logpwd", logPwd), LIST);
	}

	public void query(String sysId, String mailNumber, String queryCode) {
		send(new HttpRequest("leadermail/query").param("sysid", sysId)
				.param("mailnumber", mailNumber).param("querycode", queryCode), QUERY);
	}

	/** Rates a reply; the letter is named by transactId, or by mailNumber and queryCode. */
	public void evaluate(String mailNumber, String queryCode, String transactId, String evaluation) {
		send(new HttpRequest("leadermail/evaluate").param("mailnumber", mailNumber)
				.param("querycode", queryCode).param("transactid", transactId)
				.param("evaluation", evaluation).post(), EVALUATE);
	}

	private void send(HttpRequest request, int code) {
		RequestDispatcher.send(request, code, this);
	}

	@Override
	public void onSuccess(Bundle data, int code) {
		try {
			JSONObject o = new JSONObject(data.getString(AppConstants.RESULT_KEY));
			String error = o.optString("error");
			// Evaluation is checked first. It always posts an EvaluateResult carrying the server's
			// error string, or "" on success, instead of going through MSG_ERROR.
			if (code == EVALUATE) {
				post(code, new EvaluateResult(error));
			} else if (!"".equals(error)) {
				post(AppConfig.MSG_ERROR, error);
			} else if (code == DEPARTMENTS) {
				ArrayList<DepartmentEntity> list = new ArrayList<DepartmentEntity>();
				JSONArray array = o.getJSONArray("departments");
				for (int i = 0; i < array.length(); i++) {
					JSONObject d = array.getJSONObject(i);
					list.add(new DepartmentEntity(d.optString("id"), d.optString("name")));
				}
				post(code, list);
			} else if (code == LOGIN) {
				// Saved before the message is posted, so the handler already finds the login
				// stored.
				user.edit().putString("loginId", loginId).putString("loginPwd", loginPwd).commit();
				post(code, null);
			} else if (code == LIST) {
				ArrayList<LeaderMailEntity> list = new ArrayList<LeaderMailEntity>();
				JSONArray array = o.getJSONArray("letters");
				for (int i = 0; i < array.length(); i++) {
					list.add(letter(array.getJSONObject(i)));
				}
				post(code, list);
			} else {
				// What is left here is SEND, whose letter is the top-level object, and QUERY,
				// whose letter sits under "letter".
				post(code, letter(code == QUERY ? o.getJSONObject("letter") : o));
			}
		} catch (JSONException e) {
			// Unparseable JSON, or a missing departments, letters or letter member, is reported as
			// a network failure.
			onFailure(data, code);
		}
	}

	@Override
	public void onFailure(Bundle data, int code) {
		String message = context.getString(R.string.bad_net);
		if (code == DEPARTMENTS) {
			// Departments fail with a null list under their own code rather than MSG_ERROR, so the
			// receiver has to handle null.
			post(code, null);
		} else if (code == EVALUATE) {
			post(code, new EvaluateResult(message));
		} else {
			post(AppConfig.MSG_ERROR, message);
		}
	}

	private void post(int what, Object obj) {
		// arg1 is EVALUATED only for EVALUATE messages and 0 otherwise: post(EVALUATE, r) sends
		// what 6 and arg1 666.
		handler.sendMessage(handler.obtainMessage(what, what == EVALUATE ? EVALUATED : 0, 0, obj));
	}

	private static LeaderMailEntity letter(JSONObject o) {
		LeaderMailEntity entity = new LeaderMailEntity();
		entity.setTransactId(o.optString("transactid"));
		entity.setMailNumber(o.optString("mailnumber"));
		entity.setQueryCode(o.optString("querycode"));
		entity.setTitle(o.optString("title"));
		entity.setContent(o.optString("content"));
		entity.setReply(o.optString("reply"));
		return entity;
	}
}
