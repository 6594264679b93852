/*
 * Leader-mail entry page with tiles for writing, listing, querying and help, and a top bar with
 * back and login buttons. onCreateView inflates the layout and records whether the host is an
 * IndexFrameHost and whether this fragment is nested. onActivityCreated then reads the arguments,
 * binds the views and attaches the listeners, in that order, because initViews uses the title and
 * the flags and initListeners needs the bound views. The listener classes keep this fragment and
 * read fields such as sysId and model.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.product.components.interaction.leaderMail.model.DepartmentEntity;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

public class LeaderMailFragment extends Fragment {
	public Button topBackBtn;
	public Button topSettingBtn;
	public RelativeLayout topLayout;
	public RelativeLayout writeLayout;
	public RelativeLayout listLayout;
	public RelativeLayout searchLayout;
	public RelativeLayout helpLayout;
	public TextView titleText;
	/**
	 * Stays empty when there are no arguments; with arguments it becomes the "sysid" value, or "1"
	 * when that key is absent.
	 */
	public String sysId = "";
	protected boolean showTopLayout = true;
	protected boolean hostIsIndexFrame = true;
	private Handler handler;
	LeaderMailModel model;
	/**
	 * Raw list whose first element is cast to DepartmentEntity; while it is null or empty,
	 * startWriteOrSelect opens the write screen.
	 */
	ArrayList departments;

	private View rootView;
	private String title;

	/**
	 * 初始化UI
	 */
	private void initViews() {
		topBackBtn = (Button) rootView.findViewById(R.id.top_back_btn);
		topSettingBtn = (Button) rootView.findViewById(R.id.top_setting_btn);
		topLayout = (RelativeLayout) rootView
				.findViewById(R.id.top_rl);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		writeLayout = (RelativeLayout) rootView
				.findViewById(R.id.leadermailbox_write);
		listLayout = (RelativeLayout) rootView
				.findViewById(R.id.leadermailbox_list);
		searchLayout = (RelativeLayout) rootView
				.findViewById(R.id.leadermailbox_search);
		helpLayout = (RelativeLayout) rootView
				.findViewById(R.id.leadermailbox_help);

		// An IndexFrameHost keeps the plain back drawable and the login button; any other host
		// gets the arrow drawable and loses the login button.
		if (hostIsIndexFrame) {
			topBackBtn.setBackgroundResource(R.drawable.top_backbtn_selector);
		} else {
			topBackBtn.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
			topSettingBtn.setVisibility(View.GONE);
		}

		// title is null when there were no arguments, and TextView shows null as empty text.
		titleText.setText(title);

		// The top bar shows only when getParentFragment() returns null.
		if (showTopLayout) {
			topLayout.setVisibility(View.VISIBLE);
		} else {
			topLayout.setVisibility(View.GONE);
		}
	}

	// 初始化监听方法
	@SuppressLint("HandlerLeak")
	private void initListeners() {
		// The model receives this handler, so the handler must exist first; LoginClickListener
		// later reads model when clicked.
		handler = new FragmentHandler(this);
		model = new LeaderMailModel(getActivity(), handler);
		topBackBtn.setOnClickListener(new TopBackClickListener(this));
		topSettingBtn.setOnClickListener(new LoginClickListener(this));
		writeLayout.setOnClickListener(new WriteClickListener(this));
		listLayout.setOnClickListener(new ListClickListener(this));
		searchLayout.setOnClickListener(new ChaxunClickListener(this));
		helpLayout.setOnClickListener(new HelpClickListener(this));

		topSettingBtn.setText("登  录");

	}

	// 判断去往来信发布页面还是选择部门页面
	void startWriteOrSelect(int type) {
		Intent intent = new Intent();
		// Any type other than 0 returns without starting anything.
		if (type == 0) {
			if (departments != null && departments.size() > 0) {
				// The first department's id decides the target: null or "" opens the department
				// picker with the whole list as "buMenEntities", while an id such as "12" opens
				// the write screen directly.
				if (((DepartmentEntity) departments.get(0)).getId() == null
						|| "".equals(((DepartmentEntity) departments.get(0))
								.getId())) {
					// 去往来信选择部门界面
					intent.setClass(getActivity(),
							LeaderMailXuanzebumen.class);
					intent.putExtra("buMenEntities", departments);
				} else {
					// 去往来信发表提问界面
					intent.setClass(getActivity(), LeaderMailWrite.class);
				}
			} else {
				// 去往来信发表提问界面
				intent.setClass(getActivity(), LeaderMailWrite.class);
			}
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.activity_in, 0);
		}
	}
	
	/**
	 * Bundle.getString(key, default) needs API 12, hence the NewApi suppression.
	 */
	@SuppressLint("NewApi")
	public void readArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			sysId = bundle.getString("sysid", "1");
			title = bundle.getString("title", "");
			// The chosen id is also stored in the static AppConfig.sysId.
			AppConfig.sysId = sysId;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.leadermail, null);

		if (getActivity() instanceof IndexFrameHost) {
			hostIsIndexFrame = true;
		} else {
			hostIsIndexFrame = false;
		}

		if (getParentFragment() == null) {
			showTopLayout = true;
		} else {
			showTopLayout = false;
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		readArguments();
		initViews();
		initListeners();
	}

}
