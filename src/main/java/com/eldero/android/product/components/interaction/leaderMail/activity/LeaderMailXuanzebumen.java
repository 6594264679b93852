/*
 * Lets the user pick one department from the list in the "buMenEntities" extra and opens
 * LeaderMailWrite with it as "bumen". Each row shows a DepartmentEntity by name through its
 * toString, and the clicked position indexes straight into the same departments list.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.components.interaction.leaderMail.model.DepartmentEntity;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * 选择部门：列出 extra "buMenEntities" 的部门，选中后去往写信页面（extra "bumen"）。
 */
public class LeaderMailXuanzebumen extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ArrayList<DepartmentEntity> departments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_departments);
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.mail_departments);
		departments = (ArrayList<DepartmentEntity>) getIntent().getSerializableExtra("buMenEntities");
		ListView list = (ListView) findViewById(R.id.mail_dept_list);
		list.setAdapter(new ArrayAdapter<DepartmentEntity>(this,
				android.R.layout.simple_list_item_1, departments));
		list.setOnItemClickListener(this);
		findViewById(R.id.top_back_btn).setOnClickListener(this);
	}

	public void onClick(View v) {
		// The back button closes the picker without choosing, so no letter page is opened.
		finish();
		overridePendingTransition(0, R.anim.activity_out);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, LeaderMailWrite.class);
		intent.putExtra("bumen", departments.get(position));
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, 0);
		// Finishing after starting the write page takes the picker off the back stack, so leaving
		// the write page does not return here.
		finish();
	}
}
