/*
 * Finishes at once without a layout. When another activity already roots the task, the launch
 * intent's action is saved under a preference key; otherwise LoginActivity is started in a new
 * task.
 */
package com.altanor.carelink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.altanor.carelink.util.SharedPreferenceUtil;

public class NotificationActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// App already running: hand the action over to it; otherwise start the app from login
		if(!isTaskRoot() ) {
			Intent intent = getIntent();
			// A null intent or null action saves nothing.
			if (intent != null && intent.getAction() != null) {
				SharedPreferenceUtil.setStringPref(getApplicationContext(),
						"inapp_set_fragment_action", intent.getAction());
			}
		} else {
			Intent startAppIntent = new Intent(getApplicationContext(), LoginActivity.class);
			startAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(startAppIntent);

		}

		finish();
	}

}
