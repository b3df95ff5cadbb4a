/*
 * Robolectric tests of the photo flow in PhotoActivity: camera capture, camera failure, gallery
 * pick, gallery pick with crop, and removal of the upload folder on destroy. Started intents are
 * answered by hand with RESULT_OK, and pictures are 40 by 30 PNGs written by picture. Results are
 * checked on the compressed or zoom file in the upload folder and on the width of the bitmap in
 * the image view.
 */
package com.zalrorix.portals_package251;

import static com.zalrorix.portals_package251.MainActivityTest.assertToast;
import static com.zalrorix.portals_package251.MainActivityTest.click;
import static com.zalrorix.portals_package251.MainActivityTest.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.zalrorix.android.util.LibIOUtil;
import com.zalrorix.b2b.menhu3.ui.activity.BasePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

	/**
	 * JUnit builds a new instance per test, so each test gets a freshly set-up activity.
	 */
	private final ActivityController<PhotoActivity> controller = Robolectric.buildActivity(PhotoActivity.class).setup();
	private final PhotoActivity activity = controller.get();
	private final File upload = new File(LibIOUtil.getUploadPath(activity));

	/** what the started app answers with RESULT_OK */
	private Intent answer(Intent data) {
		// getNextStartedActivity removes the intent from the queue, so each call answers the next
		// request in turn.
		Intent request = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
		return request;
	}

	private static void picture(OutputStream out) throws IOException {
		try (OutputStream stream = out) {
			// The try closes the passed stream once the PNG is written.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
	}

	private void assertShown(int width) {
		ImageView image = activity.findViewById(id(activity, "image", "id"));
		assertEquals(width, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	private void assertCompressedAndShown() {
		assertTrue(new File(upload, BasePhotoActivity.UPLOAD_COMPRESS_FILE).length() > 0);
		// 40 is the width that picture draws.
		assertShown(40);
	}

	/** a picture that the media provider holds, picked in the gallery */
	private void pick() throws IOException {
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.png");
		Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		picture(activity.getContentResolver().openOutputStream(uri));
		click(activity, "gallery");
		assertEquals(Intent.ACTION_GET_CONTENT, answer(new Intent().setData(uri)).getAction());
	}

	@Test
	public void cameraPhotoIsCompressedAndShown() throws IOException {
		click(activity, "camera");
		// peek leaves the camera intent queued for answer to consume after the file is written at
		// its EXTRA_OUTPUT path.
		Intent camera = shadowOf(activity).peekNextStartedActivity();
		picture(new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		answer(new Intent());
		assertCompressedAndShown();
	}

	@Test
	public void cameraAnswerWithoutFileShowsPhotoFail() {
		click(activity, "camera");
		// No file was written at the output path, so the answer should end in the photo_fail
		// toast.
		answer(new Intent());
		assertToast("photo_fail");
	}

	@Test
	public void galleryPickIsCompressed() throws IOException {
		pick();
		assertCompressedAndShown();
	}

	@Test
	public void croppedPictureIsWrittenAsTheZoomFile() throws IOException {
		// Ticking the zoom box first makes the pick go on to a crop request.
		activity.findViewById(id(activity, "zoom", "id")).performClick();
		pick();
		// This answer consumes the crop request and returns a 200 by 200 bitmap in its data extra.
		Intent crop = answer(new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		assertEquals(200, crop.getIntExtra("outputX", 0));
		assertEquals(1, crop.getIntExtra("aspectX", 0));
		assertTrue(upload.list()[0].startsWith(BasePhotoActivity.UPLOAD_ZOOM_FILE));
		assertShown(200);
	}

	@Test
	public void destroyRemovesTheUploadFolder() throws IOException {
		// A file in the upload folder shows that destroy removes the folder together with its
		// contents.
		picture(new FileOutputStream(new File(upload, BasePhotoActivity.UPLOAD_CAMERA_FILE)));
		controller.destroy();
		assertFalse(upload.exists());
	}
}
