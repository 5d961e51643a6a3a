/*
 * Runs the keyboard once through show, two editor changes and hide, printing each listener call.
 * The main looper is drained after every step, because the keyboard delivers its callbacks as
 * queued messages and nothing would print otherwise.
 */
package com.unionpay.tsmservice.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Example run of the safety keyboard: mvn -B test -Dtest=UPSaftyKeyboardExample */
@RunWith(RobolectricTestRunner.class)
public class UPSaftyKeyboardExample {

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UPSaftyKeyboard keyboard = new UPSaftyKeyboard(activity);
		keyboard.setOnShowListener(() -> System.out.println("keyboard shown"));
		keyboard.setOnEditorChangedListener(editor -> System.out.println("active editor: " + editor));
		keyboard.setOnHideListener(() -> System.out.println("keyboard hidden"));

		keyboard.show(activity.getWindow().getDecorView());
		idle();
		keyboard.changeEditor(1);
		idle();
		keyboard.changeEditor(2);
		idle();
		keyboard.hide();
		idle();
	}

	/**
	 * Runs the messages queued on the Robolectric main looper, which this test thread shares.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
