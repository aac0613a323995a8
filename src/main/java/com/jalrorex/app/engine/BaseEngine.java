/*
 * get and post check connectivity, then build a RequestOpt with a one-minute cache and, when auth
 * is true, an AUTH header from AuthInfo, and run it through NetClient asynchronously. When a reply
 * arrives, its AUTH and accountId headers go to AuthInfo.saveAuth and the body text goes to the
 * subclass's finishCallBack. Being offline, a failure or a short body delivers RESPONSE_NO_MSG
 * instead. A progress dialog, enabled by setProgressPrompt, is shown after the request starts and
 * is dismissed in the callbacks.
 */
package com.jalrorex.app.engine;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.zalroro.netclient.BasicResponseHandler;
import com.zalroro.netclient.NetClient;
import com.zalroro.netclient.RequestOpt;
import com.jalrorex.app.R;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

public abstract class BaseEngine {
    /**
     * Fallback passed to finishCallBack when there is no usable reply; its keys match
     * ResponseInfo's fields, so it parses like a normal reply.
     */
    private static final String RESPONSE_NO_MSG = "{\"Status\":\"-1\",\"ErrorCode\":\"-99\",\"ErrorDescription\":\"\",\"Data\":null}";

    private Context context;
    private boolean isShowProgressDialog;
    private String promptMessage;
    private ProgressDialog progressDialog;
    private NetClient netClient;
    private BasicResponseHandler responseHandler;
    private boolean auth;//true时请求带AUTH认证头

    public BaseEngine(Context context) {
        this.context = context;
        this.isShowProgressDialog = false;
        this.promptMessage = "";
        this.auth = false;
    }

    public BaseEngine(Context context, boolean auth) {
        this.context = context;
        this.isShowProgressDialog = false;
        this.promptMessage = "";
        this.auth = auth;
    }

    /**
     * 设置请求在进度条中提示语
     *
     * @param prompt 提示语
     * @return BaseEngine
     */
    public BaseEngine setProgressPrompt(String prompt) {
        // Call this before get or post, because showDialog checks the flag right after the request
        // starts; returning this allows chaining.
        this.isShowProgressDialog = true;
        this.promptMessage = prompt;
        return this;
    }

    /**
     * Shows at most one dialog per engine, because progressDialog is never cleared after a dismiss
     * and later requests on the same instance show none; a null context also shows none.
     */
    private void showDialog() {
        if (context != null && isShowProgressDialog && progressDialog == null)
            progressDialog = ProgressDialog.show(context, "", promptMessage, true, true);
    }

    /**
     * Any exception thrown by dismiss is swallowed, so it never propagates into the network
     * callbacks.
     */
    private void cancelDialog() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            // NOP
        }
    }

    /**
     * Get RestEngine.
     *
     * @param url 接口完整地址
     */
    public void get(String url) {
       // An offline request never reaches the network: a toast is shown and the subclass receives
       // RESPONSE_NO_MSG synchronously, before get returns.
       if (!isOnline(context)) {
            Toast.makeText(context, R.string.app_net_invalid, Toast.LENGTH_SHORT).show();
            finishCallBack(RESPONSE_NO_MSG);
        } else {
            netClient = new NetClient(context);
            RequestOpt requestOpt = new RequestOpt();
            // 1 * 60 * 1000 = 60000 ms, a one-minute cache time.
            requestOpt.setCacheTime(1 * 60 * 1000);
            requestOpt.setHttpRequestType(1);
            if(auth==true){
                // The header value is recomputed for each request with a new nonce, and it is an
                // empty string when no user is stored.
                BasicHeader[] headers = new BasicHeader[]{new BasicHeader("AUTH", AuthInfo.getAuthInfo())};
                requestOpt.setHeaders(headers);
            }
            responseHandler = new BasicResponseHandler(url, requestOpt) {
                @Override
                public void onFinishCallBack(byte[] content, Header[] headers) {
                    cancelDialog();
                    if (content != null) {
                        // With these defaults saveAuth stores nothing when no AUTH header came
                        // back, because it requires a value longer than 10 chars.
                        String aa="";
                        String id="-1";
                        String data=null;
                        // Header names are matched case-insensitively, and if a name repeats, the
                        // last value wins.
                        for(int i=0;i<headers.length;i++){
                            if("AUTH".equalsIgnoreCase(headers[i].getName())){
                                aa=headers[i].getValue();
                            }else if("accountId".equalsIgnoreCase(headers[i].getName())){
                                id=headers[i].getValue();
                            }
                        }
                        AuthInfo.saveAuth(aa,id);
                        // Bodies of 45 bytes or fewer are replaced by RESPONSE_NO_MSG, and a null
                        // content skips finishCallBack entirely.
                        if (content != null && content.length > 45){
                            data=new String(content);
                            finishCallBack(data);
                        }else{
                            finishCallBack(RESPONSE_NO_MSG);
                        }
                    }
                }

                @Override
                public void onFailureCallBack(byte[] content, Header[] headers) {
                    // On failure, the toast and RESPONSE_NO_MSG are delivered before the dialog is
                    // dismissed.
                    Toast.makeText(context, R.string.app_net_error, Toast.LENGTH_SHORT).show();
                    finishCallBack(RESPONSE_NO_MSG);
                    cancelDialog();
                }
            };
            netClient.executeAsync(responseHandler);
            // Called after executeAsync, so the dialog appears only once the request has been
            // handed to NetClient.
            showDialog();
        }
    }

    /**
     * Post RestEngine.
     *
     * @param url 接口完整地址
     * @param jsonbody 请求的body
     */
    public void post(String url, String jsonbody) {
        boolean online = isOnline(context);
        if (!online) {
            Toast.makeText(context, R.string.app_net_invalid, Toast.LENGTH_SHORT).show();
            finishCallBack(RESPONSE_NO_MSG);
        } else {
            // Unlike get, this uses a local NetClient and leaves the netClient field unchanged.
            NetClient netClient = new NetClient(context);
            RequestOpt requestOpt = new RequestOpt();
            requestOpt.setCacheTime(1 * 60 * 1000);

            HttpEntity httpEntity = null;
            try {
                // If UTF-8 encoding fails, the entity stays null and the request is still sent.
                httpEntity = new StringEntity(jsonbody, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if(auth==true){
                BasicHeader[] headers = new BasicHeader[]{new BasicHeader("AUTH", AuthInfo.getAuthInfo())};
                requestOpt.setHeaders(headers);
            }
            // The JSON body is sent with a text/plain UTF-8 content type.
            requestOpt.setHttpEntity(httpEntity)
                    .setContentType("text/plain; charset=UTF-8")
                    .setHttpRequestType(2);

            responseHandler = new BasicResponseHandler(url, requestOpt) {
                @Override
                public void onFinishCallBack(byte[] content, Header[] headers) {
                    cancelDialog();
                    if (content != null) {
                        // Both start as null here, and saveAuth's null checks make a missing AUTH
                        // or accountId header a no-op.
                        String aa=null;
                        String id=null;
                        for(int i=0;i<headers.length;i++){
                            if("AUTH".equalsIgnoreCase(headers[i].getName())){
                                aa=headers[i].getValue();
                            }else if("accountId".equalsIgnoreCase(headers[i].getName())){
                                id=headers[i].getValue();
                                Log.e("test","accountId:"+id);
                            }
                        }
                        AuthInfo.saveAuth(aa,id);
                        if (content != null && content.length > 45){
                            finishCallBack(new String(content));
                        }else{
                            finishCallBack(RESPONSE_NO_MSG);
                        }
                    }
                }

                @Override
                public void onFailureCallBack(byte[] content, Header[] headers) {
                    Toast.makeText(context, R.string.app_net_error, Toast.LENGTH_SHORT).show();
                    finishCallBack(RESPONSE_NO_MSG);
                    cancelDialog();
                }
            };
            netClient.executeAsync(responseHandler);
            showDialog();
        }
    }

    /**
     * 处理客户端返回参数。
     *
     * @param result 返回服务端的结果json对象格式。参见ResponseInfo类
     *
     */
    public abstract void finishCallBack(String result);

    /**
     * True only with a non-null context and an active network that is both available and
     * connected.
     */
    public static boolean isOnline(Context context) {
        boolean ret = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netinfo = cm == null ? null : cm.getActiveNetworkInfo();
            ret = netinfo != null && netinfo.isAvailable() && netinfo.isConnected();
        }
        return ret;
    }
}
