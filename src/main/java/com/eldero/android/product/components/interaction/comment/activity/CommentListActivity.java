/*
 * Shows one item's comments as plain text lines and posts new ones through CommentService, which
 * reports back to the handler field. onCreate reads the item keys from the intent and asks for the
 * first page. A successful post clears the box and asks for that page again, so the list is
 * rebuilt from the server after each comment. Every other message code, failed posts included,
 * shows the network error toast.
 */
package com.eldero.android.product.components.interaction.comment.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.comment.logic.CommentHandlerCodes;
import com.eldero.android.product.components.interaction.comment.logic.CommentService;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** An item's comments (extras titleid, resourceid, ctype) and a box to post a new one. */
public class CommentListActivity extends Activity implements View.OnClickListener {
	private String titleId;
	private String resourceId;
	private String ctype;
	private EditText input;
	private ArrayAdapter<String> adapter;
	private CommentService commentService;

	/**
	 * Created when the activity is constructed, so it runs on the main thread and can touch the
	 * adapter and the input box directly.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == CommentHandlerCodes.listSuccess) {
				// The list is replaced rather than appended to, so the reload that follows a post
				// does not duplicate lines.
				adapter.clear();
				adapter.addAll((ArrayList<String>) msg.obj);
			} else if (msg.what == CommentHandlerCodes.submitSuccess) {
				input.setText("");
				commentService.requestComments(titleId, resourceId, "0", ctype, 0);
			} else {
				Toast.makeText(CommentListActivity.this, R.string.bad_net, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list);
		titleId = getIntent().getStringExtra("titleid");
		resourceId = getIntent().getStringExtra("resourceid");
		ctype = getIntent().getStringExtra("ctype");
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.comment_title);
		findViewById(R.id.top_setting_btn).setVisibility(View.GONE);
		findViewById(R.id.top_back_btn).setOnClickListener(this);
		findViewById(R.id.comment_send).setOnClickListener(this);
		input = (EditText) findViewById(R.id.comment_input);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.comment_listview)).setAdapter(adapter);
		commentService = new CommentService(this, handler);
		commentService.requestComments(titleId, resourceId, "0", ctype, 0);
	}

	@Override
	public void onClick(View v) {
		// Any other clickable view here is the top back button, which closes the page with the
		// exit animation.
		if (v.getId() == R.id.comment_send) {
			commentService.submitComment(titleId, resourceId, ctype, input.getText().toString());
		} else {
			finish();
			overridePendingTransition(0, R.anim.activity_out);
		}
	}
}
