/*
 * The first tier of the image cache: decoded bitmaps kept in an LRU map by url, backed by an
 * ImageSDCardCache for files. The blocking get walks memory, then the card, then the network on
 * the caller's thread. The listener form answers a memory hit on the main thread. On a miss it
 * asks the card cache, whose callback decodes the file, stores the bitmap and reports success or
 * failure. The listener is read when each callback runs, so setting it later affects gets still
 * pending.
 */
package com.jalrorex.app.engine.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

/**
 * Bitmaps kept in memory by url, over a card cache that fetches the files it lacks.
 * A get tells the listener on the main thread.
 */
public class ImageMemoryCache {

    public interface OnImageCallbackListener {
        void onPreGet(String imageUrl, View view);

        void onGetSuccess(String imageUrl, Bitmap loadedImage, View view, boolean isInCache);

        void onGetFailed(String imageUrl, Bitmap loadedImage, View view, Exception failedReason);

        void onGetNotInCache(String imageUrl, View view);
    }

    /**
     * The bound counts bitmap bytes: 4 MiB is 4,194,304 bytes, and a 640x640 ARGB_8888 bitmap
     * takes 1,638,400. Two such bitmaps fit, and a third evicts the least recently used.
     */
    private final LruCache<String, CacheObject<Bitmap>> memory = new LruCache<String, CacheObject<Bitmap>>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, CacheObject<Bitmap> value) {
            return value.getData().getByteCount();
        }
    };
    /**
     * A handler on the main looper, shared by all instances, so success callbacks can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final ImageSDCardCache sdCardCache;
    private OnImageCallbackListener listener;

    public ImageMemoryCache(ImageSDCardCache sdCardCache) {
        this.sdCardCache = sdCardCache;
    }

    public void setOnImageCallbackListener(OnImageCallbackListener listener) {
        this.listener = listener;
    }

    /** The bitmap from memory, the card or the network, or null; blocks, so run it off the main thread. */
    public CacheObject<Bitmap> get(String url) {
        CacheObject<Bitmap> cached = memory.get(url);
        if (cached == null) {
            Bitmap bitmap;
            try {
                // fetch downloads on this thread when the file is missing. A failed download and
                // an undecodable file both give null, and nothing is stored.
                bitmap = BitmapFactory.decodeFile(sdCardCache.fetch(url));
            } catch (java.io.IOException e) {
                return null;
            }
            if (bitmap == null) {
                return null;
            }
            cached = new CacheObject<Bitmap>(bitmap);
            memory.put(url, cached);
        }
        cached.used();
        return cached;
    }

    /** Loads the url's bitmap from memory, the card or the network and hands it to the listener. */
    public boolean get(final String url, View view) {
        // onPreGet and onGetNotInCache run synchronously on the caller's thread, before any
        // result.
        if (listener != null) {
            listener.onPreGet(url, view);
        }
        final CacheObject<Bitmap> inMemory = memory.get(url);
        if (inMemory != null) {
            inMemory.used();
            final View target = view;
            MAIN.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onGetSuccess(url, inMemory.getData(), target, true);
                    }
                }
            });
            // True means the answer is already posted; false means it comes later through the card
            // cache.
            return true;
        }
        if (listener != null) {
            listener.onGetNotInCache(url, view);
        }
        sdCardCache.get(url, view, new ImageSDCardCache.OnFileListener() {
            public void onFile(String imageUrl, String path, View target, Exception failure) {
                // This callback runs on the main thread, so the file is decoded there.
                Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    memory.put(imageUrl, new CacheObject<Bitmap>(bitmap));
                }
                if (listener == null) {
                    return;
                }
                if (bitmap == null) {
                    // When the file arrived but cannot be decoded there is no download exception,
                    // so one naming the path is created.
                    listener.onGetFailed(imageUrl, null, target,
                            failure != null ? failure : new Exception("cannot decode " + path));
                } else {
                    listener.onGetSuccess(imageUrl, bitmap, target, false);
                }
            }
        });
        return false;
    }
}
