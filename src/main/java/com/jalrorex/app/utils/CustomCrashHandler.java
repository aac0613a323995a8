/*
 * Installs itself as the default uncaught-exception handler and remembers the handler it replaces.
 * On a crash it writes the stack trace to a fresh file in FileUtil's log folder, then passes the
 * exception to that earlier handler.
 */
package com.jalrorex.app.utils;

import android.content.Context;
import android.util.Log;

import com.zalroro.common.util.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception to the app's log folder, then lets the default handler end the
 * process.
 */
public class CustomCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * A single instance keeps defaultHandler in one place.
     */
    private static final CustomCrashHandler INSTANCE = new CustomCrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CustomCrashHandler getInstance() {
        return INSTANCE;
    }

    public void setCustomCrashHanler(Context context) {
        // Installing twice would record this handler as its own default, so it would call itself
        // on every crash. The check skips a repeat call.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(FileUtil.getInstance().getDirPath(FileUtil.LOG_DIR));
            // One file per crash, named by the millisecond clock.
            PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")));
            ex.printStackTrace(out);
            out.close();
        } catch (Exception e) {
            Log.e("CustomCrashHandler", "cannot write the crash log", e);
        }
        // With no earlier handler, nothing more is done after the log.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
