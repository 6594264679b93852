package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.eldero.android.TestServer;
import com.eldero.android.zhjh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

	@Test
	public void networkFailureShowsBadNetAndCloses() {
		TestServer.start();
		System.setProperty("zhjh.server", "http://127.0.0.1:1/");
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class)
					.putExtra("city_code", "320100").putExtra("abbr", "苏A").putExtra("chepaihao", "12345");
			CitySelectActivity grouped = Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
			TestServer.await(grouped::isFinishing);
			assertEquals(grouped.getString(R.string.bad_net), ShadowToast.getTextOfLatestToast());
			assertFalse(grouped.progressDialog.isShowing());
		} finally {
			TestServer.start();
		}
	}
}
