/*
 * Runs the photo flow for uploads: it takes a picture with the camera or picks one from the
 * gallery, can crop it, then saves it as compressed JPEG and keeps both the bitmap and its path.
 * cameraPhotoListener and localPhotoListener start an activity with a request code, and
 * onActivityResult branches on that code. When isZoomPhoto is true, the crop request replaces the
 * rest of the work, which resumes when the crop result returns. bitmap and currentPath are shared
 * state that subclasses read in onActivityForResult. initData must run before either listener,
 * because both depend on cameraFile and the upload paths.
 */
package com.zalrorix.b2b.menhu3.ui.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.zalrorix.android.util.ImageUtil;
import com.zalrorix.android.util.LibIOUtil;
import com.zalrorix.android.util.ToastUtil;

import java.io.File;

/**
 * 上传用的图片操作类
 * 
 */
public class BasePhotoActivity extends BaseMenhuLeftRightActivity{
	
	/**
	 * Decoded from currentPath after each successful result, and recycled in onDestroy.
	 */
	protected Bitmap bitmap;
	
	protected String cameraPath;
	protected String zoomPath;
	protected String compressPath;
	/**
	 * Path of the latest stage of the image: first the camera or gallery source, then the crop
	 * output or compressed file; getUploadPath returns it.
	 */
	protected String currentPath;
	
	protected File cameraFile;
	protected File compressFile;
	
	/**
	 * Request codes that onActivityResult switches on.
	 */
	public static final int PHOTO_BY_CAMERA=1;
	public static final int PHOTO_BY_LOCAL=2;
	public static final int PHOTO_BY_ZOOM=3;
	public static final String UPLOAD_CAMERA_FILE="dns_camera_file.png";
	/**
	 * A prefix only: each pick appends the current millis and ".png", so every crop gets a new
	 * file, e.g. "dns_zoom_file123.png".
	 */
	public static final String UPLOAD_ZOOM_FILE="dns_zoom_file";
	public static final String UPLOAD_COMPRESS_FILE="dns_compress_file.png";
	
	@Override
	protected void initData() {
		LibIOUtil.getUploadPath(getApplicationContext());
		// The camera and compressed files have fixed names, so each pick reuses them.
		cameraPath=LibIOUtil.getUploadPath(getApplicationContext())+UPLOAD_CAMERA_FILE;
		compressPath=LibIOUtil.getUploadPath(getApplicationContext())+UPLOAD_COMPRESS_FILE;
		
		cameraFile=new File(cameraPath);
		compressFile=new File(compressPath);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initWidgetActions() {
		
	}
	
	
	/**
	 * 启动相机拍照并回调
	 */
	protected void cameraPhotoListener(){
		// Deletes the previous photo first, so the existence check on cameraPath in
		// onActivityResult cannot pass on a stale file.
		cleanTempFile();
		zoomPath=LibIOUtil.getUploadPath(getApplicationContext())+UPLOAD_ZOOM_FILE+System.currentTimeMillis()+".png";
		Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the full image to cameraFile instead of returning it
		// in the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		startActivityForResult(intent,PHOTO_BY_CAMERA);
	}
	
	/**
	 * 启动图片浏览从本地选择图片并回调
	 */
	protected void localPhotoListener(){
		cleanTempFile();
		zoomPath=LibIOUtil.getUploadPath(getApplicationContext())+UPLOAD_ZOOM_FILE+System.currentTimeMillis()+".png";
		Intent intent=new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent,PHOTO_BY_LOCAL);
	}
	
	/**
	 * 裁剪图片
	 */
	protected void zoomPhoto(Intent data,Uri cameraUri) {  
        // The source is the gallery result's Uri or the camera photo's media Uri; if both are
        // given, cameraUri wins because it is set last. return-data puts the square crop
        // (getOutput() pixels per side, 200 by default) into the "data" extra, which PHOTO_BY_ZOOM
        // reads.
        Intent intent = new Intent("com.android.camera.action.CROP");  
        if(data!=null){
        	intent.setData(data.getData());  
        }
        if(cameraUri!=null){
        	intent.setDataAndType(cameraUri,"image/*");
        }
        intent.putExtra("crop", "true");  
        intent.putExtra("aspectX", 1);  
        intent.putExtra("aspectY", 1);  
        intent.putExtra("outputX", getOutput()); 
        intent.putExtra("outputY", getOutput());  
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);  
        startActivityForResult(intent, PHOTO_BY_ZOOM);  
    }  
	
	
	/**
	 *清空临时文件 
	 */
	private void cleanTempFile(){
		// Does nothing until initData has set the paths.
		if(cameraPath!=null&&compressPath!=null){
			if(cameraFile!=null&&cameraFile.exists()){
				cameraFile.delete();
			}
			if(compressFile!=null&&compressFile.exists()){
				compressFile.delete();
			}
		}
	}
	
	/**
	 * 通知媒体库扫描拍照文件，并返回其在媒体库中的Uri
	 */
	private Uri cameraUri(){
		// Asks the media scanner to index the camera file so the query below can find it by
		// display name.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(cameraFile);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
		
		try {
			// Blocks the calling thread for one second to give the scan time; if the file is still
			// not indexed, the query finds no rows and null is returned.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		
		Uri systemImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver cr = getContentResolver();
        // Matches on display name; several rows can share it, so the last row is taken and column
        // 0 is read as its id.
        Cursor cursor = cr.query(systemImageUri,  
                null,  
                MediaStore.Images.Media.DISPLAY_NAME+"='"+cameraFile.getName()+"'",  
                null,
                null);
        Uri photoUriInMedia=null;
        if (cursor != null && cursor.getCount()>0) {
        	cursor.moveToLast();
            long photoId = cursor.getLong(0); 
            photoUriInMedia = ContentUris.withAppendedId(systemImageUri, photoId); 
        } 
        if (cursor != null) {
        	cursor.close();
        }
       
		return photoUriInMedia;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled results are ignored, so currentPath and bitmap keep their previous values.
		if(resultCode!=RESULT_CANCELED){
			try{
				switch (requestCode) {
					case PHOTO_BY_CAMERA:
						// The camera writes straight to cameraPath, so a missing file means the
						// capture failed; the exception ends in the toast below.
						if(LibIOUtil.isFileExist(cameraPath)==false){
							throw new Exception();
						}
						currentPath=cameraPath;
						if(isZoomPhoto()){
							zoomPhoto(null,cameraUri());
							// Returning skips compression; work resumes when the crop result
							// arrives as PHOTO_BY_ZOOM.
							return;
						}
						break;
					case PHOTO_BY_LOCAL:
						String localPath=getSelectPath(resultCode, data);
						if(localPath==null){
							throw new Exception();
						}
						currentPath=localPath;
						if(isZoomPhoto()){
							zoomPhoto(data,null);
							return;
						}
						break;
					case PHOTO_BY_ZOOM:
						Bundle extras = data.getExtras();  
						if (extras != null) {
							Bitmap photo=extras.getParcelable("data");
							// The crop bitmap is saved as compressed JPEG directly to zoomPath. If
							// extras is null, currentPath stays at the source path.
							boolean isSaveSucc=saveCompressBitmap(photo, zoomPath);
							if(isSaveSucc==false){
								throw new Exception();
							}
							currentPath=zoomPath;
						}
						break;
				}
					//获取bitmap
				bitmap=getPhotoBitmap(currentPath);
				// Crop output was already compressed above, so only camera and gallery images are
				// compressed into compressPath here.
				if(requestCode!=PHOTO_BY_ZOOM){
					boolean isSaveSucc=saveCompressBitmap(bitmap, compressPath);
					if(isSaveSucc==false){
						throw new Exception();
					}
					currentPath=compressPath;
				}
				// Runs only after every step has succeeded.
				onActivityForResult();
			}catch(Exception e){
				e.printStackTrace();
				ToastUtil.warnMessageByStr(getApplicationContext(),resourceUtil.getString("photo_fail"));
			}
		}
	}
	
	/**
	 * 获取本地图片的绝对路径
	 */
	private String getSelectPath(int resultCode, Intent data){
		String path=null;
		// Any non-OK result returns null, and the caller turns that into a failure toast.
		if (resultCode == RESULT_OK) {
			Uri uri = data.getData();
			String[] proj = {MediaStore.Images.Media.DATA};  
			// Resolves the content Uri to a file path through the DATA column of the first row.
			Cursor cursor = managedQuery(uri, proj, null, null, null); 
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
			cursor.moveToFirst();
			path = cursor.getString(column_index);  
		}
		return path;
	}

	
	/**
	 * 获取路径下对应的位图
	 */
	private Bitmap getPhotoBitmap(String path){
		return ImageUtil.getBitmapFromMedia(getApplicationContext(), path);
	}
	
	/**
	 * 压缩位图并保存
	 */
	private boolean saveCompressBitmap(Bitmap bitmap,String compressPath){
		// Encodes as JPEG whatever the extension of the target name.
		return ImageUtil.compressBitmap(bitmap, Bitmap.CompressFormat.JPEG, compressPath);
	}
	
	/**
	 * 是否需要裁剪
	 */
	protected boolean isZoomPhoto(){
		// Subclasses return true to send each picked image through the crop step.
		return false;
	}
	
	/**
	 * ui页面处理
	 */
	protected void onActivityForResult(){
		
	}
	
	/**
	 * 获取位图
	 */
	protected Bitmap getBitmap(){
		return bitmap;
	}
	
	/**
	 * 获取要上传图片的路径
	 */
	protected String getUploadPath(){
		return currentPath;
	}
	
	/**
	 * 获取裁剪输出尺寸
	 */
	protected int getOutput(){
		return 200;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			// Deletes the whole upload folder, including every zoom file, and ignores any error.
			File file=new File(LibIOUtil.getUploadPath(getApplicationContext()));
			LibIOUtil.deleteFolder(file);
		}catch(Exception e){
		}
		// Frees the pixel memory only if it has not already been recycled.
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
			}
		}
	}
	
}
