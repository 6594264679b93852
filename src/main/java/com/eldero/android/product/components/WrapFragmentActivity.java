/*
 * Builds a single fragment from the launching Intent and adds it to the frame R.id.main_fram,
 * closing at once when no fragment can be built. onCreate calls createFragment, which merges the
 * caller's "bundle" extra with any arguments it adds itself. The fragment is kept so the back key
 * can be forwarded to it when it implements BackKeyListener.
 */
package com.eldero.android.product.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.platform.AppContext;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.message.MessageFragment;
import com.eldero.android.product.components.base.search.SearchFragment;
import com.eldero.android.product.components.base.web.WebPageFragment;
import com.eldero.android.zhjh.R;

/**
 * Hosts one fragment chosen by the extras: "from" (an item or a column's list) or "type" (7
 * messages, 8 search, 9 web page); the fragment's arguments come in the extra "bundle".
 */
public class WrapFragmentActivity extends FragmentActivity {

	/**
	 * Kept from onCreate so onBackPressed can hand the back key to it.
	 */
	private Fragment fragment;

	/** Opens an info item in its own screen. */
	public static Intent itemIntent(Context context, InfoListEntity entity) {
		Intent intent = new Intent(context, WrapFragmentActivity.class);
		intent.putExtra("from", "item");
		intent.putExtra("infoListEntity", entity);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.instance = this;
		setContentView(R.layout.slidingmenu_frame_center);
		fragment = createFragment(getIntent());
		// When "from" matches nothing and "type" is not 7, 8 or 9 (the default 0 included), the
		// result is null. The screen then closes instead of showing an empty frame.
		if (fragment == null) {
			finish();
			return;
		}
		getSupportFragmentManager().beginTransaction().add(R.id.main_fram, fragment).commit();
	}

	private Fragment createFragment(Intent intent) {
		String from = intent.getStringExtra("from");
		Bundle args = intent.getBundleExtra("bundle");
		if (args == null) {
			args = new Bundle();
		}
		Fragment f = null;
		if ("item".equals(from)) {
			InfoListEntity entity = (InfoListEntity) intent.getSerializableExtra("infoListEntity");
			f = FragmentFactory.create(this, entity, entity.getInfoId(), entity.getResourceId());
			if (f != null && f.getArguments() != null) {
				// putAll lets the factory's values override same-named keys in the caller's
				// bundle. The merged Bundle then replaces the factory's arguments below.
				args.putAll(f.getArguments());
			}
		} else if ("classify".equals(from)) {
			ColumnEntity column = (ColumnEntity) intent.getSerializableExtra("classifyEntity");
			f = new InfoListFragment();
			args.putString("resourceid", column.getResourceId());
			args.putString("title", column.getResourceName());
		} else {
			// Types 7, 8 and 9 get only the caller's "bundle" extra, so that extra must carry
			// whatever those fragments read.
			switch (intent.getIntExtra("type", 0)) {
			case 7:
				f = new MessageFragment();
				break;
			case 8:
				f = new SearchFragment();
				break;
			case 9:
				f = new WebPageFragment();
				break;
			}
		}
		if (f != null) {
			f.setArguments(args);
		}
		return f;
	}

	@Override
	public void onBackPressed() {
		if (fragment instanceof BackKeyListener) {
			((BackKeyListener) fragment).onBackPressed();
		} else {
			super.onBackPressed();
		}
	}
}
