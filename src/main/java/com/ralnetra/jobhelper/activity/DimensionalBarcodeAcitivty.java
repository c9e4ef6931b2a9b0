/*
 * Shows the activity_dimensional_barcode layout and nothing else: no views are wired and no
 * requests are sent.
 */
package com.ralnetra.jobhelper.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ralnetra.jobhelper.R;

public class DimensionalBarcodeAcitivty extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dimensional_barcode);
		
	}

}
