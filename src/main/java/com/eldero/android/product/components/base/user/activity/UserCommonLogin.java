/*
 * Sends the login request and turns the server's answer into the stored user. loginClick and
 * subclasses call login, which remembers the type and opens a progress dialog; onSuccess or
 * onFailure closes it. On success the user is saved through UserInfoHelper and the optional target
 * screen is opened by class name. RESULT_OK is then set for a caller waiting on a result, and this
 * screen closes. Subclasses change the login type and how the form looks.
 */
package com.eldero.android.product.components.base.user.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.platform.AppContext;
import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoHelper;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login with user name and password. The server's user is stored on the device; the extra
 * "tragetName", when given, names the screen opened after login.
 */
@ContentView(R.layout.login)
public class UserCommonLogin extends AppContext implements ResultCallback {

	/**
	 * Package-private so that subclasses in this package can set up the fields before
	 * super.initViews.
	 */
	@ViewInject(R.id.login_name)
	EditText nameEdit;
	@ViewInject(R.id.login_password)
	EditText passwordEdit;
	private ProgressDialog progressDialog;
	/**
	 * The type of the pending login, kept so onSuccess can store it with the user.
	 */
	private String type;

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.login);
		findViewById(R.id.top_setting_btn).setVisibility(View.GONE);
		super.initViews();
	}

	/** How this screen logs in; stored as the user's type. */
	String loginType() {
		// Subclasses override this to send another type; the value goes to the server and into the
		// stored user.
		return "0";
	}

	@OnClick(R.id.top_back_btn)
	public void backClick(View v) {
		finish();
	}

	@OnClick(R.id.login_submit)
	public void loginClick(View v) {
		// The name is trimmed; the password is sent as typed.
		login(loginType(), nameEdit.getText().toString().trim(), passwordEdit.getText().toString());
	}

	/** secret is the password, or a social account's id. */
	void login(String type, String name, String secret) {
		this.type = type;
		// Each login replaces this dialog and both callbacks dismiss it, so each login needs a
		// callback to follow.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
		RequestDispatcher.send(new HttpRequest("login").post().param("type", type)
				.param("name", name).param("password", secret), 0, this);
	}

	@Override
	public void onSuccess(Bundle data, int requestCode) {
		progressDialog.dismiss();
		try {
			JSONObject o = new JSONObject(data.getString(AppConstants.RESULT_KEY));
			// Any result other than 1, a missing one included, shows the server's message and
			// keeps the screen open.
			if (o.optInt("result") != 1) {
				MessageDialog.getInstance().showMessage(o.optString("message"), this);
				return;
			}
			UserInfoEntity user = new UserInfoEntity();
			// userId and userName are required, so if either is absent the server-error message
			// shows; headUrl becomes "" when missing.
			user.setUserId(o.getString("userId"));
			user.setUserName(o.getString("userName"));
			user.setHeadUrl(o.optString("headUrl"));
			user.setType(type);
			new UserInfoHelper(this, null).saveUserInfo(user);
		} catch (JSONException e) {
			MessageDialog.getInstance().showMessage(getString(R.string.server_error), this);
			return;
		}
		String target = getIntent().getStringExtra("tragetName");
		if (target != null) {
			// The extra must be a full class name inside this app's package.
			startActivity(new Intent().setClassName(this, target));
		}
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onFailure(Bundle data, int requestCode) {
		progressDialog.dismiss();
		MessageDialog.getInstance().showFailure(data, this);
	}
}
