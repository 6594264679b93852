/*
 * Opens the content activity for a tapped list row and expects a result under request code 1.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.zhjh.R;

// item点击事件
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final LeaderMailList list;

	ListItemClickListener(LeaderMailList list) {
		this.list = list;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(list,
				LeaderMailContent.class);
		intent.putExtra("flagWho", 222);
		// The row position is shifted down by one to index mailList, so the row at position 1
		// opens mailList.get(0); the same index is sent back as "position".
		intent.putExtra("entity", list.mailList.get(position - 1));
		intent.putExtra("position", position - 1);
		list.startActivityForResult(intent, 1);
		list.overridePendingTransition(R.anim.activity_in, 0);
	}
}
