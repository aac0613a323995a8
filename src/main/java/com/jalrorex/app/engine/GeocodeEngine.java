/*
 * Looks up an address with the Baidu geocoder through one AsyncHttpClient shared by all instances,
 * and hands the raw response body to a Handler as a Message.
 */
package com.jalrorex.app.engine;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.common.CommonUtils.StringUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class GeocodeEngine {
	private static AsyncHttpClient client = null;

	public GeocodeEngine(Context context) {
		if (client == null) {
			client = new AsyncHttpClient();
		}
	}

	public void getGeoPoint(final Handler handler, final int id, final int kind, String address) {
		String url_city = "http://api.map.baidu.com/geocoder/v2/?" + "address=" + Uri.encode(address)
				+ "&output=json&ak=YOUR_BAIDU_AK&callback";

		
		client.get(url_city, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] content) {

				Message msg;
				msg = Message.obtain();
				// 9: 百度地理编码结果
				msg.what = 9;
				// arg1 and arg2 echo the caller's kind and id so the handler can match the reply
				// to its request, and obj holds the body as a String.
				msg.arg1 = kind;
				msg.arg2 = id;
				msg.obj = StringUtils.fromBytes(content);
				handler.sendMessage(msg);

			}

			// Failures are ignored, so the handler receives no message at all for a failed lookup.
			@Override
			public void onFailure(int statusCode, Header[] headers,	byte[] content, Throwable error) {

			}
		});
	}

}
