/*
 * Applies request results to the activity on this handler's looper thread. For code 456 it
 * dismisses the progress dialog and stores the group list. It then flattens every group's records
 * into the activity's record list and shows that one list through both list views. For
 * REQUEST_FAIL it dismisses the dialog, shows a network toast and closes the activity.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.components.traffic.vehicleViolation.adapter.ViolationGroupAdapter;
import com.eldero.android.product.components.traffic.vehicleViolation.adapter.ViolationRecordAdapter;
import com.eldero.android.product.components.traffic.vehicleViolation.request.ViolationGroup;
import com.eldero.android.product.components.traffic.vehicleViolation.request.ViolationRecord;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * Receives the violation groups on the thread whose looper this Handler was created on. Code 456
 * carries the group list; REQUEST_FAIL ends the screen.
 */
class CitySelectHandler extends Handler {
	/**
	 * Strong reference to the activity whose dialog, lists, adapters and views this handler
	 * updates.
	 */
	final CitySelectActivity activity;
		 
	CitySelectHandler(CitySelectActivity activity) {
		this.activity = activity;
	}
		 
	public void handleMessage(Message msg) {
		if(msg.what==456) {
			activity.progressDialog.dismiss();
			// msg.obj must be a list of ViolationGroup objects, or the casts below throw
			// ClassCastException.
			activity.groupList = (ArrayList)msg.obj;
			int groupCount = 0;
			// flatten every group's records into one list, remembering the group index
			while(groupCount<activity.groupList.size()){
				String hphm = ((ViolationGroup)activity.groupList.get(groupCount)).getHphm();
				ArrayList records =  ((ViolationGroup)activity.groupList.get(groupCount)).getRecords();
				int recordCount=0;
				while(recordCount<records.size()){
					String wfsj = ((ViolationRecord)records.get(recordCount)).getWfsj();
					String wfxw =  ((ViolationRecord)records.get(recordCount)).getWfxw();
					String wfdz =  ((ViolationRecord)records.get(recordCount)).getWfdz();
					String fkje =  ((ViolationRecord)records.get(recordCount)).getFkje();
					String wfjfs =  ((ViolationRecord)records.get(recordCount)).getWfjfs();
					String wfbh =  ((ViolationRecord)records.get(recordCount)).getWfbh();
					String clzt =  ((ViolationRecord)records.get(recordCount)).getClzt();
					// Each record becomes one row carrying its group's plate and the group index.
					// For example, groups holding 2 and 3 records give 5 rows with indices
					// 0,0,1,1,1. The list is appended to and never cleared here, so rows from a
					// later 456 message follow the earlier ones.
					activity.recordList.add(new ViolationGroup(wfsj,hphm, wfxw,wfdz, fkje, wfjfs,wfbh,clzt,groupCount));
					recordCount++;
				}
				groupCount++;
			}
			// Both adapters wrap the same record list, so the two list views show the same rows.
			activity.groupAdapter = new ViolationGroupAdapter(activity.getApplicationContext(), activity.recordList);
			activity.recordAdapter = new ViolationRecordAdapter(activity.getApplicationContext(), activity.recordList);
			activity.groupListView.setAdapter(activity.groupAdapter);
			activity.recordListView.setAdapter(activity.recordAdapter);
			activity.groupListView.setOnScrollListener(activity.scrollListener);
		} else if(msg.what== AppConfig.REQUEST_FAIL) {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, activity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
			// The toast uses the activity context and is shown before finish() closes the screen.
			activity.finish();
		}
	}
}
