// Stand-in for the Calldorado caller-ID SDK's settings screen, which cannot be had here: a plain
// screen that says so.
package com.calldorado.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Caller ID settings");
		setContentView(text);
	}
}
