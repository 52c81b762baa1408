/*
 * Checks, through StartApp, that each of the six WeChat entry activities turns a reply into the
 * text AppActivity shows. A successful login shows what 10708 with its code and sends the user
 * back to AppActivity. Share replies and failed replies show what 10700 with a result name for
 * each error code.
 */
package com.synelia.ddz.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatReplyTest {
	private static final String[] ENTRIES = {"bh.uc", "bh.wdj", "by.uc", "by.wdj", "dda.uc", "dda.wdj"};

	@Test
	public void eachEntryHandsALoginCodeToAppActivityAndBringsItBack() throws Exception {
		Activity app = StartApp.launch();
		for (String entry : ENTRIES) {
			Activity activity = StartApp.deliver(entry + ":auth:0:CODE-" + entry);

			assertEquals(entry, "10708 CODE-" + entry, StartApp.shown(app).toString());
			assertTrue(entry, activity.isFinishing());
			// The entry must start AppActivity with exactly the single-top and reorder-to-front
			// flags, so the running instance is brought forward rather than a new one created.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(entry, AppActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(entry, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
					started.getFlags());
		}
	}

	@Test
	public void eachErrorCodeGivesItsResult() throws Exception {
		String[][] cases = {
				{"share:0", "10700 errcode_success"},
				{"share:-2", "10700 errcode_cancel"},
				{"share:-4", "10700 errcode_deny"},
				{"share:-1", "10700 errcode_unknown"},
				{"auth:-2:CODE", "10700 errcode_cancel"},
		};
		Activity app = StartApp.launch();
		// i % 6 cycles over the entries: case 4 (auth:-2) goes to dda.uc.
		for (int i = 0; i < cases.length; i++) {
			// Each case goes to another of the six copies.
			StartApp.deliver(ENTRIES[i % ENTRIES.length] + ":" + cases[i][0]);
			assertEquals(cases[i][0], cases[i][1], StartApp.shown(app).toString());
		}
		for (String entry : ENTRIES) {
			// A ban is a denial in every copy.
			StartApp.deliver(entry + ":share:-6");
			assertEquals(entry, "10700 errcode_deny", StartApp.shown(app).toString());
		}
	}
}
