/*
 * Shows a channel's reports in a plain list and opens the send screen with the report categories.
 * Creating the view fetches the list at once, and onResume fetches it again when
 * ReportFlags.refreshNeeded is set. Both requests answer through onSuccess, which tells them apart
 * by their request code. A tapped row's report id comes from ids, which is kept in step with the
 * adapter's rows. The 报料 button first fetches the categories and only then starts
 * ReportSendActivity with them.
 */
package com.eldero.android.product.components.interaction.report.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.product.components.interaction.report.activity.ReportDetailActivity;
import com.eldero.android.product.components.interaction.report.activity.ReportSendActivity;
import com.eldero.android.product.components.interaction.report.common.ReportFlags;
import com.eldero.android.product.components.interaction.report.logic.ReportSortItem;
import com.eldero.android.zhjh.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The report channel (args resourceid, title): the reports, newest first, and a 报料 button. */
public class ReportListFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ResultCallback {
    /**
     * Request codes passed to RequestDispatcher and handed back to onSuccess, which picks the list
     * branch or the categories branch by them.
     */
    private static final int LIST = 1;
    private static final int SORTS = 2;

    /**
     * The adapter holds the row text and ids holds the report id of each row at the same position,
     * so both are cleared and filled together.
     */
    private ArrayAdapter<String> adapter;
    private final ArrayList<String> ids = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.report_list, container, false);
        ((TextView) root.findViewById(R.id.top_title_txt)).setText(getArguments().getString("title"));
        Button back = (Button) root.findViewById(R.id.top_back_btn);
        // Inside the home frame, back becomes a menu button that opens the side menu; anywhere
        // else it closes the activity (see onClick).
        if (getActivity() instanceof IndexFrameHost) {
            back.setBackgroundResource(R.drawable.top_backbtn_selector);
            back.setText(R.string.menu);
        }
        back.setOnClickListener(this);
        root.findViewById(R.id.top_setting_btn).setVisibility(View.GONE);
        Button send = (Button) root.findViewById(R.id.top_submit_btn);
        send.setText(R.string.report_send);
        send.setVisibility(View.VISIBLE);
        send.setOnClickListener(this);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        ListView list = (ListView) root.findViewById(R.id.report_listview);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // The first load runs here, so the list appears without waiting for a refresh flag.
        RequestDispatcher.send(new HttpRequest("report/list"), LIST, this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request is sent, so a report that was just sent causes
        // only one reload.
        if (ReportFlags.refreshNeeded) {
            ReportFlags.refreshNeeded = false;
            RequestDispatcher.send(new HttpRequest("report/list"), LIST, this);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on 报料 only fetches the categories; the send screen opens once they arrive in
        // onSuccess.
        if (v.getId() == R.id.top_submit_btn) {
            RequestDispatcher.send(new HttpRequest("report/sorts"), SORTS, this);
        } else if (getActivity() instanceof IndexFrameHost) {
            ((IndexFrameHost) getActivity()).showMenu();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
        // ids.get(position) matches the tapped row because each id is added just before its row
        // text.
        intent.putExtra("infoid", ids.get(position));
        intent.putExtra("resourceid", getArguments().getString("resourceid"));
        startActivity(intent);
    }

    @Override
    public void onSuccess(Bundle data, int requestCode) {
        // The response can arrive after the fragment has left its activity; without an activity
        // there is no list or toast to update.
        if (getActivity() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data.getString(AppConstants.RESULT_KEY));
            if (requestCode == LIST) {
                JSONArray reports = json.getJSONArray("reports");
                // Both collections are cleared together. If the id of an entry is missing,
                // getString throws before that entry's text is added, so the two still hold the
                // same number of items.
                adapter.clear();
                ids.clear();
                for (int i = 0; i < reports.length(); i++) {
                    JSONObject report = reports.getJSONObject(i);
                    ids.add(report.getString("id"));
                    // The row shows the category name in 【】 followed by the text, for example
                    // "【sortname】content"; a missing field shows as an empty string.
                    adapter.add("【" + report.optString("sortname") + "】" + report.optString("content"));
                }
            } else {
                JSONArray sorts = json.getJSONArray("sorts");
                ArrayList<ReportSortItem> sortList = new ArrayList<ReportSortItem>();
                for (int i = 0; i < sorts.length(); i++) {
                    sortList.add(new ReportSortItem(sorts.getJSONObject(i).getString("id"),
                            sorts.getJSONObject(i).getString("name")));
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("sortList", sortList);
                Intent intent = new Intent(getActivity(), ReportSendActivity.class);
                // The categories travel as a Serializable list in a nested Bundle under the keys
                // "tragetBundle" and "sortList".
                intent.putExtra("tragetBundle", bundle);
                startActivity(intent);
            }
        } catch (JSONException e) {
            // Any malformed reply in either branch ends here with a server error toast.
            Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Bundle data, int requestCode) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.bad_net, Toast.LENGTH_SHORT).show();
        }
    }
}
