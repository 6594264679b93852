/*
 * Shows the server's messages in a plain two-line list, with the title on top and the content and
 * time below. It sends one request for the first page when its view is built. Rows are added in
 * onSuccess, and the empty view shows while the list has none. The back button closes the screen.
 */
package com.eldero.android.product.components.base.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Messages (WrapFragmentActivity type 7): the server's message list, title over text and time. */
public class MessageFragment extends Fragment implements View.OnClickListener, ResultCallback {

	/**
	 * Row maps keyed "title" and "text", matching the adapter's from array and shown in text1 and
	 * text2.
	 */
	private final ArrayList<Map<String, String>> messages = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.list, container, false);
		((TextView) root.findViewById(R.id.top_title_txt)).setText(R.string.message);
		root.findViewById(R.id.top_setting_btn).setVisibility(View.GONE);
		// The back button is the only view given this listener, so onClick always means back.
		root.findViewById(R.id.top_back_btn).setOnClickListener(this);
		ListView listView = (ListView) root.findViewById(R.id.list_view);
		listView.setEmptyView(root.findViewById(R.id.list_empty));
		adapter = new SimpleAdapter(getActivity(), messages, android.R.layout.simple_list_item_2,
				new String[] { "title", "text" }, new int[] { android.R.id.text1, android.R.id.text2 });
		listView.setAdapter(adapter);
		// Only page 1 of PAGE_SIZE messages is asked for; request code 0 is not checked in the
		// callbacks.
		RequestDispatcher.send(new HttpRequest("messages").param("pageIndex", 1)
				.param("pageSize", AppConfig.PAGE_SIZE), 0, this);
		return root;
	}

	@Override
	public void onClick(View v) {
		getActivity().finish();
	}

	@Override
	public void onSuccess(Bundle data, int requestCode) {
		try {
			// The body must be an object holding a "list" array, or the error dialog shows.
			JSONArray list = new JSONObject(data.getString(AppConstants.RESULT_KEY)).getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				Map<String, String> row = new HashMap<String, String>();
				row.put("title", o.optString("title"));
				// Missing fields become "" through optString, so a message with only a time reads
				// as an empty line followed by the time.
				row.put("text", o.optString("content") + "\n" + o.optString("time"));
				// Rows are appended, not replaced; rows parsed before a bad entry stay after the
				// JSON error.
				messages.add(row);
			}
		} catch (JSONException e) {
			MessageDialog.getInstance().showMessage(getString(R.string.server_error), getActivity());
		}
		// Runs in both cases, so any rows added before an error still appear.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Bundle data, int requestCode) {
		MessageDialog.getInstance().showFailure(data, getActivity());
	}
}
