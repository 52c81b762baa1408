/*
 * Shows, as its whole screen, one TextView that displays the what and obj of each message posted
 * to the static myHandler, so any code holding that handler can put text on the screen.
 */
package com.synelia.ddz.uc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

/**
 * The app's start. Its screen shows the last message posted to {@link #myHandler}, such as a
 * WeChat reply from a wxapi.WXEntryActivity, as "what obj".
 */
public class AppActivity extends Activity {
	public static Handler myHandler;
	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textView = new TextView(this);
		setContentView(textView);
		// The handler runs on the main looper and is replaced on each onCreate, so it is null
		// until the activity is created and senders must read the field afterwards.
		myHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				textView.setText(msg.what + " " + msg.obj);
			}
		};
	}
}
