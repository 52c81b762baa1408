/*
 * Drives the app under Robolectric. launch resolves and starts the launcher activity. deliver
 * fakes one WeChat reply by packing an SDK response into an intent and starting the entry activity
 * that the intent names. shown reads the text of the first child view. Replies are handled in the
 * order given, each after the main looper idles, so the screen shows the latest result.
 */
package com.synelia.ddz.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as the launcher does: {@code mvn -q test -Dtest=StartApp}.
 * With {@code -Dreply=ENTRY:KIND:ERRCODE[:CODE],...} it then plays WeChat's part and hands each
 * reply, in order, to the WXEntryActivity of ENTRY (bh.uc ... dda.wdj); KIND is {@code auth}
 * (a login, with its auth code) or {@code share}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity app = launch();
		System.out.println("started: " + app.getClass().getName());
		System.out.println("screen: \"" + shown(app) + "\"");
		// When the property is unset, split yields one empty string, which is skipped, so no reply
		// is sent; empty items between commas are skipped too.
		for (String reply : System.getProperty("reply", "").split(",")) {
			if (reply.isEmpty()) {
				continue;
			}
			Activity entry = deliver(reply);
			System.out.println(reply + " -> screen: \"" + shown(app) + "\", started: "
					+ shadowOf(entry).getNextStartedActivity());
		}
	}

	/** Starts the activity that the package manager resolves as the app's launcher. */
	public static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts, with the intent, the activity that it names, as Android does. */
	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs the activity through create, start and resume, so onCreate has run and any
		// handler it sets is in place before this returns.
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** What the activity's screen shows: the text of its one view. */
	public static CharSequence shown(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Assumes the content view's first child is a TextView, as AppActivity sets up; any other
		// layout throws ClassCastException.
		return ((TextView) content.getChildAt(0)).getText();
	}

	/**
	 * Plays WeChat's part for one reply ENTRY:KIND:ERRCODE[:CODE]: builds its intent through the
	 * SDK's own channel, starts the entry activity with it and runs the main looper. Returns the
	 * entry activity; the intent that it started waits in its shadow's started activities.
	 */
	public static Activity deliver(String reply) throws ClassNotFoundException {
		String[] parts = reply.split(":");
		BaseResp resp;
		if (parts[1].equals("auth")) {
			SendAuth.Resp auth = new SendAuth.Resp();
			// Without a fourth part, as in bh.uc:auth:0, the code stays null.
			auth.code = parts.length > 3 ? parts[3] : null;
			resp = auth;
		} else if (parts[1].equals("share")) {
			resp = new SendMessageToWX.Resp();
		} else {
			throw new IllegalArgumentException("unknown reply kind: " + parts[1]);
		}
		// A missing errcode part throws ArrayIndexOutOfBoundsException and a non-number throws
		// NumberFormatException, both before anything is sent.
		resp.errCode = Integer.parseInt(parts[2]);

		Application application = RuntimeEnvironment.getApplication();
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = application.getPackageName();
		// For example, entry dda.wdj gives com.synelia.dda.wdj.wxapi.WXEntryActivity.
		args.targetClassName = "com.synelia." + parts[0] + ".wxapi.WXEntryActivity";
		args.bundle = new Bundle();
		resp.toBundle(args.bundle);
		MMessageActV2.send(application, args);
		// Robolectric records the started intent instead of starting an activity, so the intent is
		// taken back from the application's shadow.
		Intent intent = shadowOf(application).getNextStartedActivity();
		// WeChat adds its token, which handleIntent checks.
		intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");

		Activity activity = start(intent);
		// Runs messages waiting on the main looper, such as those posted to AppActivity.myHandler,
		// so the screen is updated before the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}
