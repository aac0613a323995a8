/*
 * Lists the third-party platforms with a bound or unbound label on each row, and starts an OAuth
 * verification through the social SDK when an unbound row is tapped. init reads four persisted
 * flags through StorageUtils and fills the adapter with one BindData per platform. The adapter's
 * getView reads those same activity fields to choose each label. When a verification completes,
 * the callback stores the flag under the key init reads, sets the matching field and redraws the
 * list. init uses listView, so findViews must run before it.
 */
package com.jalrorex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.jalrorex.app.R;
import com.jalrorex.app.utils.StorageUtils;
import com.jalrorex.app.utils.UmengUtils;

import java.util.ArrayList;

public class ThirdplatActivity extends BDActivity {

	private View ivBack;
	private TextView tvTitle;
	private ListView listView;
	private MineAdapter adapter;
	
	// 4个同步是否已经授权
	private boolean bTencent;
	private boolean bSina;
	private boolean bQZone;
	private boolean bWXCircle;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
		// type is the code assigned in init (1 to 4), not the row index. Tapping a row whose flag
		// is already true does nothing, because each case checks its flag before binding.
		int ctype = adapter.getItem(position).type;
		switch (ctype) {
		case 1:
			// 微信朋友圈
			if (!bWXCircle) {
				bindThirdPlat(SHARE_MEDIA.WEIXIN_CIRCLE);
			}
			break;
		case 2:
			// QQ空间
			if (!bQZone) {
				bindThirdPlat(SHARE_MEDIA.QZONE);
			}
			break;
		case 3:
			// 新浪微博
			if (!bSina) {
				bindThirdPlat(SHARE_MEDIA.SINA);
			}
			break;
		case 4:
			// 腾讯微博
			if (!bTencent) {
				bindThirdPlat(SHARE_MEDIA.TENCENT);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Neither messages nor broadcasts are handled on this screen, so both hooks are empty.
	 */
	@Override
	protected void switchMessage(Message msg) {
	}

	@Override
	protected void switchBroadcast(Context context, Intent intent) {
	}
	
	@Override
	protected int getContentViewResource() {
		return R.layout.activity_more;
	}

	@Override
	protected void findViews() {
		ivBack = findViewById(R.id.iv_left);
		tvTitle = (TextView) findViewById(R.id.tv1);
		listView = (ListView) findViewById(R.id.listview);
		// A cache colour hint of 0 is transparent, which keeps the list from painting a solid
		// background while it scrolls.
		listView.setCacheColorHint(0);
		tvTitle.setText(R.string.txt_title_thirdbinds);
	}

	@Override
	protected void bindListener() {
		listView.setOnItemClickListener(this);
		ivBack.setOnClickListener(this);
	}

	@Override
	protected void init() {
		
		// 是否已经绑定过第三方平台
		bTencent = StorageUtils.getBoolean("KEY_SYNC_TENCENT");
		bSina = StorageUtils.getBoolean("KEY_SYNC_SINA");
		bQZone = StorageUtils.getBoolean("KEY_SYNC_QZONR");
		bWXCircle = StorageUtils.getBoolean("KEY_SYNC_WXCIRCLE");
		
		// The adapter is attached before the rows are added, and the notifyDataSetChanged below
		// makes the list show them. getData keeps its existing list, so running init again would
		// append four more rows.
		adapter = new MineAdapter(getLayoutInflater());
		listView.setAdapter(adapter);
		
		// These type codes must stay in step with the cases in onItemClick and getView. If one
		// changes alone, a row binds the wrong platform or shows no label.
		adapter.getData().add(new BindData(1, "微信", R.drawable.sync_wxcircle));
		adapter.getData().add(new BindData(2, "QQ空间", R.drawable.sync_qzone));
		adapter.getData().add(new BindData(3, "新浪微博", R.drawable.sync_sina));
		adapter.getData().add(new BindData(4, "腾讯微博", R.drawable.sync_tencent));
		
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Only asks the adapter to redraw. getView reads the current flag fields, so the new bound
	 * state appears without rebuilding the data.
	 */
	private void refreshSyncIcon() {
		adapter.notifyDataSetChanged();
	}

	class MineAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;
		private ArrayList<BindData> data;
		
		public MineAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}
		
		/**
		 * The list is created on first access, so getCount returns 0 instead of failing before
		 * init adds rows.
		 */
		public ArrayList<BindData> getData() {
			if (data == null)
				data = new ArrayList<BindData>();
			return data;
		}

		@Override
		public int getCount() {
			return getData().size();
		}

		@Override
		public BindData getItem(int position) {
			return getData().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			HolderView holder;
			// A recycled view that has no holder tag is inflated anew. The group view is hidden
			// once, at inflation, and reused views keep that state.
			if (contentView == null||contentView.getTag()==null) {
				contentView = inflater.inflate(R.layout.lv_item_mine, null);
				holder=new HolderView();
				holder.group=contentView.findViewById(R.id.group);
				holder.title=(TextView) contentView.findViewById(R.id.title);
				holder.icon=(ImageView) contentView.findViewById(R.id.icon);
				
				holder.group.setVisibility(View.GONE);
				contentView.setTag(holder);
			}else{
				holder=(HolderView) contentView.getTag();
			}
			BindData item = getItem(position);
			holder.icon.setImageResource(item.iconRes);
			// For example, type 3 with bSina true gives the title followed by " - 已绑定". An unknown
			// type leaves whatever text the recycled view already had.
			switch (item.type) {
			
			// 微信朋友圈
			case 1:
				holder.title.setText(item.title + (bWXCircle ? " - 已绑定" : " - 未绑定"));
				break;
				
			// QQ空间
			case 2:
				holder.title.setText(item.title + (bQZone ? " - 已绑定" : " - 未绑定"));
				break;
				
			// 新浪微博
			case 3:
				holder.title.setText(item.title + (bSina ? " - 已绑定" : " - 未绑定"));
				break;
				
			// 腾讯微博
			case 4:
				holder.title.setText(item.title + (bTencent ? " - 已绑定" : " - 未绑定"));
				break;
				
			default:
				break;
			}
			return contentView;
		}
		
	}
	
	class HolderView{
		public View group;
		public TextView title;
		public ImageView icon;
		
	}

	class BindData {
		
		/**
		 * 类型 //1微信朋友圈 2qq空间 3新浪微博 4腾讯微博
		 */
		public int type;
		public String title;
		public int iconRes;
		
		public BindData(int type, String title, int resIcon) {
			this.type = type;
			this.title = title;
			this.iconRes = resIcon;
		}
	}
	
	/**
	 * 绑定第三方平台
	 */
	private void bindThirdPlat(SHARE_MEDIA shareMedia) {
		// The service is fetched again for each bind, and the result arrives only through the
		// listener below. An error shows a short toast with the exception message, while start and
		// cancel do nothing.
		UMSocialService mController = UmengUtils.getSharePanel(this);
		mController.doOauthVerify(this, shareMedia, new SocializeListeners.UMAuthListener() {
			
			@Override
			public void onStart(SHARE_MEDIA arg0) {
			}
			
			@Override
			public void onError(SocializeException arg0, SHARE_MEDIA arg1) {
				Toast.makeText(ThirdplatActivity.this, "Error:" + arg0.getMessage(), Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onComplete(Bundle arg0, SHARE_MEDIA arg1) {
				// Branches on the platform the callback reports, not on the argument passed in.
				// Each branch writes the key that init reads, so the bound state survives a
				// restart, and then redraws the list.
				if (arg1 == SHARE_MEDIA.TENCENT) {
					StorageUtils.setBoolean("KEY_SYNC_TENCENT", true);
					bTencent = true;
					refreshSyncIcon();
				} else if (arg1 == SHARE_MEDIA.SINA) {
					StorageUtils.setBoolean("KEY_SYNC_SINA", true);
					bSina = true;
					refreshSyncIcon();
				} else if (arg1 == SHARE_MEDIA.QZONE) {
					StorageUtils.setBoolean("KEY_SYNC_QZONR", true);
					bQZone = true;
					refreshSyncIcon();
				} else if (arg1 == SHARE_MEDIA.WEIXIN_CIRCLE) {
					StorageUtils.setBoolean("KEY_SYNC_WXCIRCLE", true);
					bWXCircle = true;
					refreshSyncIcon();
				}
			}
			
			@Override
			public void onCancel(SHARE_MEDIA arg0) {
				
			}
		});
	}
	
}
