/*
 * Shows and edits the signed-in user's profile: nickname, phone, sex, head photo and cover, with
 * links to the name, password, phone and third-party binding screens. Values are read from
 * ZrpApplication's UserInfo and written back by fetching it, changing a field and passing it to
 * setUserInfo. onResume calls initData, which fills the text views and, until a head is chosen
 * here, loads the head image on a background thread that hands a round bitmap to the handler.
 * Head, cover and sex choices return through onActivityResult, and a new head is also encoded and
 * uploaded.
 */
package com.jalrorex.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.ImageObj;
import com.jalrorex.app.db.UserInfo;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.engine.image.CacheObject;
import com.jalrorex.app.utils.ImageUtil;
import com.jalrorex.app.utils.MyStringUtils;
import com.jalrorex.app.utils.WrapPhoto;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each request code is sent twice: as the "set" extra to SelectUserHeadActivity and as the
     * startActivityForResult code. onActivityResult switches on the same values.
     */
    public static final int SETHEADER=100;
	public static final int SETSEX=200;
	public static final int SETCOVER=300;
	/**
	 * Message code used only inside this activity to post a ready head bitmap from the loading
	 * thread to the handler; it is not a request code.
	 */
	public static final int SHOW_HEADER_IMAGE=400;
    
	private Button loginout;
    private TextView username,usermoible,usersex,toptext;
    private View setbinding,setcover,setname,setpasswd,setphonenum,setsex,sethead;
    private ImageView setphoto,btnback;
    /**
     * Set once a head is chosen or uploaded here and never cleared, so later initData calls stop
     * starting the background load that would show the stored head and rewrite its local path.
     */
    private boolean isHasSetHead;
    
  
	/**
	 * Created while the activity is built, so it runs on the main thread; background work posts
	 * here because only that thread may touch the views.
	 */
	@SuppressLint("HandlerLeak")
	final Handler handler =new Handler() {
		
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 307 with arg1 1 carries a head URL string in obj, which is stored in
			// UserInfo; the image itself is decoded from userhead_localcache_url, which
			// onActivityResult pointed at the picked file.
			case 307:
				if (msg.arg1==1) {
					setHeadUrl((String)msg.obj);
					Log.e("test","headurl:"+((String)msg.obj));
					Bitmap bm=BitmapFactory.decodeFile(ZrpApplication.getUserInfo().userhead_localcache_url);
					setphoto.setImageBitmap(ImageUtil.toRoundBitmap(bm));
					isHasSetHead=true;
				}
				break;
			case SHOW_HEADER_IMAGE:
				setphoto.setImageBitmap((Bitmap)msg.obj);
				break;
			// Message 406 with arg1 1 carries a JSON string with nickName and sex; sex 1 is stored
			// as "男" and any other number as "女", then initData redraws the views from the updated
			// UserInfo.
			case 406:
				if (msg.arg1==1) {
					try {
						//更新本地用户信息
						JSONObject json=new JSONObject(msg.obj.toString());
						UserInfo userinfo=ZrpApplication.getUserInfo();
						userinfo.setNickName(json.getString("nickName"));
						if (json.getInt("sex")==1) {
							userinfo.setSex("男");
						}else {
							userinfo.setSex("女");
						}
						ZrpApplication.setUserInfo(userinfo);
						initData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_membersetting);
		findViews();
		bindListener();
		
	}
	@Override
	protected void onResume() {
		// Runs on every return to this screen, so edits made in the name and other screens show up
		// here.
		initData();
		super.onResume();
	}

	private void findViews() {
		loginout=(Button)findViewById(R.id.login_out);
		username=(TextView)findViewById(R.id.user_name);
		usermoible=(TextView)findViewById(R.id.user_mobile);
		usersex=(TextView)findViewById(R.id.user_sex);
		setbinding=findViewById(R.id.set_binding);
		setcover=findViewById(R.id.set_cover);
		setname=findViewById(R.id.set_name);
		setpasswd=findViewById(R.id.set_passwd);
		setphonenum=findViewById(R.id.set_phonenum);
		setphoto=(ImageView)findViewById(R.id.set_photo);
		sethead=findViewById(R.id.set_head);
		setsex=findViewById(R.id.set_sex);
		btnback=(ImageView)findViewById(R.id.my_back);
		btnback.setImageResource(R.drawable.favor_backbtn);
		toptext=(TextView)findViewById(R.id.my_top_text);
		toptext.setText("个人信息");
	}
	
	private void bindListener() {
		setbinding.setOnClickListener(this);
		setcover.setOnClickListener(this);
		setname.setOnClickListener(this);
		setpasswd.setOnClickListener(this);
		setphonenum.setOnClickListener(this);
		setsex.setOnClickListener(this);
		btnback.setOnClickListener(this);
		loginout.setOnClickListener(this);
		sethead.setOnClickListener(this);
	}
	

	/**
	 * Each text view is set only when its field is non-null, so a missing value leaves what the
	 * view already shows; nothing happens when there is no user info.
	 */
	private  void initData() {
		UserInfo userinfo=ZrpApplication.getUserInfo();
		if (userinfo!=null) {
		if (userinfo.getNickName()!=null) {
			username.setText(userinfo.getNickName());
		}
		if (userinfo.getLoginName()!=null) {
			usermoible.setText(MyStringUtils.getPhoneNum(userinfo.getLoginName()+""));
		}
		if (userinfo.getSex()!=null) {
			usersex.setText(userinfo.getSex());
		}
		//set Images
		if (!isHasSetHead) {
			// Decoding and the cache lookup run off the main thread; showHeaderImage returns the
			// result through the handler.
			new Thread(){
				public void run(){
					showHeaderImage();
				}
			}.start();
		   }
		}
	}
	/**
	 * Tries the stored head URL first as a local file path; if that is not an existing file, it
	 * looks the value up in ZrpApplication.ImageCache with the server base URL prefixed. A cache
	 * miss, an empty URL or any exception leaves the view unchanged.
	 */
	private void showHeaderImage() {
		try {
			UserInfo userinfo=ZrpApplication.getUserInfo();
			if (userinfo!=null) {
				if (userinfo.getUserhead_url()!=null && userinfo.getUserhead_url().length()>0) {
					//try to load local image
					String ImageUrl=userinfo.getUserhead_url();
					File hfile=new File(userinfo.getUserhead_url());
					Bitmap bm=null;
					if (hfile.exists() && hfile.isFile()) {
						bm=BitmapFactory.decodeFile(ImageUrl);
					}else {
						CacheObject<Bitmap> cache=ZrpApplication.ImageCache.get("http://203.0.113.10/server"+ImageUrl);
						if (cache!=null) {
							bm=cache.getData();
						}
					}
					// The round copy goes to the view, while the unrounded bitmap is written to
					// external storage and its path becomes userhead_localcache_url before the
					// message is sent.
					if (bm!=null) {
						Message msg=Message.obtain();
						msg.what=SHOW_HEADER_IMAGE;
						msg.obj=ImageUtil.toRoundBitmap(bm);
						saveToLocal(bm);
						handler.sendMessage(msg);
					}
				}
			}
		} catch (Exception e) {
		
		}
	}
	/**
	 * Builds the upload body for an image file, or returns null if the path is not an existing
	 * file or reading fails. Files up to 300*1024 = 307200 bytes are base64-encoded as they are,
	 * with ext taken after the last dot, so "head.png" gives "png" and a name without a dot keeps
	 * "jpg". Larger files are decoded to fit within 1024 by 1024, saved beside the original with
	 * ".temp" appended, and that copy is encoded with ext left as "jpg".
	 */
	private ImageObj createImageObj(String filePath) {
		try {
			File imgFile=new File(filePath);
			if (imgFile.exists() && imgFile.isFile()) {
				ImageObj iObj=new ImageObj();
				iObj.ext="jpg";
				if (imgFile.length()<=300*1024) {
					if (filePath!=null && filePath.lastIndexOf(".")>=0) {
						iObj.ext=filePath.substring(filePath.lastIndexOf(".")+1);
					}
					iObj.base64Code=WrapPhoto.encodeBase64File(imgFile.getAbsolutePath());
				}else {
					Bitmap unscaledBitmap = WrapPhoto.decodeFile(imgFile.getAbsolutePath(), 1024,1024,WrapPhoto.ScalingLogic.FIT);
					String tempPath=imgFile.getAbsolutePath()+".temp";
					WrapPhoto.saveMyBitmap(unscaledBitmap, tempPath);
					iObj.base64Code=WrapPhoto.encodeBase64File(tempPath);
				}
				
				return iObj;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Writes the bitmap as JPEG at quality 100 to "zrp" plus a random number from 0 to 99999 plus
	 * ".jpg" in the external storage root, e.g. zrp4821.jpg. On a write failure it returns null
	 * and leaves UserInfo alone; otherwise it records the path as userhead_localcache_url and
	 * returns it.
	 */
	private String saveToLocal(Bitmap bm) {
		String path = new File(Environment.getExternalStorageDirectory(), "zrp"+ new Random().nextInt(100000)) + ".jpg";
		try {
			FileOutputStream fos = new FileOutputStream(path);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		UserInfo userinfo=ZrpApplication.getUserInfo();
		if (path!=null) {
			userinfo.userhead_localcache_url=path;
		}
		ZrpApplication.setUserInfo(userinfo);
		return path;
	}
	private void setHeadUrl(String url) {
		UserInfo userinfo=ZrpApplication.getUserInfo();
		userinfo.setUserhead_url(url);
		ZrpApplication.setUserInfo(userinfo);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// A result for request code 0 closes this screen, whatever the result code.
		case 0:
			finish();
			break;
		// Only RESULT_OK is handled; the picked path in the "url" extra becomes the local head at
		// once, before any upload reply.
		case SETHEADER:
			if (resultCode == Activity.RESULT_OK) {
				final String address=data.getStringExtra("url");
				Log.e("test","SETHEADER"+address);
				UserInfo userinfo=ZrpApplication.getUserInfo();
				userinfo.userhead_localcache_url=address;
				ZrpApplication.setUserInfo(userinfo);
				// No reload of the old head on the coming resume; it would repoint the local path.
				isHasSetHead=true;
				//update image to server
				ImageObj body=createImageObj(address);
				// Nothing is uploaded when createImageObj returns null; otherwise the ImageObj is
				// sent as Gson JSON, with the handler passed along.
				if (body!=null) {
					String absUrl="http://203.0.113.10/server/server/user/upload/head";
					GetDataUtils.uploadUserHead(this, handler, absUrl, new Gson().toJson(body));
				}
				
			}
			break;
		// The chosen sex is only shown here; UserInfo is not changed in this branch.
		case SETSEX:
			if (resultCode == Activity.RESULT_OK) {
				String us=data.getStringExtra("sex");
				usersex.setText(us);
			}
			break;
		// The cover choice is only stored in UserInfo as the background URL; nothing is shown or
		// uploaded here.
		case SETCOVER:
			if (resultCode == Activity.RESULT_OK) {
				String address=data.getStringExtra("url");
				Log.e("test","SETCOVER"+address);
				UserInfo userinfo=ZrpApplication.getUserInfo();
				userinfo.setUser_backgroud_url(address);
				ZrpApplication.setUserInfo(userinfo);
				
			}
			break;
		}
		
	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	  	// Head, cover and sex all open SelectUserHeadActivity and differ only in the "set" extra
	  	// and the request code, which onActivityResult switches on.
	  	case R.id.set_head:
			Intent photointent=new Intent(this,SelectUserHeadActivity.class);
		    photointent.putExtra("set", SETHEADER);
			startActivityForResult(photointent, SETHEADER);
			break;
		case R.id.set_cover:
			Intent coverintent=new Intent(this,SelectUserHeadActivity.class);
		    coverintent.putExtra("set", SETCOVER);
			startActivityForResult(coverintent, SETCOVER);
			break;
		case R.id.set_name:
			Intent nameintent=new Intent(this,UserNameActivity.class);
			startActivity(nameintent);
			break;
		case R.id.set_sex:
			Intent sexintent=new Intent(this,SelectUserHeadActivity.class);
		    sexintent.putExtra("set", SETSEX);
			startActivityForResult(sexintent, SETSEX);
			break;
		case R.id.set_phonenum:
			startActivity(new Intent(this,VerifyPhoneActivity.class));
			break;
		case R.id.set_binding:
			Intent binding=new Intent(this,ThirdplatActivity.class);
			startActivity(binding);
			break;
		case R.id.set_passwd:
			Intent pwdintent=new Intent(this,UserPasswordActivity.class);
			startActivity(pwdintent);
			break;
		case R.id.login_out:
			ZrpApplication.logout();
			finish();
			break;
		case R.id.my_back:
			finish();
			break;
		
		}
	}
}
