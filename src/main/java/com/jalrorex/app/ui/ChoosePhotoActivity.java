/*
 * Shows a full-screen picker that either offers camera and album, or, when the caller passes an
 * index of 0 or more, offers only to remove the image at that index. The camera path writes a
 * photo to a timestamped .png under FILE_PIC_SCREENSHOT. The file name is kept in
 * localTempImageFileName, across a state save, until the result arrives. The album path turns the
 * returned Uri into a file path, through the MediaStore DATA column when the Uri has an authority.
 * A photo or picked image is returned by finishResultImage as a "url" extra with RESULT_OK. A
 * removal returns the "index" extra with RESULT_OK.
 */
package com.jalrorex.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.crop.CropImageActivity;

import java.io.File;
import java.util.Date;

/**
 * 选择图片：拍照、从相册选择或取消已选图片，结果返回给上一个界面
 */
public class ChoosePhotoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request codes matched in onActivityResult: 5 is the album pick, 6 is the camera shot and 7
     * is the CropImageActivity result.
     */
    private static final int FLAG_CHOOSE_ALBUM = 5;
    private static final int FLAG_CHOOSE_CAMERA = FLAG_CHOOSE_ALBUM + 1;
    private static final int FLAG_MODIFY_FINISH = FLAG_CHOOSE_CAMERA + 1;

    private TextView tvTitle,tvCamrea,tvAlbum,tvCancel,tvCancelImage;
    private View llChooseImage,llCancelImage;
    /**
     * Holds only the file name, not the full path; onActivityResult joins it with
     * FILE_PIC_SCREENSHOT when the camera returns.
     */
    private String localTempImageFileName;
    /**
     * The external storage root is resolved once, when the class loads, and the photo folder is
     * built beneath it.
     */
    private static final File FILE_LOCAL = new File(Environment.getExternalStorageDirectory(), "gowhere");
    //截屏路径
    private static final File FILE_PIC_SCREENSHOT=new File(FILE_LOCAL, "images/screenshots");
    private static final String TAG = "ChoosePhotoActivity";
    private int index;//传入的图片下标，>=0时显示取消图片选项

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this process; the shot's file name comes back with the state.
        outState.putString("localTempImageFileName", localTempImageFileName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending camera file name, so a camera result that arrives after this
            // activity was recreated still finds its file.
            localTempImageFileName = savedInstanceState.getString("localTempImageFileName");
        }
        setContentView(R.layout.ly_select_image);
        // The window fills the screen, so touches that no child view consumes reach onTouchEvent,
        // which closes the picker.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        findViews();
        bindListeners();
        initData();
    }

    private void findViews(){
        tvTitle=(TextView) findViewById(R.id.tv_title);
        tvCamrea=(TextView) findViewById(R.id.tv_camera);
        tvAlbum=(TextView) findViewById(R.id.tv_album);
        tvCancel=(TextView) findViewById(R.id.tv_cancel);
        tvCancelImage=(TextView) findViewById(R.id.tv_cancel_image);
        llChooseImage=findViewById(R.id.ll_choose_image);
        llCancelImage=findViewById(R.id.ll_cancel_image);
    }

    private void bindListeners(){
        tvTitle.setOnClickListener(this);
        tvCamrea.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCancelImage.setOnClickListener(this);
    }

    private void initData(){
        // The cancelled result is set up front, so any exit without an explicit result (cancel
        // button, back, touch outside) reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        // The default of -1 means no index was passed and the camera/album panel is shown; an
        // index of, say, 2 shows only the remove option.
        index=getIntent().getIntExtra("index", -1);
        if(index>=0){
            llChooseImage.setVisibility(View.GONE);
            llCancelImage.setVisibility(View.VISIBLE);
        }else{
            llChooseImage.setVisibility(View.VISIBLE);
            llCancelImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_camera://拍照
                // The shot is written to external storage, so the camera is not started unless
                // that storage is mounted.
                if(!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
                    Toast.makeText(ChoosePhotoActivity.this, "检测到sdcard不存在", Toast.LENGTH_LONG).show();
                    return;
                }
                // If no camera app handles the intent, the ActivityNotFoundException is caught and
                // the picker simply stays open.
                try {
                    // A millisecond timestamp gives each shot its own file name.
                    localTempImageFileName = new Date().getTime() + ".png";
                    File filePath = FILE_PIC_SCREENSHOT;
                    // mkdirs also creates the missing parent folders gowhere and images.
                    if (!filePath.exists())filePath.mkdirs();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File f = new File(filePath, localTempImageFileName);
                    Uri u = Uri.fromFile(f);
                    intent.putExtra("orientation", 0);
                    // The camera writes the full image to this file Uri, so the camera result's
                    // data is never read.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                    startActivityForResult(intent, FLAG_CHOOSE_CAMERA);
                } catch (ActivityNotFoundException e) {
                }
                break;
            case R.id.tv_album://从系统中选择

                // The picked image's Uri comes back in data.getData() under FLAG_CHOOSE_ALBUM.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_PICK);
                i.setType("image/*");
                startActivityForResult(i,
                        FLAG_CHOOSE_ALBUM);
                break;
            case R.id.tv_cancel_image:
                // Only the index is returned, with no url extra, so the caller knows which image
                // to drop.
                Intent datas = new Intent();
                datas.putExtra("index", index);
                setResult(RESULT_OK,datas);
                finish();
                break;
            case R.id.btn_select_myimage:
                // The user's head image URL goes to CropImageActivity; its result returns under
                // FLAG_MODIFY_FINISH and is read from its "path" extra.
                Intent bigintent=new Intent(ChoosePhotoActivity.this,CropImageActivity.class);
                // 用户头像大图
                bigintent.putExtra("path",ZrpApplication.getUserInfo().getUserhead_url());
                bigintent.putExtra("ishead", 100);
                startActivityForResult(bigintent, FLAG_MODIFY_FINISH);
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch not consumed by a view closes the picker with the RESULT_CANCELED set in
        // initData.
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the user backs out of the camera, gallery or crop screen, the picker stays open and
        // its result is unchanged.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Any exception raised while handling a result is caught and dropped, and no result is
        // set.
        try {
            if (requestCode == FLAG_CHOOSE_CAMERA) {// 拍照修改头像
                // The camera result carries no path, so the path is rebuilt from the saved file
                // name.
                File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
                finishResultImage(f.getAbsolutePath(), false);
            } else {
                // Album and crop results both need data; without it the picker stays open.
                if (data == null) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                if (requestCode == FLAG_MODIFY_FINISH) {// 大图模式
                    String path = data.getStringExtra("path");
                    finishResultImage(path, false);
                } else if(requestCode == FLAG_CHOOSE_ALBUM){
                    Uri selectedImage = data.getData();
                    // A Uri with an authority (a content Uri) is queried for its file path; one
                    // without an authority already holds the path.
                    if (!TextUtils.isEmpty(selectedImage.getAuthority())) {
                        Cursor cursor = getContentResolver().query(
                                selectedImage,
                                new String[] { MediaStore.Images.Media.DATA },
                                null, null, null);
                        // With no cursor, a toast is shown and the picker stays open with no
                        // result.
                        if (null == cursor) {
                            Toast.makeText(ChoosePhotoActivity.this, "图片没找到",
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Only the first row is read; the single-Uri query is expected to match
                        // one image.
                        cursor.moveToFirst();
                        String picturePath = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Images.Media.DATA));
                        cursor.close();
                        finishResultImage(picturePath, false);
                    } else {
                        finishResultImage(selectedImage.getPath(), false);
                    }
                }
            }
        } catch (Exception e) {
        }
        // This is also reached after finishResultImage has called finish().
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With toCrop true, the path is handed to CropImageActivity, and its result comes back through
     * the FLAG_MODIFY_FINISH branch. With toCrop false, the path is returned to the caller and the
     * activity closes.
     */
    private void finishResultImage(String path, boolean toCrop) {
        if (toCrop) {
            Log.i(TAG, "path=" + path);
            Intent intent = new Intent(ChoosePhotoActivity.this,
                    CropImageActivity.class);
            intent.putExtra("path", path);
            startActivityForResult(intent, FLAG_MODIFY_FINISH);
        } else {
            Log.i(TAG, "截取到的图片路径是 = " + path);
            Intent datas = new Intent();
            // The caller reads the chosen image's file path from the "url" extra.
            datas.putExtra("url", path);
            setResult(RESULT_OK,datas);
            finish();
        }

    }
}
