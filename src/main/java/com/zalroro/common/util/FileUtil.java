/*
 * Static file helpers (stream and file copy, whole-file read and write, turning a content or file
 * URI into a path) sit beside a lazily created singleton that owns two folders on external
 * storage, for pictures and for logs. createDirctory builds these folders from the constructor,
 * again from setAppName, and lazily from getDirPath. While external storage is not mounted the
 * folder fields stay null. getBrowsedFiles collects image paths from the external and internal
 * MediaStore tables. The copy helpers and getBrowsedFiles log their errors through LogUtil and
 * return false or null instead of throwing.
 */
package com.zalroro.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class FileUtil
{
	
	private static final String LOG_TAG = "FileUtil";
	/**
	 * Type codes accepted by createDirctory and getDirPath; both ignore any other value.
	 */
	public static final int USER_PIC_DIR = 3;
	public static final int LOG_DIR = 6;
	private File userPicDir;
	private File logDir;
	private static FileUtil instance;
	/**
	 * Name of the top folder on external storage; it defaults to the log tag until setAppName
	 * changes it.
	 */
	private static String appName = LOG_TAG;
	
	private static final Object obj = new Object();
	
	private String databaseDir;
	
	/**
	 * Sets the folder name, then builds both folders (3 and 6 are USER_PIC_DIR and LOG_DIR).
	 * createDirctory only builds a File while the field is null, so folders an existing instance
	 * has already resolved keep their earlier name.
	 */
	public static void setAppName(String Name)
	{
		appName = Name;
		getInstance().createDirctory(3);
		getInstance().createDirctory(6);
	}

	private FileUtil()
	{
		// Both folders are attempted at construction, so the first getInstance call already
		// touches external storage.
		createDirctory(3);
		createDirctory(6);
	}

	
	
	/**
	 * @param fromFile file to be copied
	 * @param toFile destination file path
	 * @return success or fail
	 */
	public static boolean copyFile(File fromFile, File toFile)
	{
		InputStream fosfrom = null;
		try
		{
			// The finally block below matters when the overload fails, because the overload closes
			// the source only on success.
			fosfrom = new FileInputStream(fromFile);
			return copyFile(fosfrom, toFile);
		}
		catch (FileNotFoundException ex)
		{
			LogUtil.e(LOG_TAG, ex.getMessage(), ex);
			return false;
		}
		catch (IOException ex)
		{
			LogUtil.e(LOG_TAG, ex.getMessage(), ex);
			return false;
		}
		finally
		{
			if(fosfrom!=null)
			{
				try
				{
					fosfrom.close();
				}
				catch(Exception e)
				{
				}
			}
		}
	}
	
	/**
	 * @param srcStream stream to be copied
	 * @param toFile destination file path
	 * @return success or fail
	 */
	public static boolean copyFile(InputStream srcStream, File toFile)
	{
		FileOutputStream fos = null;
		try
		{
			
			int temp;
			// The buffer is reused for each block, and temp holds the count actually read, so a
			// short read writes only those bytes.
			byte[] bt=new byte[1024]; 
			fos = new FileOutputStream(toFile);
			
			// Copies blocks of up to 1024 bytes while available() reports at least that many, then one
			// byte at a time until end of stream.
			while(srcStream.available()>=1024)  
		        {  
		            temp = srcStream.read(bt);//可读取的字节长度  
		            fos.write(bt, 0, temp);//写入文件  
		        }  
		            
		        while((temp=srcStream.read())!=-1)//读取字节零零散散的字节  
		         {  
		            fos.write(temp);//写入文件         
		        }  
		        // The source is closed here only on success; on failure it is left open for the
		        // caller, while the finally block closes fos in either case.
		        srcStream.close();  
		        fos.close(); 
			
			return true;
		}
		catch (FileNotFoundException ex)
		{
			LogUtil.e(LOG_TAG, ex.getMessage(), ex);
			return false;
		}
		catch (IOException ex)
		{
			LogUtil.e(LOG_TAG, ex.getMessage(), ex);
			return false;
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{

				}
			}
		}
	}
	/**
	 * Builds the single instance on first use; its constructor creates the picture and log
	 * folders.
	 */
	public static FileUtil getInstance()
	{
		if (instance == null)
		{
			synchronized (obj)
			{
				if (instance == null)
				{
					instance = new FileUtil();
				}
			}
		}
		return instance;
	}
	/**
	 *  从系统备选,根据uri(filepath)取得文件
	 */
	public static String getRealPathFromURI(Activity context, Uri contentUri)
	{
		// Schemes other than content and file give null, as does a file URI that java.net.URI
		// cannot parse.
		String path = null;
		String schema = contentUri.getScheme();
		if ("content".equalsIgnoreCase(schema))
		{
			// For content URIs, the path is read from the MediaStore DATA column of the first row
			// returned.
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = context.managedQuery(contentUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		}
		else if ("file".equalsIgnoreCase(schema))
		{
			try
			{
				File file = new File(new URI(contentUri.toString()));
				path = file.getAbsolutePath();
			}
			catch (URISyntaxException ex)
			{
				LogUtil.e(LOG_TAG, ex.getMessage(), ex);
			}

		}
		return path;
	}
	public static String ReadStreamContent(InputStream stream) throws FileNotFoundException, IOException,IllegalArgumentException
	{
		String fileContent="";
		// Reads, in one read call, only as many bytes as available() reports at that moment, and
		// decodes them with the platform default charset.
		byte[] bs=new byte[stream.available()];
		stream.read(bs);
		fileContent=new String(bs);

	
		return fileContent;
	}
	public static String ReadFileContent(String absPath) throws FileNotFoundException, IOException,IllegalArgumentException
	{
		String fileContent="";
    	BufferedReader reader = null;
    	FileReader fr = null;
        try 
        {
        	fr = new FileReader(absPath);
       		reader = new BufferedReader(fr);
            String line;
            while ((line = reader.readLine()) != null) 
            {
                // Line terminators are dropped, so a file holding a, a newline and b gives ab; an
                // empty file gives an empty string.
                fileContent += line;
            }
        } catch (IOException e)
        {
        	throw e;
        }
        finally
        {

	            if(reader!=null)
				{
	            	// Closing the BufferedReader also closes the FileReader it wraps.
	            	reader.close();
				}
        }	
        return fileContent;
	}
	public static void WriteStringToFile(String content,String absPath)throws IOException
	{
		BufferedWriter writer=null;
		try
		{
			File file=new File(absPath);
			// Missing parent folders are created first; FileWriter then truncates any existing
			// file before writing.
			File dir=file.getParentFile();
			if(!dir.exists())
			{
				dir.mkdirs();
			}
			writer=new BufferedWriter(new FileWriter(absPath));
			writer.write(content);
		}
		finally
		{
			if(writer!=null)
			{
				writer.close();
			}
		}
	}
	public static void WriteStringToFile(byte[] content,String absPath)throws IOException
	{
		FileOutputStream writer=null;
		try
		{
			File file=new File(absPath);
			File dir=file.getParentFile();
			if(!dir.exists())
			{
				dir.mkdirs();
			}
			// Without append mode, the given bytes replace any existing content.
			writer=new FileOutputStream(absPath);
			writer.write(content);
		}
		finally
		{
			if(writer!=null)
			{
				writer.close();
			}
		}
	}
	private boolean hasExtension(String content)
	{
		// True only when a dot appears after the first character: a.txt gives true, while .hidden
		// and an empty string give false.
		return !TextUtils.isEmpty(content) && content.indexOf('.') > 0;
	}
	private void createDirctory(int directoryName)
	{
		// Nothing is created while storage is not mounted, so the folder fields stay null and
		// getDirPath returns null.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			switch (directoryName)
			{
				case USER_PIC_DIR:
					
					// The File is built only once; later calls reuse it and only recreate the
					// folder if it has been deleted.
					if (userPicDir == null)
					{
						// The result is the folder file/pic under appName on external storage;
						// File joins the leading separator of the child string onto the parent.
						userPicDir = new File(Environment.getExternalStorageDirectory(), File.separator + appName + File.separator + "file" + File.separator + "pic");
					}
					if (!userPicDir.exists())
					{
						userPicDir.mkdirs();
					}
					
					break;
				case LOG_DIR:
					if (logDir == null)
					{
						// Built the same way as the picture folder, ending in file/log; LogUtil
						// writes its daily files here.
						logDir = new File(Environment.getExternalStorageDirectory(), File.separator +appName + File.separator + "file" + File.separator + "log");
					}
					if (!logDir.exists())
					{
						logDir.mkdirs();
					}
					break;
			}
		}
	}
	public  ArrayList<String> getBrowsedFiles(Context context)
	{
		// Stays null until the first row is read, so no images at all, or an exception before any
		// row, gives null and not an empty list.
		ArrayList<String> fileData = null;
		Cursor curSD;
		Cursor curSYS;
		
		try
		{
			LogUtil.i(LOG_TAG, "start collect local files");
			String[] projection ={ MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN, };
			Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			Uri uriInternal = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
			ContentResolver cr = context.getContentResolver();
			 curSD = cr.query(uriExternal, projection, "", null, "");
			 curSYS = cr.query(uriInternal, projection, "", null, "");
			
			if (curSD != null)
			{
				LogUtil.i(LOG_TAG, "start collect SD files");
				if (curSD.moveToFirst())
				{
					
					int dateColumn = curSD.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					do
					{
						String dirctory = curSD.getString(dateColumn);
						
						if (fileData == null)
						{
							fileData = new ArrayList<String>();
						}
						// The exclusion list is rebuilt for each row and holds one fixed thumbnail
						// folder on external storage. An image is skipped only when its parent
						// folder equals that folder exactly, so images in its subfolders are kept.
						ArrayList<String> temp= new ArrayList<String>();
						temp.add(Environment.getExternalStorageDirectory()+File.separator+"fireweed"+File.separator+"thumpnail");
						// The parent folder is cut at the last separator; for example,
						// /sdcard/x/a.jpg gives /sdcard/x.
						String subTemp=dirctory.substring(0, dirctory.lastIndexOf(File.separator));
						if(!temp.contains(subTemp))
						{
							fileData.add(dirctory);
						}
					} 
					while (curSD.moveToNext());
				}
				curSD.close();
			}
			if (curSYS != null)
			{
				LogUtil.i(LOG_TAG, "start collect System files");
				if (curSYS.moveToFirst())
				{
					
					int dateColumn = curSYS.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					do
					{
						String dirctory = curSYS.getString(dateColumn);
						
						if (fileData == null)
						{
							fileData = new ArrayList<String>();
						}
						// Internal-storage images are added without the thumbnail exclusion.
						fileData.add(dirctory);
					} 
					while (curSYS.moveToNext());
				}
				curSYS.close();
			}
			LogUtil.i(LOG_TAG, "end collect files");
		}
		catch (Exception e)
		{
			// Any failure is logged, and whatever was collected before it is returned.
			LogUtil.e(LOG_TAG, e.getMessage(), e);
		}
		return fileData;
	}
	/**
	 * Returns null for an unknown type, and for a known type while external storage is not
	 * mounted.
	 */
	public String getDirPath(int type)
	{
		String dirPath = null;
		switch (type)
		{
			case USER_PIC_DIR:
				// Retries creation while the field is still null, for example when storage is
				// mounted after construction.
				if (userPicDir == null)
				{
					createDirctory(USER_PIC_DIR);
				}
				dirPath = userPicDir == null ? null : userPicDir.getAbsolutePath();
				break;
			case LOG_DIR:
				if (logDir == null)
				{
					createDirctory(LOG_DIR);
				}
				dirPath = logDir == null ? null : logDir.getAbsolutePath();
				break;
		}
		return dirPath;
	}
	
	/**
	 * 设置数据库路径
	 */
	public void setDatabaseDir(String databaseDir)
	{
		// Only stored here and returned unchanged by getDatabaseDir; it is null until set.
		this.databaseDir=databaseDir;
	}
	
	public String getDatabaseDir()
	{
		return databaseDir;
	}
}
