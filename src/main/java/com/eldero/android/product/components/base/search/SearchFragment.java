/*
 * Searches the server for a keyword and shows the matching items in the same rows as an info list.
 * A tap on the search button hides the keyboard and sends the trimmed keyword for the first page
 * only. onSuccess replaces the shown results with the new ones. A tapped result opens in its item
 * screen through WrapFragmentActivity. Results are not marked read here, so every row keeps its
 * dark title.
 */
package com.eldero.android.product.components.base.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Search (WrapFragmentActivity type 8): the server's items matching a keyword, as an info list. */
public class SearchFragment extends Fragment implements View.OnClickListener, ResultCallback,
		AdapterView.OnItemClickListener {

	private EditText keywordEdit;
	private ListView listView;
	/**
	 * Shared with the adapter, so it is cleared and refilled in place and then the adapter is
	 * notified.
	 */
	private final ArrayList<InfoListEntity> items = new ArrayList<InfoListEntity>();
	private InfoListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.search, container, false);
		((TextView) root.findViewById(R.id.top_title_txt)).setText(R.string.search);
		root.findViewById(R.id.top_setting_btn).setVisibility(View.GONE);
		// Both the back and search buttons share this listener; onClick tells them apart by view
		// id.
		root.findViewById(R.id.top_back_btn).setOnClickListener(this);
		root.findViewById(R.id.search_btn).setOnClickListener(this);
		keywordEdit = (EditText) root.findViewById(R.id.search_keyword);
		listView = (ListView) root.findViewById(R.id.list_view);
		adapter = new InfoListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return root;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.top_back_btn) {
			getActivity().finish();
			return;
		}
		new AppUtils().hideKeyboard(getActivity());
		// Only page 1 of PAGE_SIZE results is asked for; an empty keyword is sent as "".
		RequestDispatcher.send(new HttpRequest("search")
				.param("keyword", keywordEdit.getText().toString().trim())
				.param("pageIndex", 1).param("pageSize", AppConfig.PAGE_SIZE), 0, this);
	}

	@Override
	public void onSuccess(Bundle data, int requestCode) {
		// Cleared before parsing so a new search replaces the last results; after a JSON error,
		// rows parsed before the bad entry remain.
		items.clear();
		try {
			JSONArray list = new JSONObject(data.getString(AppConstants.RESULT_KEY)).getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				InfoListEntity item = new InfoListEntity();
				// The server's field names differ from the entity's: titleid becomes infoId and
				// titletext becomes infotitle. Missing fields become "" through optString.
				item.setInfoId(o.optString("titleid"));
				item.setResourceId(o.optString("resourceid"));
				item.setInfotitle(o.optString("titletext"));
				item.setSource(o.optString("source"));
				item.setTime(o.optString("time"));
				item.setUrl(o.optString("url"));
				// A missing imageurl gives "", which the adapter treats as no picture.
				item.setImageurl(o.optString("imageurl"));
				items.add(item);
			}
		} catch (JSONException e) {
			MessageDialog.getInstance().showMessage(getString(R.string.server_error), getActivity());
		}
		adapter.notifyDataSetChanged();
		// Set only after the first answer, so the empty hint does not show before any search has
		// run.
		listView.setEmptyView(getView().findViewById(R.id.list_empty));
	}

	@Override
	public void onFailure(Bundle data, int requestCode) {
		MessageDialog.getInstance().showFailure(data, getActivity());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The ListView has no header rows, so the click position indexes items directly.
		startActivity(WrapFragmentActivity.itemIntent(getActivity(), items.get(position)));
	}
}
