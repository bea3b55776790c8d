package com.fw.gps.aikashenghuo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fw.gps.aikashenghuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the tracker server stand-in and the launcher screen under Robolectric, which plays
 * Android's part. Prints what the screen shows; with -Dname= and -Dpass= (and -Dby=device) it logs
 * in, then opens the two screens from the launcher's buttons and prints them too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServerScreens {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("name");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		print(login);
		if (name == null)
			return;
		// The password defaults to the empty string, and only by=device turns the third argument
		// to true.
		login = login(name, System.getProperty("pass", ""), "device".equals(System.getProperty("by")));
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		print(login);
		// Without the layout that holds the launcher buttons, clicking them would find no started
		// intent, so the run ends here.
		if (!login.findViewById(R.id.layout_screens).isShown())
			return;
		for (int button : new int[]{R.id.button_deviceinfo, R.id.button_setting}) {
			login.findViewById(button).performClick();
			// Pops the intent that this click recorded, so each loop pass reads only its own
			// button's start.
			Intent intent = shadowOf(login).getNextStartedActivity();
			// asSubclass throws ClassCastException if the named class is not an Activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity screen = Robolectric.buildActivity(type, intent).setup().get();
			// A condition that never holds makes idleUntil run its whole course instead of
			// stopping early, so work the new screen posted can land before it is printed.
			idleUntil(() -> false);
			print(screen);
		}
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "");
	}

	/**
	 * Recurses depth-first and adds two spaces of indent per level. A hidden view ends the walk
	 * for its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (!view.isShown())
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Only an EditText shows its hint, and only when it has one.
			String hint = view instanceof EditText && text.getHint() != null ? " (" + text.getHint() + ")" : "";
			// An empty TextView without a hint prints nothing.
			if (text.getText().length() > 0 || hint.length() > 0)
				System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText() + hint);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				print(group.getChildAt(i), indent + "  ");
		}
	}
}
