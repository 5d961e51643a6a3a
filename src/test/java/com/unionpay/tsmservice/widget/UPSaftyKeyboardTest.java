/*
 * Checks that callbacks arrive only once the main looper is idled and that hide dismisses the
 * panel and then releases it. Also checks that editor ids are stored even with no listener and
 * that the handler callback refuses an unknown message code. Each test uses a fresh activity whose
 * decor view is the popup parent.
 */
package com.unionpay.tsmservice.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UPSaftyKeyboardTest {

	private View parent;
	private UPSaftyKeyboard keyboard;
	private final List<String> events = new ArrayList<>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		parent = activity.getWindow().getDecorView();
		keyboard = new UPSaftyKeyboard(activity);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showCallsOnShowOnTheMainThread() {
		keyboard.setOnShowListener(() ->
				events.add("shown main=" + (Looper.myLooper() == Looper.getMainLooper())));
		keyboard.show(parent);
		assertTrue(keyboard.panel.isShowing());
		// Nothing is recorded yet, because onShow is queued as message 0 and has not run.
		assertTrue(events.isEmpty());
		idle();
		assertEquals(List.of("shown main=true"), events);
	}

	@Test
	public void hideCallsOnHideThenReleasesThePanel() {
		// Records whether the panel is still set when onHide runs, which shows that release
		// happens after the listener.
		keyboard.setOnHideListener(() -> events.add("hidden panel=" + (keyboard.panel != null)));
		keyboard.show(parent);
		idle();
		PopupWindow first = keyboard.panel;
		keyboard.hide();
		idle();
		assertEquals(List.of("hidden panel=true"), events);
		assertFalse(first.isShowing());
		assertNull(keyboard.panel);

		// After release, show must build a new PopupWindow instead of reusing the dismissed one.
		keyboard.show(parent);
		assertNotSame(first, keyboard.panel);
		assertTrue(keyboard.panel.isShowing());
	}

	@Test
	public void changeEditorPassesTheIdAndKeepsIt() {
		List<Integer> editors = new ArrayList<>();
		keyboard.setOnEditorChangedListener(editors::add);
		keyboard.changeEditor(7);
		idle();
		assertEquals(List.of(7), editors);
		assertEquals(7, keyboard.currentEditor);

		// A null listener must not stop the new editor id from being stored.
		keyboard.setOnEditorChangedListener(null);
		keyboard.changeEditor(4);
		idle();
		assertEquals(4, keyboard.currentEditor);
	}

	@Test
	public void jobsWithoutListenersStillReleaseThePanel() {
		keyboard.show(parent);
		keyboard.changeEditor(3);
		idle();
		assertNotNull(keyboard.panel);
		keyboard.hide();
		idle();
		assertNull(keyboard.panel);
	}

	@Test
	public void unknownCodeIsLeftToTheHandler() {
		Message msg = Message.obtain();
		msg.what = 3;
		// Returning false lets the Handler fall back to its own handleMessage for an unhandled
		// code such as 3.
		assertFalse(new UPSaftyKeyboardHandlerCallback(keyboard).handleMessage(msg));
	}
}
