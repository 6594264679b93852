/*
 * Waits a fixed time after the splash layout appears. It then starts the activity whose class name
 * is in the fragment's arguments and finishes the host. The timer runs only while the fragment is
 * resumed, so returning to the screen starts a full new wait. If the host's update dialog is open
 * when the timer fires, run waits for the dialog to close and then runs again from onDismiss.
 */
package com.eldero.android.product.components.base.splash.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.product.application.control.activity.SplashActivity;
import com.eldero.android.zhjh.R;

/**
 * Shows the splash picture, then opens the activity named by the argument targetActivity and
 * closes the splash. While the update offer shows, it waits until the offer is answered.
 */
public class SplashFragment extends Fragment implements Runnable, DialogInterface.OnDismissListener {

	/**
	 * Milliseconds between resuming and moving on.
	 */
	public static final long DELAY = 2000;

	private final Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.splash_fragment, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.postDelayed(this, DELAY);
	}

	@Override
	public void onPause() {
		handler.removeCallbacks(this);
		super.onPause();
	}

	@Override
	public void run() {
		// The timer or a dismissal can fire after the fragment has left its activity, and then
		// there is nothing to start from.
		if (getActivity() == null) {
			return;
		}
		// The host must be a SplashActivity, or this cast throws.
		AlertDialog dialog = ((SplashActivity) getActivity()).dialog;
		// After dismissal isShowing is false, so the run from onDismiss goes ahead at once, with
		// no second delay.
		if (dialog != null && dialog.isShowing()) {
			dialog.setOnDismissListener(this);
			return;
		}
		try {
			// The argument must be a fully qualified class name; an unknown name ends in
			// IllegalStateException.
			Class<?> target = Class.forName(getArguments().getString("targetActivity"));
			startActivity(new Intent(getActivity(), target));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// Finishing the host removes the splash, so Back from the new screen does not return here.
		getActivity().finish();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		run();
	}
}
