/*
 * Shows the settings list and runs the action of the tapped row. init fills a SettingAdapter with
 * ListData rows, where id 0 is a blank group separator, id 1 is the notification switch and ids 2
 * to 6 are action rows, and onItemClick dispatches on that id. The switch flips noti_on, turns
 * ZrpApplication's push agent on or off, and stores the state in the "push" preferences that init
 * reads. Clearing the cache asks for confirmation first, then deletes named files from the app's
 * internal files directory; the update check goes through the update agent.
 */
package com.jalrorex.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;

import java.io.File;
import java.util.ArrayList;

public class SetListActivity extends BDActivity {

    private View ivBack;
    private TextView tvTitle;
    
    private ListView listView;
    
    private SettingAdapter adapter;
    
    /**
     * Shown state of the notification switch. It starts as stored in the "push" preferences as
     * "isPush" (on when nothing is stored), and every toggle writes it there.
     */
    private boolean noti_on = true;
    

    /**
     * Any child screen that returns RESULT_CANCELED also closes this one, whatever the request
     * code; other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_CANCELED:
                finish();
                break;

            default:
                break;
        }
    }
    
    @Override
    protected int getContentViewResource() {
        return R.layout.activity_setlist;
    }

    @Override
    protected void findViews() {
        ivBack = findViewById(R.id.iv_left);
        
        tvTitle = (TextView) findViewById(R.id.tv1);
        
        listView = (ListView) findViewById(R.id.listview);
        // A transparent cache hint lets the list background show through while the list scrolls.
        listView.setCacheColorHint(0x00000000);
        
        tvTitle.setText(R.string.txt_title_set);
    }

    @Override
    protected void bindListener() {
        ivBack.setOnClickListener(this);
        
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void init() {
        // Read before the rows are built, so getView draws the switch in its stored position from
        // the first layout.
        noti_on = getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("isPush", true);
        adapter = new SettingAdapter(getLayoutInflater());
        listView.setAdapter(adapter);
        
        // The add order is the display order. Each blank ListData has id 0 and draws a group gap,
        // so this list shows the items in four groups.
        adapter.getData().add(new ListData());
        adapter.getData().add(new ListData(1, R.string.txt_set_messagenotice));
        adapter.getData().add(new ListData());
        adapter.getData().add(new ListData(2, R.string.txt_set_clearcache));
        adapter.getData().add(new ListData(3, R.string.txt_set_checkupdate));
        adapter.getData().add(new ListData());
        adapter.getData().add(new ListData(4, R.string.txt_set_feedback));
        adapter.getData().add(new ListData(5, R.string.txt_set_aboutus));
        adapter.getData().add(new ListData());
        
        adapter.getData().add(new ListData(6, R.string.txt_set_cooperate));
        adapter.getData().add(new ListData());
        
        // Called once after all rows are added, so the list lays out the full set in one pass.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
                
            default:
                break;
        }
    }

    @Override
    protected void switchMessage(Message msg) {
    }

    @Override
    protected void switchBroadcast(Context content, Intent intent) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position,
            long id) {
        // Dispatch uses the row id, not the position, so adding or moving separators does not
        // change which action runs. Ids 0 and 1 fall through to default because the switch handles
        // its own icon clicks.
        int cid = adapter.getItem(position).id;
        switch (cid) {
        case 2:
        	final AlertDialog.Builder builder = new AlertDialog.Builder(this);  
            builder.setTitle("");  
            builder.setMessage("是否清除缓存！");  
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
                public void onClick(DialogInterface dialog, int which) {  
                    dialog.dismiss();  
                    
                    // Each of the five cache files is removed if present. The results are not
                    // checked, so the success toast shows even when nothing was deleted.
                    deleteFile("homecache");
                    deleteFile("nearcache");
                    deleteFile("findcache");
                    deleteFile("mesagecache");
                    deleteFile("searchcache");
                    Toast.makeText(SetListActivity.this, "缓存清理成功!", Toast.LENGTH_LONG).show();
                }  
            });  
              
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
                public void onClick(DialogInterface dialog, int which) {  
                    dialog.cancel();  
                }  
            });  
            
            builder.create().show(); 
        	
            break;
        case 3:
            checkVersion();
            break;
        case 4:
            Intent it = new Intent(SetListActivity.this, FeedbackActivity.class);
            startActivity(it);
            break;
        case 5:
            Intent it1 = new Intent(SetListActivity.this, AboutusActivity.class);
            startActivity(it1);
            break;
        case 6://合作
            Intent it2 = new Intent(SetListActivity.this, CooperationActivity.class);
            startActivity(it2);
            break;
        default:
            break;
        }
        
    }

    /**
     * Has the same signature as Context.deleteFile, so it replaces it for this activity. It
     * returns true only when a regular file of that name existed in getFilesDir() and was deleted;
     * a directory or a missing name gives false.
     */
    public boolean deleteFile(String filename) {
		boolean result = false;
		File file = new File(SetListActivity.this.getFilesDir(), filename);
		if (file.isFile() && file.exists()) {
			result = file.delete();
		}
		return result;
	}
    
    /**
     * The listener is registered before update() starts the check. Status 1 shows a toast with the
     * installed versionName; statuses 0, 2 and 3 do nothing in this listener.
     */
    private void checkVersion() {
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus,
                    UpdateResponse updateInfo) {
                switch (updateStatus) {
                case 0: // has update

                    break;
                case 1: // has no update
                    try {
                        Toast.makeText(SetListActivity.this, "已是最新版本" +
                                SetListActivity.this.getPackageManager().getPackageInfo(
                                        SetListActivity.this.getPackageName(),
                                        1).versionName, Toast.LENGTH_SHORT)
                                .show();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2: // none wifi
                    break;
                case 3: // time out
                    break;
                }
            }
        });
        // The check runs on any network, not only Wi-Fi, and the agent may show its own update
        // prompt.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.update(this);
    }
    
    
    /**
     * One row of the settings list: an id of 0, the default, marks a separator, and resTitle holds
     * a string resource id that only non-separator rows use.
     */
    class ListData {
        public int id = 0;
        public int resTitle;
        
        public ListData() {
        }
        
        public ListData(int _id, int resId) {
            id = _id;
            resTitle = resId;
        }
    }
    
    class SettingAdapter extends BaseAdapter {
        
        private LayoutInflater inflater;

        private ArrayList<ListData> data;
        
        public SettingAdapter(LayoutInflater _inflater) {
            inflater = _inflater;
        }
        
        /**
         * The list is created on first access, so getCount is 0 until init adds rows.
         */
        public ArrayList<ListData> getData() {
            if (data == null) {
                data = new ArrayList<ListData>();
            }
            return data;
        }

        @Override
        public int getCount() {
            return getData().size();
        }

        @Override
        public ListData getItem(int position) {
            return getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            HolderView holder;
            // A recycled view is reused only when it carries a HolderView tag; otherwise the row
            // is inflated again.
            if (contentView == null || contentView.getTag() == null) {
                contentView = inflater.inflate(R.layout.lv_item_setting, null);
                holder = new HolderView();
                
                holder.group = contentView.findViewById(R.id.group);
                holder.content = contentView.findViewById(R.id.content);
                holder.title = (TextView) contentView.findViewById(R.id.title);
                holder.icon = (ImageView) contentView.findViewById(R.id.icon);
                holder.arrow = (ImageView) contentView.findViewById(R.id.arrow);
                contentView.setTag(holder);
            } else {
                holder = (HolderView) contentView.getTag();
            }

            ListData item = getItem(position);
            // Three layouts: id 0 shows only the group gap, id 1 shows the title with the switch
            // icon and no arrow, and every other id shows the title with an arrow.
            if (item.id == 0) {
                holder.group.setVisibility(View.VISIBLE);
                holder.content.setVisibility(View.GONE);
            } else if (item.id == 1) {
                holder.group.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                holder.title.setText(item.resTitle);
                holder.arrow.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(noti_on ? R.drawable.switch_on : R.drawable.switch_off);//消息通知
                // The listener is set again on every bind. It toggles the shared noti_on field
                // rather than anything tied to the position, so a recycled icon stays correct.
                holder.icon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // It flips the field, redraws the tapped icon, enables or disables the
                        // push agent, and then stores the new state with a synchronous commit.
                        noti_on = !noti_on;
                        ((ImageView)v).setImageResource(noti_on ? R.drawable.switch_on : R.drawable.switch_off);
                        
                        if(noti_on){
                        	ZrpApplication.mPushAgent.enable();
                        }else{
                        	ZrpApplication.mPushAgent.disable();
                        }
                        SharedPreferences preferences = getSharedPreferences(	
                				"push" , Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("isPush", noti_on).commit();
                    }
                });
            } else {
                holder.group.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                holder.title.setText(item.resTitle);
                holder.arrow.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
            }
            return contentView;
        }
        
    }
    
    /**
     * Caches the row's child views so getView skips findViewById on recycled rows.
     */
    class HolderView {
        public View group;
        public View content;
        public TextView title;
        public ImageView icon;
        public ImageView arrow;
    }
}
