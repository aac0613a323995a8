/*
 * The second tier of the image cache: it maps each url to a downloaded file and fetches misses
 * over HTTP. The map is filled by downloads and by ImageCache.initData and is used from worker and
 * main threads, hence the concurrent map. A lookup checks the map and that the file still exists,
 * and only then downloads. Callbacks always reach the listener through the main-thread handler,
 * whether the file was found or fetched.
 */
package com.jalrorex.app.engine.image;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zalroro.common.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images kept as files on the SD card, by url. A miss is downloaded on a worker thread.
 */
public class ImageSDCardCache {
    /**
     * One fixed pool is shared by every instance, so downloads from all caches queue together.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(ImageCacheUtils.getDefaultThreadPoolSize(4));
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Package-visible so that ImageCache can load and save it. A ConcurrentHashMap rejects null
     * urls and paths with a NullPointerException.
     */
    final Map<String, CacheObject<String>> files = new ConcurrentHashMap<String, CacheObject<String>>();
    private String cacheFolder;

    /** Called on the main thread when a file is ready; path is null when the download failed. */
    interface OnFileListener {
        void onFile(String url, String path, View view, Exception failure);
    }

    /** The local file of the url, or null when it is not on the card. */
    public CacheObject<String> get(String url) {
        CacheObject<String> cached = files.get(url);
        if (cached == null) {
            return null;
        }
        // A file deleted outside the cache drops its entry, so the next fetch downloads it again.
        if (!new File(cached.getData()).exists()) {
            files.remove(url);
            return null;
        }
        cached.used();
        return cached;
    }

    /** Makes sure the url's file is on the card, downloading it when it is not. */
    public void get(String url, View view) {
        get(url, view, null);
    }

    /**
     * With a null listener this only fills the card. A hit is still answered by a post, so the
     * listener never runs inside this call.
     */
    void get(final String url, final View view, final OnFileListener listener) {
        CacheObject<String> cached = get(url);
        if (cached != null) {
            if (listener != null) {
                final String path = cached.getData();
                MAIN.post(new Runnable() {
                    public void run() {
                        listener.onFile(url, path, view, null);
                    }
                });
            }
            return;
        }
        EXECUTOR.execute(new Runnable() {
            public void run() {
                String path = null;
                Exception failure = null;
                try {
                    path = fetch(url);
                } catch (IOException e) {
                    // An IOException reaches the listener as the failure, with a null path.
                    failure = e;
                }
                if (listener != null) {
                    final String result = path;
                    final Exception error = failure;
                    MAIN.post(new Runnable() {
                        public void run() {
                            listener.onFile(url, result, view, error);
                        }
                    });
                }
            }
        });
    }

    /** The url's local file, downloaded first when it is not on the card; blocks the caller. */
    String fetch(String url) throws IOException {
        CacheObject<String> cached = get(url);
        if (cached != null) {
            return cached.getData();
        }
        String path = download(url);
        // The entry is added only after the download completes, so a failed download leaves no
        // entry.
        files.put(url, new CacheObject<String>(path));
        return path;
    }

    private String download(String url) throws IOException {
        if (cacheFolder == null) {
            cacheFolder = FileUtil.getInstance().getDirPath(FileUtil.USER_PIC_DIR) + File.separator + "cache";
        }
        File dir = new File(cacheFolder);
        dir.mkdirs();
        // The name is the url's hash in hex plus its length; for example, "a" gives 61_1. An
        // existing file of that name is overwritten.
        File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 fails with an IOException before the file is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                // Output is closed before input, and disconnect always releases the connection.
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
        return file.getAbsolutePath();
    }
}
