/*
 * Robolectric tests of Sina Weibo sharing: each test first signs in through the share dialog, then
 * posts from SendActivity and checks the toast and the posts that StatusesAPI.POSTS records. The
 * cases are the share dialog's prefilled default text, two texts in a row, empty text, a missing
 * picture file, a blank and a real picture URL, a local picture upload, and a token revocation
 * sent to a local HTTP server.
 */
package com.zalrorix.portals_package251;

import static com.zalrorix.portals_package251.MainActivityTest.assertToast;
import static com.zalrorix.portals_package251.MainActivityTest.click;
import static com.zalrorix.portals_package251.MainActivityTest.id;
import static com.zalrorix.portals_package251.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;
import com.zalrorix.share.sina.api.RevokeAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SinaTest {

	private SendActivity send;

	@Before
	public void signIn() {
		// POSTS is static, so it is cleared to keep posts from earlier tests out.
		StatusesAPI.POSTS.clear();
		MainActivity main = launch();
		click(main, "share");
		click(ShadowDialog.getLatestDialog(), "sina");
		// With no saved token, the sina button signs in instead of opening the write dialog, and
		// this toast confirms it.
		assertToast("sina_bundle_succ");
		send = Robolectric.setupActivity(SendActivity.class);
	}

	private void send(String content, String pic, String button) {
		((EditText) send.findViewById(id(send, "content", "id"))).setText(content);
		((EditText) send.findViewById(id(send, "pic", "id"))).setText(pic);
		// Resetting toasts means assertToast and assertNull see only what this click produced.
		ShadowToast.reset();
		click(send, button);
	}

	private JSONObject lastPost() {
		return StatusesAPI.POSTS.get(StatusesAPI.POSTS.size() - 1);
	}

	@Test
	public void signedInShareButtonOpensTheWriteDialogAndPostsTheDefaultContent() throws Exception {
		MainActivity main = launch();
		click(main, "share");
		// Already signed in by the Before step, so the sina button now opens the write dialog.
		click(ShadowDialog.getLatestDialog(), "sina");
		Dialog write = ShadowDialog.getLatestDialog();
		String content = main.getString(id(main, "share_content", "string"));
		assertEquals(content, ((EditText) write.findViewById(id(main, "content", "id"))).getText().toString());
		click(write, "send");
		assertToast("sina_send_succ");
		assertEquals(content, lastPost().getString("text"));
	}

	@Test
	public void textsArrive() throws Exception {
		send("第一条", "", "send_text");
		send("第二条", "", "send_text");
		// Only the latest toast is checked, which is the second post's.
		assertToast("sina_send_succ");
		assertEquals(2, StatusesAPI.POSTS.size());
		assertEquals("第一条", StatusesAPI.POSTS.get(0).getString("text"));
		assertEquals("第二条", lastPost().getString("text"));
	}

	@Test
	public void emptyTextAndMissingPictureFail() {
		send("", "", "send_text");
		assertToast("sina_send_fail");
		// A path that does not exist fails the same way as empty text, and neither adds a post.
		send("图", "/no/such.png", "send_upload");
		assertToast("sina_send_fail");
		assertTrue(StatusesAPI.POSTS.isEmpty());
	}

	@Test
	public void blankPictureUrlPostsNothingAndAUrlIsPosted() throws Exception {
		send("网络图片", " ", "send_url");
		// A blank URL produces no toast at all, not a failure toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(StatusesAPI.POSTS.isEmpty());
		send("网络图片", "http://example.com/a.png", "send_url");
		assertToast("sina_send_succ");
		assertEquals("http://example.com/a.png", lastPost().getString("pic"));
	}

	@Test
	public void localPictureIsUploaded() throws Exception {
		File picture = new File(send.getCacheDir(), "a.png");
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		send("本地图片", picture.getPath(), "send_upload");
		assertToast("sina_send_succ");
		assertEquals(picture.getPath(), lastPost().getString("pic"));
	}

	@Test
	public void revokePostsTheTokenAndHandsOnTheAnswer() throws Exception {
		BlockingQueue<String> queries = new ArrayBlockingQueue<>(1), answers = new ArrayBlockingQueue<>(1);
		// Port 0 lets the system pick a free port, which is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/oauth2/revokeoauth2", exchange -> {
			queries.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery());
			byte[] body = "{\"result\":\"true\"}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// https goes to this server in place of the endpoint
		int port = server.getAddress().getPort();
		// The factory can be set only once per JVM; other protocols get null, which keeps their
		// default handlers.
		URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				// getFile keeps the path and query, so the request reaches the same path on the
				// local server over plain http.
				return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
			}
		});
		try {
			new RevokeAPI(new Oauth2AccessToken("token1", "60")).revokeOauth2(send, new RequestListener() {
				public void onComplete(String response) {
					answers.add(response);
				}

				public void onError(WeiboException e) {
				}

				public void onIOException(IOException e) {
				}
			});
			// The answer may come on another thread, so it is awaited for up to 10 seconds.
			assertEquals("{\"result\":\"true\"}", answers.poll(10, TimeUnit.SECONDS));
			// The handler queues the request before replying, so the query is already there once
			// the answer has arrived and no wait is needed.
			assertEquals("POST access_token=token1", queries.poll());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
