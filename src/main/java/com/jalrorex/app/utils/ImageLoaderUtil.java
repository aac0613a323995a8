/*
 * Loads an image by URI into an ImageView through Universal Image Loader, caching it in memory and
 * on disk.
 */
package com.jalrorex.app.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalrorex.app.R;

public class ImageLoaderUtil {

	/**
	 * 在缓存任务列表中根据URI读取/下载图像并填充到ImageView中
	 * @param uri
	 * @param iv
	 */
	public static void displayImage(String uri,ImageView iv){
		// One default_shade drawable covers loading, an empty URI and a failed load; ImageLoader
		// must already be initialised when this runs.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_shade)		//加载过程中显示的占位图像
		.showImageForEmptyUri(R.drawable.default_shade)
		.showImageOnFail(R.drawable.default_shade)
		.cacheInMemory()
		.cacheOnDisc()									//图像缓存到磁盘
		.build();

		ImageLoader.getInstance().displayImage(uri, iv,options); 
	}
}
