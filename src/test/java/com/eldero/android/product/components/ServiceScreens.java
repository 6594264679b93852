package com.eldero.android.product.components;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;

import org.robolectric.Robolectric;

/** Test steps on the stock, flight and violation screens. */
public final class ServiceScreens {

	/** Hosts the fragment the channel factory gives for a channel type. */
	public static Fragment openChannel(FragmentActivity host, String type) {
		TestServer.start();
		IndexFrameEntity channel = new IndexFrameEntity();
		channel.setType(type);
		Fragment fragment = new IndexFrameFragmentFactory(host, null).createFragment(channel);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	/** Builds the screen the intent starts, after checking that it is that screen. */
	public static <T extends Activity> T open(Intent intent, Class<T> screen) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	public static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
