/*
 * Lets the user choose an image from the camera, the gallery or their own cached head picture,
 * passes it to CropImageActivity, and returns the cropped file's path to the caller as the "url"
 * extra. onClick starts the camera (FLAG_CHOOSE_PHONE), the picker (FLAG_CHOOSE_IMG) or the crop
 * screen directly. onActivityResult turns each result into a file path and starts the crop screen
 * with FLAG_MODIFY_FINISH; the crop result ends this screen. When the "set" extra is 200, the
 * camera and gallery buttons post a sex value through GetDataUtils instead, and the handler stores
 * the reply in ZrpApplication's UserInfo and returns it as "sex". The camera file name is kept in
 * the static localTempImageFileName and survives process loss through the saved instance state.
 */
package com.jalrorex.app.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.PostBodyMembeSet;
import com.jalrorex.app.crop.CropImageActivity;
import com.jalrorex.app.db.UserInfo;
import com.jalrorex.app.engine.GetDataUtils;

import java.io.File;
import java.util.Date;


/**
 * @Description: 个人头像选择
 */
public class SelectUserHeadActivity extends BaseActivity  implements View.OnClickListener {

    /**
     * Request codes for the picker, the camera and the crop screen; onActivityResult tells the
     * three results apart by these distinct values.
     */
    private final static int FLAG_CHOOSE_IMG = 5;
    private final static int FLAG_CHOOSE_PHONE = 6;
    private final static int FLAG_MODIFY_FINISH = 7;
    /**
     * Set just before the camera starts and read when its result returns to rebuild the output
     * file; static, and also restored in onCreate from the saved state.
     */
    private static String localTempImageFileName = "";
    private static String TAG = "ChooseUserHead";
    
     /**定义全局文件夹地址  **/
	public static final String IMAGE_PATH = "gowhere";
	/**
	 * Camera shots go to <external storage>/gowhere/images/screenshots, which the camera branch
	 * creates with mkdirs on first use.
	 */
	public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,"images/screenshots");

	/**
	 * The "set" extra: 200 selects sex mode and 300 cover mode. It is forwarded to the crop screen
	 * as "ishead".
	 */
	private int selectdata;
	private TextView toptext;
	
	private TextView btn_myhead,btncamrea,btnphoto;
	/**
	 * True after the male button and false after the female button; the handler reads it when the
	 * server reply arrives to decide which value to store.
	 */
	private boolean flag;
	
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler(){  
        // On message 407, arg1 of 1 writes the chosen sex into the cached UserInfo, returns it
        // with RESULT_OK and closes. Any other arg1 shows a toast and leaves the screen open, so
        // the user can press again.
        public void handleMessage(Message msg) {  
            switch(msg.what) {  
            case 407:  
                int resultid = msg.arg1;
                if (resultid == 1) {
                    if (flag) {
                        UserInfo userinfo = ZrpApplication.getUserInfo();
                        userinfo.setSex("男");
                        ZrpApplication.setUserInfo(userinfo);
                        Intent sexintent=new Intent();
                        sexintent.putExtra("sex", "男");
                        setResult(RESULT_OK, sexintent);
                        finish();
                    } else {
                        UserInfo userinfo = ZrpApplication.getUserInfo();
                        userinfo.setSex("女");
                        ZrpApplication.setUserInfo(userinfo);
                        Intent sexintent=new Intent();
                        sexintent.putExtra("sex", "女");
                        setResult(RESULT_OK, sexintent);
                        finish();
                    }
                } else {
                    Toast.makeText(SelectUserHeadActivity.this, "网络不太好,请稍后重试", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
            }
        }
    };
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this process; the shot's file name comes back with the state.
        outState.putString("localTempImageFileName", localTempImageFileName);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before any result can arrive, so the camera branch of onActivityResult finds
        // the right file after a restart.
        if (savedInstanceState != null) {
            localTempImageFileName = savedInstanceState.getString("localTempImageFileName");
        }
        setContentView(R.layout.user_select_head);
        
        // Stretches the window to the full screen in both directions.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.FILL_PARENT);
        selectdata = getIntent().getIntExtra("set", 0);
        findViews();
        initData();
    }

    private void findViews() {
		toptext = (TextView) findViewById(R.id.setting_toptext);
		btn_myhead = (TextView) findViewById(R.id.btn_select_myimage);
		btncamrea = (TextView) findViewById(R.id.btn_camera);
		btnphoto = (TextView) findViewById(R.id.btn_select_image);
        
		toptext.setOnClickListener(this);
		
		btn_myhead.setOnClickListener(this);
		btncamrea.setOnClickListener(this);
		btnphoto.setOnClickListener(this);
		
		// Value 200 relabels the camera and gallery buttons as male and female and hides the
		// own-head button. Value 300 only changes the title and hides that button. Any other value
		// keeps the layout as inflated.
		int data = getIntent().getIntExtra("set", 0);
        switch (data) {
        case 200:
        	toptext.setText("设置我的性别");
        	btncamrea.setText("男");
        	btnphoto.setText("女");
        	btn_myhead.setVisibility(View.GONE);
            break;
        case 300:
        	toptext.setText("设置我的封面");
        	btn_myhead.setVisibility(View.GONE);
            break;

        default:
            break;
        }
    }

    private void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
	
	@Override
	public void onClick(View view) {
		
		
		switch (view.getId()) {
		
		// Closing through either id sets no result, so the caller receives RESULT_CANCELED.
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.view_layout_head:
			finish();
			break;
		case R.id.btn_camera:
			// 照相机
				int data = getIntent().getIntExtra("set", 0);
			// In sex mode the camera button posts sex 1 (male) and returns before any camera code
			// runs.
			if (data == 200) {
				flag = true;
                String absUrl = "http://203.0.113.10/server/server/user/modify/sex";
                PostBodyMembeSet body = new PostBodyMembeSet();
                body.sex = (byte) 1;
                Gson gson = new Gson();
                String content = gson.toJson(body);
                GetDataUtils.setMineUsersex(this, handler, absUrl, content);
                return;
			}
			if (Environment.getExternalStorageState().equals(
	                Environment.MEDIA_MOUNTED)) {
	            try {
	                // Launch camera to take a photo
	                localTempImageFileName = "";
	                // A millisecond timestamp plus ".png" gives each shot a fresh name in the
	                // screenshots folder.
	                localTempImageFileName = "" + (new Date()).getTime() + ".png";
	                File filePath = FILE_PIC_SCREENSHOT;
	                if (!filePath.exists()) {
	                    filePath.mkdirs();
	                }
	                Intent intent = new Intent(
	                        android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
	                File f = new File(filePath, localTempImageFileName);
	                // The file Uri is passed as EXTRA_OUTPUT so the camera writes the full image
	                // there; the camera's result Intent is not read.
	                Uri u = Uri.fromFile(f);
	                intent.putExtra("orientation", 0);
	                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
	                startActivityForResult(intent, FLAG_CHOOSE_PHONE);
	            } catch (ActivityNotFoundException e) {

	            }
	        } else {
	            Toast.makeText(this, "检测到sdcard不存在", Toast.LENGTH_LONG).show();
	        }
			break;
		case R.id.btn_select_image:
			// 图库
				if (getIntent().getIntExtra("set", 0) == 200) {
					flag = false;
		            String absUrl = "http://203.0.113.10/server/server/user/modify/sex";
		            PostBodyMembeSet body = new PostBodyMembeSet();
		            body.sex = (byte) 0;
		            Gson gson = new Gson();
		            String content = gson.toJson(body);
		            GetDataUtils.setMineUsersex(this, handler, absUrl, content);
		            return;
				}
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, FLAG_CHOOSE_IMG);
			break;
		case R.id.btn_select_myimage:
			// 我的头像
			Intent bigintent = new Intent(this, CropImageActivity.class);
			bigintent.putExtra("path", ZrpApplication.getUserInfo().userhead_localcache_url);
			bigintent.putExtra("ishead", 100);
			startActivityForResult(bigintent, FLAG_MODIFY_FINISH);
			break;

		default:
			break;
		}
	
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches not taken by a child view reach here, so a tap outside the buttons closes
		// the screen.
		finish();
	    return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == FLAG_CHOOSE_IMG && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				// A Uri with an authority is resolved to a path through the DATA column. One
				// without an authority, such as a file Uri, already carries the path.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = getContentResolver()
							.query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
									null, null);
					// 返回 没找到选择图片
					if (null == cursor) {
						Toast.makeText(SelectUserHeadActivity.this, "图片没找到",
								Toast.LENGTH_LONG).show();
						return;
					}
					// 光标移动至开头 获取图片路径
					if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
						cursor.close();
						Toast.makeText(SelectUserHeadActivity.this, "图片没找到",
								Toast.LENGTH_LONG).show();
						return;
					}
					String path = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					
					cursor.close();
					Intent intent = new Intent(this, CropImageActivity.class);
					intent.putExtra("path", path);
					intent.putExtra("ishead", selectdata);
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				} else {
					Log.i(TAG, "path=" + uri.getPath());
					Intent intent = new Intent(this, CropImageActivity.class);
					intent.putExtra("path", uri.getPath());
					intent.putExtra("ishead", selectdata);
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				}
			}

		} else if (requestCode == FLAG_CHOOSE_PHONE && resultCode == RESULT_OK) {
			// 拍照
			File f = new File(FILE_PIC_SCREENSHOT,
					localTempImageFileName);
			Intent intent = new Intent(this, CropImageActivity.class);
			intent.putExtra("path", f.getAbsolutePath());
			intent.putExtra("ishead", selectdata);
			startActivityForResult(intent, FLAG_MODIFY_FINISH);
		} else if (requestCode == FLAG_MODIFY_FINISH && resultCode == RESULT_OK) {
			// The crop screen reports its output as "path", which is handed back to this screen's
			// caller as "url".
			if (data != null) {
				// 获取截取图片后的路径
				String path = data.getStringExtra("path");
				Log.i(TAG, "截取到的图片路径是 = " + path);
				Intent datas = new Intent();
	            datas.putExtra("url", path);
	            setResult(RESULT_OK, datas);
	              
				finish();
			}
		}
		// Reached for every request code, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
