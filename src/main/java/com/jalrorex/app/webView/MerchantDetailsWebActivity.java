/*
 * Shows one store's detail page in a WebView and feeds it store data fetched from the server. On
 * creation the page starts loading while a detail request for the intent's StoreId runs. The reply
 * comes back on the handler and is kept both as a UIStorePage and as JSON text. That text is
 * pushed into the page through setResult whenever a page on storeAdsURL's host is showing, so
 * whichever finishes last, page load or reply, delivers the data. Header buttons and the page's
 * "localmall" script bridge read the stored detail to favorite, share, comment, navigate, dial, or
 * open albums, info and coupons.
 */
package com.jalrorex.app.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.PostBodyStore;
import com.jalrorex.app.content.StoreAlbum;
import com.jalrorex.app.content.UIStorePage;
import com.jalrorex.app.db.THandler;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.ui.CommentStoreActivity;
import com.jalrorex.app.ui.CouponDetailActivity;
import com.jalrorex.app.ui.ShareActivity;
import com.jalrorex.app.ui.StoreImgActivity;
import com.jalrorex.app.ui.StoreInfoActivity;
import com.jalrorex.app.view.ProgressWebView;

import java.util.ArrayList;
import java.util.Locale;

public class MerchantDetailsWebActivity extends Activity implements View.OnClickListener {

    /**
     * Request code sent with the share screen launch.
     */
    private static final int MSG_REQUEST_CODE_SHARED = 991;
    /**
     * First page loaded; its host also decides, through isStorePage, which links stay in the
     * WebView and when store data is pushed to the page.
     */
    private String storeAdsURL = "http://203.0.113.10/m/storeDetail.html";
    private ProgressWebView wv;
    private ImageView ivBack;
    private View rl_mask;
    private TextView tvTitle;
    private ImageView ivComment;
    private ImageView ivFavorite;
    private ImageView ivShareto;
    private int storeId;
    /**
     * JSON text of the last successful detail reply; null until then, in which case callJs passes
     * null to the page.
     */
    private String StoreData;
    /**
     * Last detail reply; null until the first success, and the header and page actions that read
     * it check it first and do nothing before it arrives.
     */
    private UIStorePage storedetail;
    /**
     * Name and first album image URL from the last reply, forwarded to the comment screen; both
     * stay null before the reply.
     */
    private String storeName;
    private String storeAlbum;

    /**
     * Forwards network replies to switchMessage, dropping them once get() returns null.
     */
    protected  THandler<Activity> handler = new THandler<Activity>(this) {
        public void handleMessage(Message msg) {
            if (get() == null)
                return;
           switchMessage(msg);
        };

        ;
    };

    /**
     * Dispatches replies by msg.what: 103 is the store detail, 201 and 202 are favorite and
     * unfavorite results; arg1 of 1 means success, and any other arg1 or code is ignored.
     */
    protected void switchMessage(Message msg) {

        switch (msg.what) {
            case 103:// 门店信息
                // 成功返回msg arg1 为 1
                if (1 == msg.arg1 && msg.obj != null) {
                    rl_mask.setVisibility(View.GONE);
                    // Serialises the reply object back to JSON so the page can receive it as an
                    // object literal in setResult.
                    StoreData = new Gson().toJson(msg.obj);
                    updateData((UIStorePage) msg.obj, true);
                    // The page may have finished before this reply; it gets the data now.
                    if (isStorePage(wv.getUrl())) {
                        callJs(wv);
                    }
                }
                break;
            case 201:
                if (msg.arg1 == 1) {
                    // Keeps the local flag in step, so the next favorite tap sends the opposite
                    // request.
                    storedetail.status.isFavorite = 1;
                    Toast.makeText(this, R.string.pmt_favorite_success, Toast.LENGTH_SHORT).show();
                }
                break;
            case 202:
                if (msg.arg1 == 1) {
                    // Cleared only after the server confirms, so a failed request leaves the flag
                    // and the next tap unchanged.
                    storedetail.status.isFavorite = 0;
                    Toast.makeText(this, R.string.pmt_unfavorite_success, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // findView must run before init, which sets the title text. The page load starts first and
        // does not wait for store data, which arrives later through the handler.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_merchantdetails);
        initWebView(storeAdsURL);
        findView();
        init();
    }

    private void findView() {
        rl_mask = findViewById(R.id.rl_mask);
        tvTitle = (TextView) findViewById(R.id.tv1);
        ivBack = (ImageView) findViewById(R.id.iv_left);
        ivBack.setOnClickListener(this);
        ivComment = (ImageView) findViewById(R.id.iv_comment);
        ivComment.setOnClickListener(this);
        ivFavorite = (ImageView) findViewById(R.id.iv_favorite);
        ivFavorite.setOnClickListener(this);
        ivShareto = (ImageView) findViewById(R.id.iv_shareto);
        ivShareto.setOnClickListener(this);
    }

    private void init() {

        // A missing StoreId gives -1, which getData treats as no store, so no request is sent and
        // the mask stays visible.
        storeId = getIntent().getIntExtra("StoreId", -1);
        tvTitle.setText(R.string.txt_title_storedetail);
        getData();
    }

    private void getData() {

        if(storeId >=0) {
            String absUrl = "http://203.0.113.10/server/server/store/detail";
            PostBodyStore body = new PostBodyStore();
            // Coordinates are sent only when a last location is known; otherwise lat and lng keep
            // PostBodyStore's defaults.
            if(ZrpApplication.getLastLocation() != null) {
                body.lat = ZrpApplication.getLastLocation().getLatitude();
                body.lng = ZrpApplication.getLastLocation().getLongitude();
            }
            body.storeId = storeId;
            body.userId = ZrpApplication.getAccountId();
            // The handler's case 103 takes the store detail reply.
            GetDataUtils.getStoreDetail(this, handler, absUrl, new Gson().toJson(body));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String storeAdsURL) {
        wv = (ProgressWebView) findViewById(R.id.wv_thematic);
        wv.setVisibility(View.VISIBLE);
        android.webkit.WebSettings websetting = wv.getSettings();
        websetting.setSupportZoom(false);
        websetting.setBuiltInZoomControls(false);
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links on the store host stay in this WebView. Any other link, of whatever
                // scheme, goes to an outside app, and the tap is dropped if no app can take it.
                // Returning true means the WebView never loads a link on its own.
                if (isStorePage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                    }
                }
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pushes store data on every finished store page, including after navigation
                // inside the page; if the reply has not arrived yet, setResult(null) is called.
                if (isStorePage(url)) {
                    callJs(wv);
                }
            }

        });
        // Second settings pass; the zoom values repeat those set above.
        WebSettings setting = wv.getSettings();
        setting.setBuiltInZoomControls(false);// 设置启用内置的缩放控件。若为false，则该WebView不可缩放
        setting.setSupportZoom(false);// 设置是否支持缩放
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        setting.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
        setting.setLoadWithOverviewMode(true);
        setting.setSavePassword(true);
        setting.setSaveFormData(true); // 保存表单数据
        setting.setJavaScriptEnabled(true);
        setting.setGeolocationEnabled(true); // 启用地理定位
        setting.setDomStorageEnabled(true);
        // Exposes JsCallAndroid to page scripts as window.localmall, so page buttons can call
        // webStoreCallAndroid, phoneCall and StorePic.
        wv.addJavascriptInterface(new JsCallAndroid(), "localmall");

        wv.requestFocus();
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Only plain http download links are handed to an outside app; https and other
                // downloads are ignored.
                if (url != null && url.startsWith("http://")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        wv.loadUrl(storeAdsURL);

    }

    /**
     * Matches when the URL is http or https and its host equals storeAdsURL's host, ignoring case;
     * path, query and port are not compared. For example, https on the same host with another path
     * matches, while a tel: link or null does not.
     */
    private boolean isStorePage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(storeAdsURL);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost());
    }

    /**
     * Opens a map web page routed from the last known location to the store, or with an empty
     * start when no location is known; does nothing before store details arrive.
     */
    private void startAmapNavi() {

        if (storedetail != null && storedetail.store != null) {
            String uri;
            Location myLoc = ZrpApplication.getLastLocation();
            if(myLoc !=null)
            {
                uri = "http://mo.amap.com/?from=%.6f,%.6f(起点)&to=%.6f,%.6f(终点)&type=0&opt=1&dev=1";
                // Locale.US keeps a dot as the decimal separator, so 31.2 is written as 31.200000
                // rather than with a comma that would split the coordinate pair.
                uri = String.format(Locale.US, uri, myLoc.getLatitude(), myLoc.getLongitude(), storedetail.store.lat, storedetail.store.lng);
            }
            else
            {
                uri = "http://mo.amap.com/?from=&to=%.6f,%.6f(终点)&type=0&opt=1&dev=1";
                uri = String.format(Locale.US, uri, storedetail.store.lat, storedetail.store.lng);
            }


            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(uri);
            intent.setData(content_url);
            startActivity(intent);
        }
    }
    /**
     * 调用webview页面上的java script方法，传入商家数据json字符串
     * @param webView
     */
    private void callJs(ProgressWebView webView) {

        // Builds a URL such as javascript:setResult({...}), and loading it runs setResult with the
        // JSON as an object literal.
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append("setResult(");
        builder.append(StoreData == null ? null : StoreData.replace("%", "\\u0025"));
        builder.append(")");
        webView.loadUrl(builder.toString());
    }

    /**
     * Stores the reply and derives the comment screen's name and album; with newdata false nothing
     * changes.
     */
    private void updateData(UIStorePage store, boolean newdata) {
        try {
            if (newdata) {

                storedetail = store;
                if(store.store!=null) {
                    storeName = store.store.name;
                    // Empty string when there is no album array or it has no entries; otherwise
                    // the first album's imageURL.
                    storeAlbum = store.storeAlbums==null? "": (store.storeAlbums.length==0?"":store.storeAlbums[0].imageURL);
                }

                rl_mask.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left: {
                this.finish();
                break;
            }
            case R.id.iv_favorite: {
                // Ignored until details with a status arrive. The request sent depends on the
                // current isFavorite, and the flag flips only when the handler sees success, so
                // quick repeated taps send the same request again.
                if(storedetail == null || storedetail.status ==null) return;
                if(storedetail.status.isFavorite>0) {
                    String absUrl = "http://203.0.113.10/server/server/user/favorite/cancel/store/" + storeId;
                    GetDataUtils.unfavoriteStore(this, handler, absUrl);
                } else {
                    String absUrl = "http://203.0.113.10/server/server/user/favorite/new/store/" + storeId;
                    GetDataUtils.favoriteStore(this, handler, absUrl);
                }
                break;
            }
            case R.id.iv_shareto: {

                if (storedetail != null && storedetail.store != null)
                {
                    Intent intent = new Intent(this, ShareActivity.class);
                    Bundle extras = new Bundle();
                    // For store id 42 the share link ends in /touch/ShareMyShop.html?storeId=42;
                    // the store name becomes the share text.
                    String url = String.format(Locale.getDefault(), "%s/touch/ShareMyShop.html?storeId=%d", "http://203.0.113.10/server", storedetail.store.id);
                    String content = String.format(Locale.getDefault(), "%s", storedetail.store.name);
                    extras.putString("url", url);
                    extras.putString("content", content);
                    intent.putExtras(extras);
                    startActivityForResult(intent, MSG_REQUEST_CODE_SHARED);
                }
                break;
            }
            case R.id.iv_comment: {

                // Opens comments even before details arrive, in which case StoreName and
                // StoreAlbum are null.
                Intent comment = new Intent(this, CommentStoreActivity.class);
                comment.putExtra("StoreId", storeId);
                comment.putExtra("StoreName", storeName);
                comment.putExtra("StoreAlbum", storeAlbum);
                startActivity(comment);
                break;

            }
            default:
                break;
        }
    }
    public class JsCallAndroid {

        @JavascriptInterface
        public void webStoreCallAndroid(int callId, int couponId) {

            switch (callId) {
                case 1: {                      //call to navigation
                    startAmapNavi();
                    break;
                }
                case 2: {                  //call to phone
                    //点击拨打
                    if (storedetail == null || storedetail.store == null)
                        break;
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to place the call.
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + storedetail.store.phone));
                    startActivity(intent);
                    break;
                }
                case 3: {                      // call to allstorepic

                    if(storedetail != null && storedetail.storeAlbums !=null) {

                        // Copies the album array into an ArrayList so it can travel in the intent
                        // as a parcelable list.
                        ArrayList<StoreAlbum> albums = new ArrayList<StoreAlbum>();
                        for (int i = 0; i < storedetail.storeAlbums.length; i++) {

                            albums.add(storedetail.storeAlbums[i]);
                        }

                       Intent imgs = new Intent(MerchantDetailsWebActivity.this, StoreImgActivity.class);
                       imgs.putParcelableArrayListExtra("Albums", albums);
                       startActivity(imgs);
                    }

                    break;
                }
                case 4: {                      // call to morecontent
                    if (storedetail == null || storedetail.store == null)
                        break;
                    Intent moretext = new Intent(MerchantDetailsWebActivity.this, StoreInfoActivity.class);
                    moretext.putExtra("storeUrl", storedetail.store.fullDescriptionURL);
                    startActivity(moretext);
                    break;
                }
                case 5: {                      // call to coupontext
                    Intent coupon = new Intent(MerchantDetailsWebActivity.this, CouponDetailActivity.class);
                    coupon.putExtra("CouponId", couponId);
                    startActivity(coupon);
                    break;
                }
                default:
                    break;
            }

        }
        @JavascriptInterface
        public void phoneCall() {

        }
        @JavascriptInterface
        public void StorePic(){
            if(storedetail != null && storedetail.storeAlbums !=null) {
                ArrayList<StoreAlbum> albums = new ArrayList<StoreAlbum>();
                for (int i = 0; i < storedetail.storeAlbums.length; i++) {

                    albums.add(storedetail.storeAlbums[i]);
                }
                Intent imgs = new Intent(MerchantDetailsWebActivity.this, StoreImgActivity.class);
                imgs.putParcelableArrayListExtra("Albums", albums);
                startActivity(imgs);
            }
        }

    }

}
