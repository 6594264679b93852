package com.eldero.android.product.components.base.indexFrame.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.eldero.android.platform.AppContext;
import com.eldero.android.zhjh.R;

/**
 * Home screen frame: the channel menu slides in from the left, the user menu from the right, and
 * the chosen channel's content fills the centre.
 */
public abstract class IndexFrameHost extends FragmentActivity {

	private DrawerLayout drawer;
	private Fragment content;

	/** The left channel menu. */
	public abstract Fragment createHomeFragment();

	/** The right user menu. */
	public abstract Fragment createMenuFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.instance = this;
		setContentView(R.layout.index_frame);
		drawer = (DrawerLayout) findViewById(R.id.drawer);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.left_frame, createHomeFragment())
				.add(R.id.right_frame, createMenuFragment()).commit();
	}

	/** Shows fragment as the content and closes the menus. */
	public void switchFragment(Fragment fragment) {
		content = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, fragment)
				.commitAllowingStateLoss();
		drawer.closeDrawers();
	}

	/** Builds the current content's view again, which reloads it, and closes the menus. */
	public void refreshCurrent() {
		if (content != null) {
			getSupportFragmentManager().beginTransaction().detach(content).attach(content)
					.commitAllowingStateLoss();
		}
		drawer.closeDrawers();
	}

	/** Reveals the channel menu. */
	public void showMenu() {
		drawer.openDrawer(Gravity.LEFT);
	}

	/** Reveals the user menu. */
	public void showSettings() {
		drawer.openDrawer(Gravity.RIGHT);
	}
}
