/*
 * Shows a fixed list of three menu rows under a title, with a back button that closes the screen.
 * init fills the adapter's data once and calls notifyDataSetChanged; the adapter is given this
 * activity, whose getItemView builds each row from the matching ListData. Tapping a row does
 * nothing, and the message and broadcast hooks are empty.
 */
package com.jalrorex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.adapter.BDAdapter;

public class MoreActivity extends BDActivity implements BDAdapter.GetViewListener {

    private BDAdapter<ListData> adapter;
    
    private ImageView ivBack;
    private TextView tvTitle;
    private ListView listView;
    
    
    @Override
    protected int getContentViewResource() {
        return R.layout.activity_more;
    }
    
    @Override
    protected void findViews() {
        ivBack = (ImageView) findViewById(R.id.iv_left);
        tvTitle = (TextView) findViewById(R.id.tv1);
        listView = (ListView) findViewById(R.id.listview);
        // A cache colour hint of 0 is transparent, so the list background stays visible while
        // scrolling instead of being painted over.
        listView.setCacheColorHint(0);
    }

    @Override
    protected void bindListener() {
        ivBack.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void init() {
        tvTitle.setText(R.string.txt_menu_more);
        adapter = new BDAdapter<ListData>(this);
        listView.setAdapter(adapter);
        
        adapter.getData().add(new ListData(1, "手机助手"));
        adapter.getData().add(new ListData(2, "应用推荐"));
        adapter.getData().add(new ListData(3, "联通服务"));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void switchMessage(Message msg) {
    }

    @Override
    protected void switchBroadcast(Context content, Intent intent) {
    }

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

    /**
     * Item clicks are ignored, so the rows only display.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup parent) {
        // Reuses a recycled row when it carries a HolderView tag; otherwise inflates lv_item_mine
        // and tags it, so findViewById runs once per row view.
        HolderView holder = null;
        if (contentView != null && contentView.getTag() != null) {
            holder = (HolderView) contentView.getTag();
        } else {
            contentView = getLayoutInflater().inflate(R.layout.lv_item_mine ,null);
            holder = new HolderView();
            holder.title = (TextView) contentView.findViewById(R.id.title);
            holder.icon = (ImageView) contentView.findViewById(R.id.icon);
            contentView.setTag(holder);
        }
        ListData item = adapter.getItem(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.icon);
        return contentView;
    }

    /**
     * Every row gets the same logo256 icon; type is stored but not read by the code here.
     */
    class ListData {
        public int type = 0;
        public String title = "";
        public int icon = 0;
        public ListData(int type, String name) {
            this.type = type;
            this.title = name;
            this.icon = R.drawable.logo256;
        }
    }
    
    class HolderView {
        public TextView title;
        public ImageView icon;
    }
    
}
