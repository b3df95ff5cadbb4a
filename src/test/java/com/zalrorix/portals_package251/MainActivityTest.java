/*
 * Robolectric checks of the launch screen, plus the static helpers that PhotoActivityTest and
 * SinaTest import: launching as the launcher would, clicking a view by resource name, resolving
 * ids, and comparing the latest toast with a named string. The tests show the four buttons, the
 * write dialog opening with its title and closing on send, and the slide animations both when
 * PhotoActivity starts and when the screen finishes.
 */
package com.zalrorix.portals_package251;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** the app as its launcher starts it */
	static MainActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails if the manifest's launcher entry is not MainActivity.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the views are laid out and shown.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static void click(Activity activity, String id) {
		// performClick returns true only when a click listener is set, so an unwired button fails
		// here.
		assertTrue(activity.findViewById(id(activity, id, "id")).performClick());
	}

	static void click(Dialog dialog, String id) {
		assertTrue(dialog.findViewById(id(dialog.getContext(), id, "id")).performClick());
	}

	static int id(Context context, String name, String type) {
		// Same lookup that ResourceUtil makes; 0 means no such resource.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	static void assertToast(String name) {
		Context context = RuntimeEnvironment.getApplication();
		// Only the latest toast is compared, so earlier toasts do not matter.
		assertEquals(context.getString(id(context, name, "string")), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startShowsTheButtons() {
		MainActivity activity = launch();
		for (String button : new String[] { "share", "write", "photo", "send" }) {
			assertTrue(activity.findViewById(id(activity, button, "id")).isShown());
		}
	}

	@Test
	public void writeButtonOpensTheWriteDialogAndSendClosesIt() {
		MainActivity activity = launch();
		click(activity, "write");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView title = dialog.findViewById(id(activity, "title", "id"));
		assertEquals(activity.getString(id(activity, "write_content_title", "string")), title.getText().toString());
		click(dialog, "send");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void photoButtonSlidesToPhotoActivityAndFinishSlidesBack() {
		MainActivity activity = launch();
		ShadowActivity shadow = shadowOf(activity);
		click(activity, "photo");
		assertEquals(PhotoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// These are the transition animations pending right after the photo button starts
		// PhotoActivity.
		assertEquals(id(activity, "push_left_in", "anim"), shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(id(activity, "push_left_out", "anim"), shadow.getPendingTransitionExitAnimationResourceId());
		activity.finish();
		// After finish, the pending transition is expected to be the return pair instead.
		assertEquals(id(activity, "press_on_in", "anim"), shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(id(activity, "right_out", "anim"), shadow.getPendingTransitionExitAnimationResourceId());
	}
}
