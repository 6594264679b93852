/*
 * Walks the app's launch chain under Robolectric, starting from the package's launch intent. run
 * builds each activity and idles the main looper until that activity starts another one. show then
 * prints the screen's visible texts and writes a PNG of it, and the started intent becomes the
 * next screen. collect gathers the texts depth first over the views that are shown.
 * TestServer.start runs first so that screens which request data reach the stub server.
 */
package com.eldero.android.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of starting the app: opens the manifest's launcher activity, then each activity
 * that one starts, printing each screen's visible texts and saving a picture of it to
 * target/screens/. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherExample {

	@Test
	public void run() throws Exception {
		TestServer.start();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The loop ends when an activity starts nothing, or after ten screens, so a cycle of
		// activities cannot run forever.
		for (int screen = 1; intent != null && screen <= 10; screen++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Waits up to 50 rounds of 100 ms looper time, 5 seconds in all, for a screen that
			// starts its successor after a delay. It stops early once a start is queued.
			for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				Thread.sleep(20);
			}
			show(screen, activity);
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void show(int screen, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName() + texts);
		// A decor view that was never laid out reports width and height 0, and Bitmap.createBitmap
		// rejects a zero size, so both are raised to at least 1.
		int width = Math.max(root.getWidth(), 1);
		int height = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// The file name carries the screen number, so two visits to the same activity class write
		// separate files, for example 3-HomeSlideActivity.png.
		FileOutputStream out = new FileOutputStream(new File(dir,
				screen + "-" + activity.getClass().getSimpleName() + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void collect(View view, StringBuilder texts) {
		// isShown is false when the view or any ancestor is not visible, so a hidden subtree is
		// skipped whole and its texts are not printed.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
