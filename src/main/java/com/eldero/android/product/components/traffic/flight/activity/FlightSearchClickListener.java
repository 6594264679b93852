/*
 * Click listener that hides the soft keyboard for the clicked view's window and then asks the
 * FlightSearch screen to open its date picker; FlightSearch must be a Context, because its
 * getSystemService supplies the keyboard manager.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

//////////////////////////////////////////////////////////////
//点击时隐藏软键盘，再调用FlightSearch的showDatePicker
//////////////////////////////////////////////////////////////
class FlightSearchClickListener implements OnClickListener{
	final FlightSearch search;
	
	FlightSearchClickListener(FlightSearch search) {
		this.search = search;
	}

	@Override
	public void onClick(View v) {
    	// Hides the soft keyboard before the picker opens.
    	InputMethodManager imm = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE); 
    	imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		search.showDatePicker();
	}
	
}
