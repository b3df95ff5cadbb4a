/*
 * Robolectric tests that press the launched activity's share button and then its tecent button,
 * checking the toasts and dialogs that follow. The first press is expected to report a successful
 * bind, and a later press to open the write dialog. Each send types text into that dialog, presses
 * send and then checks what landed in OpenPlatform.POSTS.
 */
package com.zalrorix.portals_package251;

import static com.zalrorix.portals_package251.MainActivityTest.assertToast;
import static com.zalrorix.portals_package251.MainActivityTest.click;
import static com.zalrorix.portals_package251.MainActivityTest.id;
import static com.zalrorix.portals_package251.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.weibo.OpenPlatform;
import com.zalrorix.b2b.menhu3.ui.view.WriteContentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TencentTest {

	/**
	 * JUnit makes a new instance for each test method, so each test launches its own activity.
	 */
	private final MainActivity activity = launch();

	/** the share dialog's Tencent button */
	private Dialog clickTecent() {
		click(activity, "share");
		click(ShadowDialog.getLatestDialog(), "tecent");
		return ShadowDialog.getLatestDialog();
	}

	/** sends from the write dialog, then waits for the worker thread's toast */
	private void send(String content) throws InterruptedException {
		Dialog write = clickTecent();
		((EditText) write.findViewById(id(activity, "content", "id"))).setText(content);
		int toasts = ShadowToast.shownToastCount();
		click(write, "send");
		// Runs at most 500 rounds of 10 ms, about five seconds, and stops as soon as a new toast
		// appears. Idling the main looper lets toasts posted from elsewhere show.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void signInKeepsTheAuthorization() {
		clickTecent();
		assertToast("tecent_bundle_succ");
		assertTrue(clickTecent() instanceof WriteContentDialog);
	}

	@Test
	public void textArrivesAndEmptyTextFails() throws Exception {
		// Signs in first, so the clickTecent inside send opens the write dialog.
		clickTecent();
		// POSTS is static and outlives each test, so clearing it makes index 0 this test's post.
		OpenPlatform.POSTS.clear();
		send("腾讯微博");
		assertToast("tecent_send_succ");
		assertEquals("腾讯微博", OpenPlatform.POSTS.get(0).getString("text"));
		send("");
		assertToast("tecent_send_fail");
		// addText rejects empty content with ret 1 before adding anything, so the list keeps only
		// the first post.
		assertEquals(1, OpenPlatform.POSTS.size());
	}
}
