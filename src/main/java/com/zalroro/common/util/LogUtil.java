/*
 * Each level method (v, d, i, w, e) checks enableLog and the logLevel threshold. It then writes to
 * the Android log, prefixed with the caller's location from getFunctionName, and passes the same
 * message to println for the file. println takes a stream from getPrintStream, which keeps one
 * append-mode file per UTC day in FileUtil's log folder and, whenever it opens a file, deletes
 * older ones. Both methods are synchronized on the class, so lines written from several threads go
 * one after another through the shared stream and its day marker.
 */
package com.zalroro.common.util;

import android.app.AlarmManager;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class LogUtil
{
    /**
     * Number of daily files kept, today included; getPrintStream deletes all the others.
     */
    private static final int LOG_FILE_SAVE_DAYS=3;
    private static final String Log_Tag = "LogUtil";
    
    /**
     * Master switch checked by every level method and again in println; nothing in this class
     * changes it.
     */
    private static boolean enableLog = true;
    
    /**
     * Lowest level written; it is public and can be changed. For example, Warning silences d, i
     * and v, while w and e still log.
     */
    public static Level logLevel = Level.Verbose  ; 
    
    /**
     * The open file for the current day, shared by println and getPrintStream under the class
     * lock.
     */
    private static PrintStream stream = null;
    
    /**
     * Day number (milliseconds since the epoch divided by one day) of the open file; -1 until the
     * first file is opened.
     */
    private static long dateInProcessing = -1;
    
    /**
     * SimpleDateFormat is not thread-safe, but it is used only inside the synchronized println.
     */
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    
    /**
     * Order of severity for the threshold checks: a message is kept when logLevel.value is less
     * than or equal to the message's value.
     */
    public enum Level
    {
        Verbose(1),
        Debug(2),
        Information(3),
        Warning(4),
        Error(5);
        protected int value;
        private Level(int value)
        {
            this.value=value;
        }
    }
    
    public static void d(String tag,String msg)
    {
        if (enableLog&&(logLevel.value<=Level.Debug.value))
        {
            // The Android log gets the caller-location prefix; the file line gets only the tag
            // column and the raw message.
            Log.d(tag,getFunctionName(tag).concat(msg));
            println(Level.Debug, tag, msg, null);
        }
    }
    
    public static void d(String tag,String msg,Throwable tr)
    {
        if (enableLog&&(logLevel.value<=Level.Debug.value))
        {
            Log.d(tag,getFunctionName(tag).concat(msg),tr);
            println(Level.Debug, tag, msg, tr);
        }
    }
    
    public static void e(String tag,String msg)
    {
        if (enableLog&&(logLevel.value<=Level.Error.value))
        {
            Log.e(tag,getFunctionName(tag).concat(msg));
            println(Level.Error, tag, msg, null);
        }
    }
    
    public static void e(String tag,String msg,Throwable tr)
    {
        if (enableLog&&(logLevel.value<=Level.Error.value))
        {
            Log.e(tag, getFunctionName(tag).concat(msg) ,tr);
            println(Level.Error, tag, msg, tr);
        }
    }
    
    public static void i(String tag,String msg)
    {
        if (enableLog&&(logLevel.value<=Level.Information.value))
        {
            Log.i(tag, getFunctionName(tag).concat(msg));
            println(Level.Information, tag, msg, null);
        }
    }
    
    public static void i(String tag,String msg,Throwable tr)
    {
        if (enableLog&&(logLevel.value<=Level.Information.value))
        {
            Log.i(tag, getFunctionName(tag).concat(msg) ,tr);
            println(Level.Information, tag, msg, tr);
        }
    }
    
    private static synchronized void println(Level level, String tag, String message,Throwable exception)
    {
        if (enableLog&&(logLevel.value<=level.value))
        {        
            Date now = new Date();
            // getPrintStream returns null when the file could not be opened; the message then
            // reaches only the Android log.
            PrintStream stream = getPrintStream(now.getTime());
            if(stream!=null)
            {
                try
                {
                    // Format: timestamp, level name, tag and message, separated by tabs. An
                    // exception adds its message and its full stack trace on the lines that
                    // follow.
                    stream.println(dateFormatter.format(now)+"\t"+level+ "\t"+tag+"\t"+message);
                    if(exception!=null)
                    {
                        stream.println(exception.getMessage());
                        exception.printStackTrace(stream);
                    }
                    // Flushed on every call, so each line reaches the file without waiting for
                    // close.
                    stream.flush();
                }
                catch(Exception ex)
                {
                    Log.e(Log_Tag, "Error in creating Log File: "+ex.getMessage());
                }

            }
        }
    }
    
    private static synchronized PrintStream getPrintStream(long now)
    {
        // Whole days since the epoch in UTC, so files roll over at UTC midnight; for example,
        // 172,800,000 ms gives day 2 and file log_2.txt.
        long date = now/AlarmManager.INTERVAL_DAY;
        // A new file is opened on the first call, on a change of day, or while an earlier open has
        // left stream null, so a failed open is retried on every write.
        if(dateInProcessing<0||dateInProcessing!=date||stream==null)
        {
            if(stream!=null)
            {
                stream.close();
                stream = null;
            }
            String dir = FileUtil.getInstance().getDirPath(FileUtil.LOG_DIR);
            try
            {
                String filePath = dir + File.separator+"log_"+date+".txt";
                FileOutputStream out = new FileOutputStream(filePath,true);
                stream = new PrintStream(out);
                
                dateInProcessing = date;
            } 
            catch (FileNotFoundException ex) 
            {
                Log.e(Log_Tag, "Error in creating Log File: "+ex.getMessage(),ex);
            }
            // Cleanup runs only when a file is opened. With date 100, log_100.txt, log_99.txt and
            // log_98.txt are kept, and every other file in the folder is deleted, whatever its
            // name.
            File logDir = new File(dir);
            File[] files = logDir.listFiles();
            if(files!=null)
            {
                HashMap<String, Object> temp = new HashMap<String, Object>();
                for(int i=0;i<LOG_FILE_SAVE_DAYS;i++)
                {
                    temp.put("log_"+(date-i)+".txt", null);
                }
                for(File file:files)
                {
                    String name = file.getName();
                    if(!temp.containsKey(name))
                    {
                        file.delete();
                    }
                }
            }
        }
        return stream;
    }

    public static void v(String tag,String msg)
    {
        if (enableLog&&(logLevel.value<=Level.Verbose.value))
        {
            Log.v(tag,getFunctionName(tag).concat(msg));
            println(Level.Verbose, tag, msg, null);
        }
    }
    
    public static void v(String tag,String msg,Throwable tr)
    {
        if (enableLog&&(logLevel.value<=Level.Verbose.value))
        {
            Log.v(tag,getFunctionName(tag).concat(msg),tr);
            println(Level.Verbose, tag, msg, tr);
        }
    }
    
    public static void w(String tag,String msg)
    {
        if (enableLog&&(logLevel.value<=Level.Warning.value))
        {
            Log.w(tag,getFunctionName(tag).concat(msg));
            println(Level.Warning, tag, msg, null);
        }
    }
    
    public static void w(String tag,String msg,Throwable tr)
    {
        if (enableLog&&(logLevel.value<=Level.Warning.value))
        {
            Log.w(tag,getFunctionName(tag).concat(msg),tr);
            println(Level.Warning, tag, msg, tr);
        }
    }
    
    private static String getFunctionName(String tag)  
    {  
        // Frames are read from the top of the stack. Native frames, the Thread.getStackTrace frame
        // and every LogUtil frame are skipped, so the first frame left is the code that called the
        // log method.
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();  
  
        if (sts == null)  
        {  
            return "";  
        }  
  
        for (StackTraceElement st : sts) 
        {     
            if (st.isNativeMethod())  
            {  
                continue;  
            }  
  
            if (st.getClassName().equals(Thread.class.getName()))  
            {  
                continue;  
            }  
  
            if (st.getClassName().equals(LogUtil.class.getName()))  
            {  
                continue;  
            }  
  
            // Example result: MyTag[ main: Foo.java: 42 onCreate ], so the Android line shows the
            // tag again before the message. String.valueOf prints a missing file name as null
            // instead of failing.
            return tag.concat("[ ").concat(Thread.currentThread().getName()).concat(": ").concat(String.valueOf(st.getFileName())).concat(": ").concat(String.valueOf(st.getLineNumber())).concat(" ").concat(st.getMethodName()).concat(" ]");  
        }  
  
        // Reached only when every frame was skipped.
        return "";  
          
    }  
  
}
