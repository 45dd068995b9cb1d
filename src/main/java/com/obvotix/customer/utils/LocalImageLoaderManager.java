/*
 * Scans the device's image store for JPEG and PNG files, and compresses local images into a cache
 * folder. init runs the scan on a new thread, swaps the result into the shared list and reports
 * through InitLocalImageCallBack; getAllImages hands out copies of that list. The static
 * compression methods run the work on a worker thread but wait for it to finish, so callers block
 * until every path has a result. A static map remembers the compressed file for each source path
 * until cleanCompressLocalCache empties it and deletes the folder.
 */
package com.obvotix.customer.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.obvotix.customer.data.ImageInfo;
import com.obvotix.customer.misc.AppSettings;
import com.mn.tiger.log.Logger;
import com.mn.tiger.utility.BitmapUtils;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.FileUtils;
import com.mn.tiger.utility.MD5;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LocalImageLoaderManager {

	private static Logger LOG = Logger.getLogger(LocalImageLoaderManager.class);
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static LocalImageLoaderManager instance;
	/**
	 * Holds the result of the last finished scan; init and getAllImages both lock on it.
	 */
	private final LinkedList<LocalPictureInfo> imageList = new LinkedList<LocalPictureInfo>();

	/**
	 * Maps a source file's absolute path to its compressed copy, so compressing the same file
	 * again can reuse that copy.
	 */
	private static final HashMap<String,String> compressCachePath=new HashMap<String,String>();


	private LocalImageLoaderManager() {

	}

	public static LocalImageLoaderManager getInstance() {
		if (instance == null) {
			instance = new LocalImageLoaderManager();
		}
		return instance;
	}

	public void init(final Activity act,final InitLocalImageCallBack callBack) {
		Thread initThread = new Thread(){
			@Override
			public void run() {
				// onStart fires only while the list is empty, so a rescan after a filled scan goes
				// straight to onComplate.
				if(callBack!=null&&imageList.size()<=0){
					callBack.onStart();
				}
				LinkedList<LocalPictureInfo> temp = new LinkedList<LocalPictureInfo>();
				ContentResolver mContentResolver = act.getContentResolver();
				// Asks only for JPEG and PNG mime types, with the newest ids first.
				Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA }, "mime_type=? OR mime_type=?",
								new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media._ID + " DESC");

				while (mCursor.moveToNext()) {
					// 获取图片的路径
					String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
					File parentFile = new File(path).getParentFile();
					if(parentFile==null){
						continue ;
					}
					String dirPath = parentFile.getAbsolutePath();
					// Skips images whose folder path contains ".wbadcache" and also ends in "/0"
					// or "/1"; for example ".../a.wbadcache/0" is skipped and ".../a.wbadcache/2"
					// is kept.
					if (!dirPath.contains(".wbadcache") || (!dirPath.endsWith("/0") && !dirPath.endsWith("/1"))) {
						// The extension check is case-sensitive, so "IMG.JPG" is left out even
						// though its mime type matched.
						if ((path.endsWith(".jpg"))|| (path.endsWith(".png"))|| (path.endsWith(".jpeg"))) {
							ImageInfo imageInfo = new ImageInfo();
							imageInfo.setPicUrl(path);
							LocalPictureInfo localPictureInfo = new LocalPictureInfo();
							localPictureInfo.setImageInfo(imageInfo);
							temp.add(localPictureInfo);
						}
					}
				}
				mCursor.close();
				// The old list stays in place until the scan finishes, then it is replaced in one
				// step that readers of getAllImages can't see half done.
				synchronized (imageList) {
					imageList.clear();
					imageList.addAll(temp);
				}
				temp.clear();
				if(callBack!=null){
					// The callback runs on the scan thread, not on the thread that called init.
					callBack.onComplate();
				}
			}
		};
		initThread.start();
	}

	public interface InitLocalImageCallBack{
		public void onStart();
		public void onComplate();
	}

	/**
	 * Returns a copy of the images that the last finished scan found.
	 */
	public LinkedList<LocalPictureInfo> getAllImages() {
		synchronized (imageList) {
			return new LinkedList<LocalPictureInfo>(imageList);
		}
	}


	/**
	 * Accepts the same three lowercase extensions as the scan.
	 */
	FilenameFilter mFilenameFilter =new FilenameFilter() {
		@Override
		public boolean accept(File dir, String filename) {
			if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg")) {
				return true;
			}
			return false;
		}
	};



	/**
	 * Creates the folder first, so callers can write into the returned path.
	 */
	public static String getCacheImagDir(){
		FileUtils.createDir(AppSettings.CACHE_IMAGE_FOLDER);
		return AppSettings.CACHE_IMAGE_FOLDER;
	}

	/**
	 * 清理压缩缓存
	 */
	public static void cleanCompressLocalCache(){
		compressCachePath.clear();
		FileUtils.deleteFile(AppSettings.CACHE_IMAGE_FOLDER);
	}


	/**
	 * 压缩图片
	 * @param context
	 * @param localImgPath 图片路径
	 * @param compressSize 图片压缩大小(KB)
	 * @return
	 */
	public static String getCompressLocalImage(final Context context,final String localImgPath,final int compressSize){
		// A null or empty path returns "" without any compression.
		if(TextUtils.isEmpty(localImgPath)){
			return "";
		}
		List<String> localImageList=new ArrayList<String>();
		localImageList.add(localImgPath);

		List<String> compressImage=getCompressLocalImageList(context,localImageList,compressSize);
		// One input path gives exactly one output path, so index 0 is the result for localImgPath.
		return compressImage.get(0);
	}


	/**
	 * 压缩图片列表
	 * @param context
	 * @param localImgList
	 * @param compressSize 图片压缩大小(KB)
	 * @return
	 */
	public static List<String> getCompressLocalImageList(final Context context,final List<String> localImgList,final int compressSize){
		// A null or empty input returns null, not an empty list.
		if(localImgList==null||localImgList.size()<=0){
			LOG.d("-----> compress image size is 0.");
			return null;
		}

		// The worker thread adds exactly one path per input, in input order: the original, a
		// cached copy or a new compressed file.
		final List<String> list=Collections.synchronizedList(new ArrayList<String>());
		LOG.d("-----> start compress image."+localImgList.size());
		Thread compressThread = new Thread(){
			@Override
			public void run() {
				for(int i=0;i<localImgList.size();i++){//压缩图片
					File localImageFile = new File(localImgList.get(i));
					LOG.d("-----> compress image."+localImgList.get(i));
					// The size is counted in whole KB, rounded down: a 1500-byte file counts as 1
					// KB, and with compressSize 100 its own path is returned. A missing file has
					// length 0 and also passes through unchanged.
					int imgSize=(int)(localImageFile.length()/1024);
					if(imgSize<compressSize){
						list.add(localImageFile.getAbsolutePath());
					}else{
						String cachePath=compressCachePath.get(localImageFile.getAbsolutePath());
						// A cached copy is used only while its file still exists, for example not
						// after cleanCompressLocalCache.
						if(!TextUtils.isEmpty(cachePath)&& new File(cachePath).exists() ){
							list.add(cachePath);
						}else{
							// The image is decoded with sampling toward 480x800; if decoding
							// fails, the original path is used.
							Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(localImageFile.getAbsolutePath(), 480, 800);
							if (bitmap == null) {
								list.add(localImageFile.getAbsolutePath());
								continue;
							}
							Matrix matrix = new Matrix();
							// The bitmap is rotated by the angle getPicOrientation returns for the
							// file before it is saved.
							matrix.setRotate(DisplayUtils.getPicOrientation(localImageFile.getAbsolutePath()));
							bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
							// The file name combines an MD5 hex of the source path with the
							// current millis, so each new compression writes a new file.
							String savePath = getCacheImagDir() + File.separator + getEncodeName(localImageFile.getAbsolutePath());
							boolean isSuccess = BitmapUtils.saveBitmapToFile(bitmap, savePath);
							// If the save fails, the original path is used and nothing is cached.
							if (isSuccess) {
								list.add(savePath);
								compressCachePath.put(localImageFile.getAbsolutePath(),savePath);
							} else {
								list.add(localImageFile.getAbsolutePath());
							}
						}
					}
				}
			}
		};
		compressThread.start();
		try {
			// join makes the call synchronous: the caller waits until the worker has handled every
			// path.
			compressThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
			// This restores the interrupt flag and returns a copy of the paths collected so far,
			// which may be fewer than the inputs.
			Thread.currentThread().interrupt();
			return new ArrayList<String>(list);
		}
		return list;
	}

	/**
	 * Example result: the hex digest of the path, then "_", the current millis and ".jpg". If
	 * hashing throws, the name is just "_<millis>.jpg".
	 */
	private static String getEncodeName(String path) {
		String name = "";
		try {
			name += MD5.toHexString(path.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		name += "_"+System.currentTimeMillis()+".jpg";
		return name;
	}

}
