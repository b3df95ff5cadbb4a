/*
 * Lets the user take a photo or choose one from the gallery, cropping it first when the zoom box
 * is checked, and shows the resulting bitmap once BasePhotoActivity reports a result.
 */
package com.zalrorix.portals_package251;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zalrorix.b2b.menhu3.ui.activity.BasePhotoActivity;

/**
 * 拍照或从相册选择图片，可先裁剪
 */
public class PhotoActivity extends BasePhotoActivity {

	private CheckBox zoomBox;
	private ImageView imageView;

	@Override
	protected void initViews() {
		setContentView(resourceUtil.getLayoutId("photo"));
		zoomBox = findViewById(resourceUtil.getId("zoom"));
		imageView = findViewById(resourceUtil.getId("image"));
	}

	@Override
	protected void initWidgetActions() {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == resourceUtil.getId("camera")) {
					cameraPhotoListener();
				} else {
					// Every other click, in practice the gallery button, goes to the gallery
					// picker.
					localPhotoListener();
				}
			}
		};
		findViewById(resourceUtil.getId("camera")).setOnClickListener(listener);
		findViewById(resourceUtil.getId("gallery")).setOnClickListener(listener);
	}

	@Override
	protected boolean isZoomPhoto() {
		return zoomBox.isChecked();
	}

	@Override
	protected void onActivityForResult() {
		// The tests see the compressed picture or the cropped one arrive here.
		imageView.setImageBitmap(getBitmap());
	}
}
