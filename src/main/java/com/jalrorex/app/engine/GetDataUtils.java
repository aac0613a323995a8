/*
 * Static loaders that each start a GET or POST request through a BaseEngine subclass or a
 * dedicated engine class, decode the reply text in an overridden finishCallBack, and report the
 * outcome to the caller's Handler as a Message whose what value names the request. Most replies
 * are JSON turned by Gson into a ResultData wrapper typed with a TypeToken, one is XML walked with
 * a pull parser, and a few are read with JSONObject directly. Results go through three sendMessage
 * overloads. The two boolean ones set arg1 to 1 or -1 and blank obj on failure. The status-based
 * one keeps obj, stores the numeric error code in arg2 and may show a toast or open the login
 * screen. Receivers must check arg1 before casting obj, and the type of obj depends on the what
 * value.
 */
package com.jalrorex.app.engine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.Category;
import com.jalrorex.app.content.Comment;
import com.jalrorex.app.content.District;
import com.jalrorex.app.content.EveryDayDrowNeam;
import com.jalrorex.app.content.MCoupon;
import com.jalrorex.app.content.MStore;
import com.jalrorex.app.content.MVoucher;
import com.jalrorex.app.content.MyIntegralList;
import com.jalrorex.app.content.MyMsgEntity;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.ReveiveEntity;
import com.jalrorex.app.content.StoreCoupon;
import com.jalrorex.app.content.TimeReceiveSurplus;
import com.jalrorex.app.content.UICouponPage;
import com.jalrorex.app.content.UIExchange;
import com.jalrorex.app.content.UIExchangeIntegral;
import com.jalrorex.app.content.UIExchangePage;
import com.jalrorex.app.content.UIFavorExcercise;
import com.jalrorex.app.content.UIHomePage;
import com.jalrorex.app.content.UIHotWords;
import com.jalrorex.app.content.UIMapNear;
import com.jalrorex.app.content.UIPromotionPage;
import com.jalrorex.app.content.UIStore;
import com.jalrorex.app.content.UIStoreBranch;
import com.jalrorex.app.content.UIStoreComment;
import com.jalrorex.app.content.UIStorePage;
import com.jalrorex.app.content.UIStorePromotions;
import com.jalrorex.app.content.UIStoreThematic;
import com.jalrorex.app.content.UIThemeActivity;
import com.jalrorex.app.content.UIUserHistoryCoupon;
import com.jalrorex.app.content.UIUserHistoryVoucher;
import com.jalrorex.app.content.UIUserMessage;
import com.jalrorex.app.utils.StorageUtils;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.ui.LoginActivity;
import com.jalrorex.entity.MTDealBean;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 获取远程数据
 * 
 */
public class GetDataUtils {

	// 封装发送消息(不带Bundle)
	static void sendMessage(Handler bHandler, int id_num, boolean flag, Object obj) {

		// Message.obtain reuses a pooled Message with target bHandler and what id_num; this
		// overload never touches arg2, so it stays 0.
		Message msg = Message.obtain(bHandler, id_num);
		// On failure the obj argument is ignored and replaced by "", so a handler that casts obj
		// only when arg1 is 1 never sees a partial result.
		if (!flag) {
			msg.arg1 = -1;
			msg.obj = "";
		} else {
			msg.arg1 = 1;
			msg.obj = obj;
		}
		// The message is queued on the Handler's Looper, and handleMessage runs later on that
		// thread, not inside this call.
		bHandler.sendMessage(msg);
	}

	// 封装发送消息(带Bundle)
	private static void sendMessage(Handler bHandler, int id_num, boolean flag, Object obj,
			Bundle b) {
		// Same as the overload above, plus a Bundle that getMTO2ohpData uses to hand its caller's
		// request data back alongside the deal list.
		Message msg = Message.obtain(bHandler, id_num);
		if (!flag) {
			msg.arg1 = -1;
			msg.obj = "";
		}else {
			msg.arg1 = 1;
			msg.obj = obj;
			// The Bundle is attached only on success; on failure it is dropped together with obj,
			// and a null Bundle leaves the message data empty.
			if (b != null) {
				msg.setData(b);
			}
		}
		bHandler.sendMessage(msg);
	}

	/**
	 * 按状态发送消息，失败时根据错误码提示或跳转登录
	 */
	static void sendMessage(Context mContext, Handler bHandler, int id_num,String status, String error_code, Object obj) {

		// Success needs the exact string "0"; a null status fails the equals test and takes the
		// failure path, as does any other value such as "1".
		Message msg = Message.obtain(bHandler, id_num);
		if ("0".equals(status)) {
			msg.arg1 = 1;
			msg.obj = obj;
		} else {
			msg.arg1 = -1;
			// Unlike the boolean overloads, failure keeps obj, which lets drawCoupon and
			// drawExchange pass the server's ErrorDescription for display.
			msg.obj = obj;
			// The leading "0" makes an empty code parse to 0, which falls to the default case.
			// "40111" becomes "040111", which parses to 40111. A code with other characters, such
			// as the "-99" of a reply that never came, gives -1.
			msg.arg2 = error_code != null && error_code.matches("\\d*") ? Integer.parseInt("0" + error_code) : -1;
			// Worked case: status "2" with error_code "40019" gives arg1 -1, arg2 40019, a toast
			// from err40019, and the message is still sent. A digit string beyond int range, such
			// as eleven nines, makes parseInt throw before this switch, so nothing is sent and the
			// exception goes to the caller.
			switch (msg.arg2) {
			case 40111:
				// The login screen is started from the given Context, and the message is still
				// sent afterwards with arg1 -1 and arg2 40111.
				Intent intent = new Intent(mContext, LoginActivity.class);
				mContext.startActivity(intent);
				break;
			case 40019:
				ZrpApplication.showToast(R.string.err40019);
				break;
			case 40016:
				ZrpApplication.showToast(R.string.err40016);
				break;
			case 40013:
				ZrpApplication.showToast(R.string.err40013);
				break;
			case 40012:
				ZrpApplication.showToast(R.string.err40012);
				break;
			case 40010:
				ZrpApplication.showToast(R.string.err40010);
				break;
			case 40009:
				ZrpApplication.showToast(R.string.err40009);
				break;
			case 40007:
				ZrpApplication.showToast(R.string.err40007);
				break;
			// Any other code, including 0 from an empty string, is only recorded in arg2, with no
			// toast or redirect.
			default:
				break;
			}
		}
		// Reached on both paths, so every call that gets past the error-code parse produces
		// exactly one message.
		bHandler.sendMessage(msg);
	}


	
	/**
	 * 获取美团优惠列表(XML)
	 */
	public static void getMTO2ohpData(Context mContext, final Handler bHandler, String url, final Bundle data) {
		// Fetches the deal feed with GET. Both try blocks drop exceptions, so a reply that fails
		// to parse produces no 102 message at all.
		try {
			new BaseEngine(mContext) {
				@Override
				public void finishCallBack(String json) {
					try {
						// Xml.newPullParser returns Android's XmlPullParser; the loop below steps
						// through events until END_DOCUMENT.
						XmlPullParser parser = Xml.newPullParser();
						parser.setInput(new StringReader(json));
						int eventType = parser.getEventType();
						ArrayList<MTDealBean> alDeal = null;
						MTDealBean mDeal = null;
						while (eventType != XmlPullParser.END_DOCUMENT) {
							switch (eventType) {
							case XmlPullParser.START_DOCUMENT:
								// A fresh parser starts on START_DOCUMENT, so the list exists
								// before any tag is read, and a reply with no data elements still
								// reports success with an empty list.
								alDeal = new ArrayList<MTDealBean>();
								break;
							case XmlPullParser.START_TAG:
								String name = parser.getName();
								// Each opening data tag starts a new bean. A field tag before the
								// first data tag would hit a null mDeal and throw, which ends
								// parsing without a message.
								if ("data".equalsIgnoreCase(name)) {
									mDeal = new MTDealBean();
								} else if ("city_name".equalsIgnoreCase(name)) {
									// nextText reads the element text and leaves the parser on
									// that field's END_TAG, which the following next() call steps
									// past, so field end tags never reach the END_TAG case.
									mDeal.city_name = parser.nextText();
								} else if ("city_id".equalsIgnoreCase(name)) {
									mDeal.city_id = parser.nextText();
								} else if ("city_url".equalsIgnoreCase(name)) {
									mDeal.city_url = parser.nextText();
								} else if ("deal_id".equalsIgnoreCase(name)) {
									mDeal.deal_id = parser.nextText();
								} else if ("deal_title".equalsIgnoreCase(name)) {
									mDeal.deal_title = parser.nextText();
								} else if ("deal_url".equalsIgnoreCase(name)) {
									mDeal.deal_url = parser.nextText();
								} else if ("deal_wap_url".equalsIgnoreCase(name)) {
									mDeal.deal_wap_url = parser.nextText();
								} else if ("deal_img".equalsIgnoreCase(name)) { 
									mDeal.deal_img = parser.nextText();
								} else if ("deal_cate_id".equalsIgnoreCase(name)) {
									mDeal.deal_cate_id = parser.nextText();
								} else if ("deal_cate".equalsIgnoreCase(name)) {
									mDeal.deal_cate = parser.nextText();
								} else if ("deal_subcate_id".equalsIgnoreCase(name)) {
									mDeal.deal_subcate_id = parser.nextText();
								} else if ("deal_subcate".equalsIgnoreCase(name)) {
									mDeal.deal_subcate = parser.nextText();
								} else if ("deal_desc".equalsIgnoreCase(name)) {
									mDeal.deal_desc = parser.nextText();
								} else if ("deal_score".equalsIgnoreCase(name)) {
									mDeal.deal_score = parser.nextText();
								} else if ("value".equalsIgnoreCase(name)) {
									mDeal.value = parser.nextText();
								} else if ("price".equalsIgnoreCase(name)) {
									mDeal.price = parser.nextText();
								} else if ("sales_num".equalsIgnoreCase(name)) {
									mDeal.sales_num = parser.nextText();
								} else if ("shop_lat".equalsIgnoreCase(name)
										&& TextUtils.isEmpty(mDeal.shop_lat)) {
									mDeal.shop_lat = parser.nextText();
								} else if ("shop_long".equalsIgnoreCase(name)
										&& TextUtils.isEmpty(mDeal.shop_long)) {
									mDeal.shop_long = parser.nextText();
								}
								break;
							case XmlPullParser.END_TAG:
								// Adding on the closing data tag, not the opening one, means every
								// child field has been filled in before the bean enters the list.
								if (parser.getName().equalsIgnoreCase("data") && mDeal != null) {
									alDeal.add(mDeal);
								}
								break;
							}
							eventType = parser.next();
						}
						// Logs the entire raw reply at error level under a fixed tag.
						Log.e("zhao111", json);
						// The ternary is true whenever this line is reached, since the list was
						// created at START_DOCUMENT; the caller's Bundle goes back with the list.
						GetDataUtils.sendMessage(bHandler, 102, alDeal == null ? false
								: true, alDeal, data);
					} catch (Exception e) {
					}
				}
			}.get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取优惠列表
	 */
	public static void getO2ohpData(Context mContext, final Handler bHandler, String url,
			String content) {
		// Posts content and expects a ResultData whose Data is a UIHomePage.
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						// A reply without a Status field leaves base.Status null, so the equals
						// below throws; the catch logs it under "qiou" and no 101 message is sent.
						ResultData<UIHomePage> base = new Gson().fromJson(jsonstring,
								new TypeToken<ResultData<UIHomePage>>(){}.getType());

						// Boolean overload with what 101: on success obj is the UIHomePage, on
						// failure obj is "" and no error code is kept.
						GetDataUtils.sendMessage(bHandler, 101,
								base.Status.equals("0"), base.Data);
					} catch (Exception e) {
						Log.e("qiou", e.toString());
					}
				}
			}.post(url, content);
		} catch (Exception e) {
		}
	}

	/**
	 * 位置列表 post
	 */
	public static void getNearbyList(Context mContext, final Handler bHandler, String url,
			String content) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<UIStorePromotions[]>>(){}.getType();
						// The raw ResultData cast works because Gson deserializes Data as the
						// array type named in the TypeToken, so the later array cast holds.
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// The status-based overload with what 111 applies the error-code toasts
						// and login redirect; obj is the promotions array on both paths and may be
						// null.
						GetDataUtils.sendMessage(mContext, bHandler, 111, resultdata.Status, resultdata.ErrorCode, (UIStorePromotions[])resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.post(url, content);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取菜单类型
	 */
	public static void getCategory(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						// The raw reply is cached under "pref_cache_category" before it is parsed,
						// so a reply with a non-zero status or broken JSON is cached as well.
						StorageUtils.putCacheData("pref_cache_category", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<Category[]>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 112: the category array on success, "" on failure, and the error
						// code is not kept.
						GetDataUtils.sendMessage(bHandler, 112, resultdata.Status.equals("0"), (Category[])resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.get(url);
		} catch (Exception e) {
			// Prints the stack trace when building or starting the request throws.
			e.printStackTrace();
		}
	}

	/**
	 * 地区列表 get
	 */
	public static void getDistrict(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						// As with categories, the raw reply is cached under "pref_cache_district"
						// before parsing, whatever its status.
						StorageUtils.putCacheData("pref_cache_district",
								jsonstring);
						// 解析
						ResultData<District[]> rd = (ResultData<District[]>) new Gson()
								.fromJson(jsonstring,
										new TypeToken<ResultData<District[]>>(){}.getType());

						// What 113 with the District array as obj on success.
						GetDataUtils.sendMessage(bHandler, 113, rd.Status
								.equals("0"), rd.Data);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 取得门店详细信息
	 */
	public static void getStoreDetail(Context mContext, final Handler bHandler, String url,
			String content) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						// Logs the raw store reply, then decodes a UIStorePage.
						Log.e("zhao111", jsonstring);
						// 解析
						ResultData<UIStorePage> rd = (ResultData) new Gson()
								.fromJson(jsonstring, new TypeToken<ResultData<UIStorePage>>(){}
										.getType());

						// What 103: the UIStorePage on success, "" on failure.
						GetDataUtils.sendMessage(bHandler, 103, rd.Status
								.equals("0"), rd.Data);
					} catch (Exception e) {
					}
				}
			}.post(url, content);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取发现页数据 post
	 */
	public static void getDiscovery(Context mContext, final Handler bHandler, String url,
			String query) {
		try {
			// No callback is overridden here; the handler is passed to CouponsEngine instead.
			new CouponsEngine(mContext, bHandler).post(url, query);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取兑换列表 post
	 */
	public static void getExchangeList(Context mContext, final Handler bHandler, String url,
			String query) {
		try {
			// The handler is passed to ExchangeEngine rather than answered from a callback in this
			// class.
			new ExchangeEngine(mContext, bHandler).post(url, query);
		} catch (Exception e) {
		}

	}

	/**
	 * 获取全部地市列表 get
	 */
	public static void getCityList(Context mContext, final Handler bHandler, String url) {
		try {
			// The handler is passed to CityEngine, and the request is a GET without a body.
			new CityEngine(mContext, bHandler).get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 门店收藏 get
	 */
	public static void favoriteStore(Context mContext, final Handler bHandler, String url) {
		// The first of several small actions that decode ResultData<String> and report through the
		// status-based overload, so error-code toasts and the login redirect apply to each.
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<String>>(){}.getType();
						ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// What 201 carries Data on both paths, so on failure obj may still hold
						// whatever string the server put in Data.
						GetDataUtils.sendMessage(mContext, bHandler, 201, base.Status, base.ErrorCode, base.Data);
					}
					catch (Exception e) {}
				}
			}.get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 取消门店收藏 get
	 */
	public static void unfavoriteStore(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {
				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<String>>(){}.getType();
						ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// What 202, built the same way as the favorite call but on its own what
						// value, so the handler can tell the two replies apart.
						GetDataUtils.sendMessage(mContext, bHandler, 202, base.Status, base.ErrorCode, base.Data);
					}
					catch (Exception e) {}
				}
			}.get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 门店分享计数
	 */
	public static void shareStoreCount(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext) {
				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<String>>(){}.getType();
						ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// What 203 for the store share count.
						GetDataUtils.sendMessage(mContext, bHandler, 203, base.Status, base.ErrorCode, base.Data);
					}
					catch (Exception e) {}
				}
			}.get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 取得门店优惠详情
	 */
	public static void getPromotionDetail(Context mContext, final Handler bHandler, String url,
			String query) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<UIPromotionPage>>(){}.getType();
						ResultData<UIPromotionPage> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// Boolean overload with what 104: the UIPromotionPage on success, "" on
						// failure.
						GetDataUtils.sendMessage(bHandler, 104, base.Status.equals("0"), base.Data);
					}
					catch (Exception e) {}
				}
			}.post(url, query);
		} catch (Exception e) {
		}
	}

	/**
	 * 门店优惠收藏 get
	 */
	public static void favoritePromotion(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<String>>(){}.getType();
						ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// What 204 for adding a promotion to favorites.
						GetDataUtils.sendMessage(mContext, bHandler, 204, base.Status, base.ErrorCode, base.Data);
					}
					catch (Exception e) {}
				}
			}.get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 取消门店优惠收藏 get
	 */
	public static void unfavoritePromotion(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<String>>(){}.getType();
						ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// What 205 for removing a promotion from favorites.
						GetDataUtils.sendMessage(mContext, bHandler, 205, base.Status, base.ErrorCode, base.Data);
					}
					catch (Exception e) {}
				}
			}.get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 门店优惠分享计数
	 */
	public static void sharePromotionCount(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext) {
				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<String>>(){}.getType();
						ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// What 206 for the promotion share count.
						GetDataUtils.sendMessage(mContext, bHandler, 206, base.Status, base.ErrorCode, base.Data);
					}
					catch (Exception e) {}
				}
			}.get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 优惠赞 get
	 */
	public static void praisePromotion(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<String>>(){}.getType();
						ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// What 207 for a promotion like.
						GetDataUtils.sendMessage(mContext, bHandler, 207, base.Status, base.ErrorCode, base.Data);
					}
					catch (Exception e) {}
				}
			}.get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 发表反馈信息
	 */
	public static void feedback(Context mContext, final Handler bHandler, String url, String param) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						// Data is typed as Object, so Gson decodes it into its default types (map,
						// list, string, double or boolean) instead of a content class.
						Type type = new TypeToken<ResultData<Object>>(){}.getType();
						ResultData<Object> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// What 211; the handler receives that untyped Data on both paths.
						GetDataUtils.sendMessage(mContext, bHandler, 211, base.Status, base.ErrorCode, base.Data);
					}
					catch (Exception e) {}
				}
			}.setProgressPrompt("").post(url, param);
		} catch (Exception e) {
		}
	}

	/**
	 * 评论门店
	 */
	public static void commentStore(Context mContext, final Handler bHandler, String url,String query) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<Object>>(){}.getType();
						ResultData<Object> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// What 212 after posting a store comment; Data is untyped as in feedback.
						GetDataUtils.sendMessage(mContext, bHandler, 212, base.Status, base.ErrorCode, base.Data);
					}
					catch (Exception e) {}
				}
			}.setProgressPrompt("").post(url, query);
		} catch (Exception e) {
		}
	}

	/**
	 * 门店评论列表
	 */
	public static void getCommentList(Context mContext, final Handler bHandler, String url,
			String query) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<UIStoreComment>>(){}.getType();
						ResultData<UIStoreComment> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// Boolean overload with what 125: the UIStoreComment page on success.
						GetDataUtils.sendMessage(bHandler, 125, base.Status.equals("0"), base.Data);
					}
					catch (Exception e) {}
				}
			}.post(url, query);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取优惠券详情
	 */
	public static void getCouponDetail(Context mContext, final Handler bHandler, String url,
			String query) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<UICouponPage>>(){}.getType();
						ResultData<UICouponPage> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// Boolean overload with what 105 for coupon details.
						GetDataUtils.sendMessage(bHandler, 105, base.Status.equals("0"), base.Data);
					}
					catch (Exception e) {}
				}
			}.post(url, query);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取兑换详情
	 */
	public static void getExchangeDetail(Context mContext, final Handler bHandler, String url,
			String query) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<UIExchangePage>>(){}.getType();
						ResultData<UIExchangePage> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// Boolean overload with what 129 for exchange details.
						GetDataUtils.sendMessage(bHandler, 129, base.Status.equals("0"), base.Data);
					}
					catch (Exception e) {}
				}
			}.post(url, query);
		} catch (Exception e) {
		}
	}

	/**
	 * 优惠券分享计数
	 */
	public static void shareCouponCount(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext) {
				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<String>>(){}.getType();
						ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
						
						// What 208 for the coupon share count.
						GetDataUtils.sendMessage(mContext, bHandler, 208, base.Status, base.ErrorCode, base.Data);
					}
					catch (Exception e) {}
				}
			}.get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 领取优惠券
	 */
	public static void drawCoupon(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<StoreCoupon>>(){}.getType();
						ResultData<StoreCoupon> base = (ResultData)new Gson().fromJson(jsonstring, type);
						// On success obj is the StoreCoupon; otherwise obj is the server's
						// ErrorDescription string. Both use what 209, so the handler must check
						// arg1 before casting.
						if ("0".equals(base.Status)) {
							GetDataUtils.sendMessage(mContext, bHandler, 209, base.Status, base.ErrorCode, base.Data);
						} else {
							GetDataUtils.sendMessage(mContext, bHandler, 209, base.Status, base.ErrorCode, base.ErrorDescription);
						}
					}
					catch (Exception e) {}
				}
			}.setProgressPrompt("").get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 领取兑换券
	 */
	public static void drawExchange(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try
					{
						Log.e("trace111", jsonstring);
						Type type = new TypeToken<ResultData<UIExchange>>(){}.getType();
						ResultData<UIExchange> base = (ResultData)new Gson().fromJson(jsonstring, type);
						// Same split as drawCoupon, with what 214: a UIExchange on success, the
						// ErrorDescription text on failure.
						if ("0".equals(base.Status)) {
							GetDataUtils.sendMessage(mContext, bHandler, 214, base.Status, base.ErrorCode, base.Data);
						} else {
							GetDataUtils.sendMessage(mContext, bHandler, 214, base.Status, base.ErrorCode, base.ErrorDescription);
						}
					}
					catch (Exception e) {}
				}
			}.setProgressPrompt("").get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 专题订阅列表
	 */
	public static void getThematics(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog111", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<UIThemeActivity>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 106 with a single UIThemeActivity rather than an array.
						GetDataUtils.sendMessage(bHandler, 106, resultdata.Status.equals("0"), (UIThemeActivity)resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 专题分享
	 */
	public static void shareThematic(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog111", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<String>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 210; Data is cast to String, which a null Data also passes.
						GetDataUtils.sendMessage(mContext, bHandler, 210, resultdata.Status, resultdata.ErrorCode, (String)resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.get(url);
		} catch (Exception e) {

		}
	}

	/**
	 * 专题列表
	 */
	public static void getThematicList(Context mContext, final Handler bHandler, String url,
			String query) {
		try {
			new BaseEngine(mContext) {
				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog111", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<ArrayList<UIStoreThematic>>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 107 with a raw ArrayList whose elements Gson decoded as
						// UIStoreThematic.
						GetDataUtils.sendMessage(bHandler, 107, resultdata.Status.equals("0"), (ArrayList)resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.post(url, query);
		} catch (Exception e) {
		}
	}

	/**
	 * 我的优惠券未使用列表 post
	 */
	public static void getMyCouponUnused(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog111", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<MStore[]>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 122 with an MStore array, the same element type that
						// getMyVoucherUnused uses under what 130.
						GetDataUtils.sendMessage(mContext, bHandler, 122, resultdata.Status, resultdata.ErrorCode, (MStore[])resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.post(url, query);

		} catch (Exception e) {
		}
	}

	/**
	 * 我的优惠券历史 get
	 */
	public static void getMyCouponHistory(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {
				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog111", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<UIUserHistoryCoupon[]>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 123 with the coupon history array.
						GetDataUtils.sendMessage(mContext, bHandler, 123, resultdata.Status, resultdata.ErrorCode, (UIUserHistoryCoupon[])resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.get(url);

		} catch (Exception e) {
		}
	}

	/**
	 * 我的优惠券全部 get
	 */
	public static void getMyCouponList(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog111", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<MCoupon[]>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 124 with the full MCoupon array.
						GetDataUtils.sendMessage(mContext, bHandler, 124, resultdata.Status, resultdata.ErrorCode, (MCoupon[])resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.get(url);

		} catch (Exception e) {
		}

	}

	/**
	 * 获取我的积分
	 */
	public static void getMyIntegal(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog888", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<UIExchangeIntegral>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 132 with a single UIExchangeIntegral object.
						GetDataUtils.sendMessage(mContext, bHandler, 132, resultdata.Status, resultdata.ErrorCode, (UIExchangeIntegral)resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.get(url);

		} catch (Exception e) {
		}
	}

	/**
	 * 我的兑换券未使用列表 post
	 */
	public static void getMyVoucherUnused(Context mContext, final Handler bHandler,
			String url, String query) {
		try {
			new BaseEngine(mContext, true) {
				
				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog888", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<MStore[]>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 130 with an MStore array, told apart from the coupon list only by
						// its what value.
						GetDataUtils.sendMessage(mContext, bHandler, 130, resultdata.Status, resultdata.ErrorCode, (MStore[])resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.post(url, query);

		} catch (Exception e) {
		}
	}

	/**
	 * 我的兑换券历史 get
	 */
	public static void getMyVoucherHistory(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {
				
				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog888", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<UIUserHistoryVoucher[]>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 131 with the voucher history array.
						GetDataUtils.sendMessage(mContext, bHandler, 131, resultdata.Status, resultdata.ErrorCode, (UIUserHistoryVoucher[])resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.get(url);

		} catch (Exception e) {
		}
	}


	/**
	 * 我的兑换券全部 get
	 */
	public static void getMyVoucherList(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {
				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog888", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<MVoucher[]>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 134 with the full MVoucher array.
						GetDataUtils.sendMessage(mContext, bHandler, 134, resultdata.Status, resultdata.ErrorCode, (MVoucher[])resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.get(url);

		} catch (Exception e) {
		}
	}

	/**
	 * 获取积分列表
	 */
	public static void getIntegralListList(Context mContext, final Handler bHandler, String url,
			String query) {
		try {
			new BaseEngine(mContext, true) {
				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog888", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<ArrayList<MyIntegralList>>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 135 with an ArrayList of MyIntegralList; the cast is unchecked, and
						// Gson has already built the elements with that type.
						GetDataUtils.sendMessage(mContext, bHandler, 135, resultdata.Status, resultdata.ErrorCode, (ArrayList<MyIntegralList>)resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.setProgressPrompt("").post(url, query);
		} catch (Exception e) {
		}
	}

	/**
	 * 我发表的评论 post
	 */
	public static void getMyComments(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine(mContext, true) {
				
				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog111", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<Comment[]>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 126 with a Comment array of the user's own comments.
						GetDataUtils.sendMessage(mContext, bHandler, 126, resultdata.Status, resultdata.ErrorCode, (Comment[])resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.post(url, query);
		} catch (Exception e) {
		}

	}

	/**
	 * 获取门店下我的评论 get
	 */
	public static void getMyCommentByStore(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {
				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog111", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<Comment>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 127 with a single Comment for one store, or null when Data is
						// absent.
						GetDataUtils.sendMessage(mContext, bHandler, 127, resultdata.Status, resultdata.ErrorCode, (Comment)resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.get(url);

		} catch (Exception e) {
		}
	}

	/**
	 * 商家入驻
	 */
	public static void newCooperation(Context mContext, final Handler bHandler, String url,
			String query) {
		try {
			new BaseEngine(mContext) {
				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog111", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<Object>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 213; Data is untyped and passed on unchanged.
						GetDataUtils.sendMessage(mContext, bHandler, 213, resultdata.Status, resultdata.ErrorCode, resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.setProgressPrompt("").post(url, query);

		} catch (Exception e) {
		}
	}

	/**
	 * 上传用户头像
	 */
	public static void uploadUserHead(Context mContext, final Handler bHandler, String url, String params) {
		try {
			new BaseEngine(mContext, true) {
				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("devlog111", jsonstring);
						Gson gson = new Gson();
						Type t = new TypeToken<ResultData<Object>>(){}.getType();
						ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
						// What 307 after the avatar upload post; params is sent as the request
						// body.
						GetDataUtils.sendMessage(mContext, bHandler, 307, resultdata.Status, resultdata.ErrorCode, resultdata.Data);
					} catch (Exception e) {
						;
					}

				}
			}.setProgressPrompt("").post(url, params);
		} catch (Exception e) {
		}
	}

	/**
	 * 我的消息列表
	 */
	public static void getMineMsgcontent1(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String content) {
				    try {
				        // The decoded list is used only for Status and ErrorCode, and the handler
				        // gets the raw reply text as obj.
				        ResultData<UIUserMessage[]> data = (ResultData) new Gson()
				                .fromJson(content,
				                        new TypeToken<ResultData<UIUserMessage[]>>(){}.getType());
				        GetDataUtils.sendMessage(mContext, bHandler, 401,
				                data.Status, data.ErrorCode, content);
				    } catch (Exception e) {
				    }
				}
			}.setProgressPrompt("").get(url);
		} catch (Exception e) {
		}
	}
	/**
	 * Shares what 401 with getMineMsgcontent1, but obj here is the decoded MyMsgEntity list rather
	 * than the raw text, so a 401 handler must know which of the two calls it made.
	 */
	public static void getMineMsgcontent(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {
				
				@Override
				public void finishCallBack(String content) {
					try {
						Log.e("test", "message content :" + content);
						ResultData<ArrayList<MyMsgEntity>> data = (ResultData) new Gson()
								.fromJson(content,
										new TypeToken<ResultData<ArrayList<MyMsgEntity>>>(){}.getType());
						GetDataUtils.sendMessage(mContext, bHandler, 401,
								data.Status, data.ErrorCode, data.Data);
					} catch (Exception e) {
					}
				}
			}.setProgressPrompt("").get(url);
		} catch (Exception e) {
		}
	}
	/**
	 * 清空我的消息列表
	 */
	public static void clearMesage(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String content) {
					try {
						// Decoded only for Status and ErrorCode; what 400 carries the raw reply
						// text.
						ResultData<String> data = (ResultData) new Gson()
								.fromJson(content, new TypeToken<ResultData<String>>(){}.getType());
						GetDataUtils.sendMessage(mContext, bHandler, 400,
								data.Status, data.ErrorCode,
								content);
					} catch (Exception e) {
					}

				}
			}.get(url);

		} catch (Exception e) {
		}

	}

	/**
	 * 我的收藏优惠券
	 */
	public static void getMinfavorExcerData(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String content) {
					try {
						// Decoded only for Status and ErrorCode; what 402 carries the raw text, so
						// the receiver parses it again.
						ResultData<UIFavorExcercise[]> data = (ResultData) new Gson()
								.fromJson(content,
										new TypeToken<ResultData<UIFavorExcercise[]>>(){}.getType());
						GetDataUtils.sendMessage(mContext, bHandler, 402,
								data.Status, data.ErrorCode,
								content);
					} catch (Exception e) {
					}

				}
			}.setProgressPrompt("").post(url, query);

		} catch (Exception e) {
		}
	}

	/**
	 * 用户收藏门店
	 */
	public static void getMinefavorStorelist(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String content) {
					try {
						// What 403 carries the raw reply text, not the UIStore array decoded here.
						ResultData<UIStore[]> data = (ResultData) new Gson()
								.fromJson(content,
										new TypeToken<ResultData<UIStore[]>>(){}.getType());
						GetDataUtils.sendMessage(mContext, bHandler, 403,
								data.Status, data.ErrorCode,
								content);
					} catch (Exception e) {
					}

				}
			}.setProgressPrompt("").post(url, query);

		} catch (Exception e) {
		}
	}

	/**
	 * 用户历史优惠券
	 */
	public static void getMinefavorHisExercise(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String content) {
					try {
						// Decoded with the same UIStore array type as the store list, but sent as
						// raw text under what 404.
						ResultData<UIStore[]> data = (ResultData) new Gson()
								.fromJson(content,
										new TypeToken<ResultData<UIStore[]>>(){}.getType());
						GetDataUtils.sendMessage(mContext, bHandler, 404,
								data.Status, data.ErrorCode,
								content);
					} catch (Exception e) {
					}

				}
			}.setProgressPrompt("").post(url, query);

		} catch (Exception e) {
		}

	}
	
	/**
	 * 
	 * 修改用户姓名
	 */
	public static void getMineUsername(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine (mContext, true) {
				
				@Override
				public void finishCallBack(String result) {
					try {
						// Read with JSONObject instead of Gson; a missing Status makes getString
						// throw JSONException, which is caught and logged.
						JSONObject jo = new JSONObject(result);
						if (jo.getString("Status").equals("0")) {
							// Only a "0" status sends anything: what 405 with arg1 1 and no obj,
							// and a failure sends no message.
							Message msg = Message.obtain(bHandler, 405);
							msg.arg1 = 1;
							bHandler.sendMessage(msg);
						} 
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}.setProgressPrompt("").post(url, query);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 
	 * 获取用户信息
	 */
	public static void getMineUserInfo(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine (mContext, true) {
				
				@Override
				public void finishCallBack(String result) {
					Log.e("test", result);
					try {
						JSONObject jo = new JSONObject(result);
						if (jo.getString("Status").equals("0")) {
							// optJSONObject gives the Data object without throwing when the key is
							// absent.
							JSONObject data = jo.optJSONObject("Data");
							Message msg = Message.obtain(bHandler, 406);
							msg.arg1 = 1;
							// obj is the Data object turned back into JSON text, so the handler
							// parses it itself.
							msg.obj = data.toString();
							bHandler.sendMessage(msg);
						} 
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}.setProgressPrompt("").get(url);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 
	 * 设置用户性别
	 */
	public static void setMineUsersex(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine (mContext, true) {
				
				@Override
				public void finishCallBack(String result) {
					try {
						JSONObject jo = new JSONObject(result);
						if (jo.getString("Status").equals("0")) {
							// What 407 with arg1 1 and no obj, sent only when Status is "0".
							Message msg = Message.obtain(bHandler, 407);
							msg.arg1 = 1;
							bHandler.sendMessage(msg);
						} 
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}.setProgressPrompt("").post(url, query);
		} catch (Exception e) {
		}
	}
	/**
	 *
	 * 设置密码
	 */
	public static void setMinePasswd(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine (mContext, true) {
				
				@Override
				public void finishCallBack(String result) {
					Log.e("test", result);
					try {
						JSONObject jo = new JSONObject(result);
						if (jo.getString("Status").equals("0")) {
							// Both branches send what 408 with the whole reply as text; success
							// sets arg1 to 1 and failure sets it to 0, not the -1 used by the
							// sendMessage overloads.
							Message msg = Message.obtain(bHandler, 408);
							msg.arg1 = 1;
							msg.obj = jo.toString();
							bHandler.sendMessage(msg);
						} else {
							Message msg = Message.obtain(bHandler, 408);
							msg.arg1 = 0;
							msg.obj = jo.toString();
							bHandler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}.setProgressPrompt("").post(url, query);
		} catch (Exception e) {
		}
	}
	/**
	 * 获取绑定手机号
	 */
	public static void getMineBindphoneNUM(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine (mContext, true) {
				
				@Override
				public void finishCallBack(String result) {
					// What 409 always has arg1 1, whatever the status; if the reply is not valid
					// JSON, obj stays null, because obtain clears it.
					Message msg = Message.obtain(bHandler, 409);
					msg.arg1 = 1;
					try {
						msg.obj = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					bHandler.sendMessage(msg);
				}
			}.setProgressPrompt("").get(url);
		} catch (Exception e) {
		}
	}
	/***
	 * 获取手机绑定验证码
	 */
	public static void getPhoneVerifyMa(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine (mContext, true) {
				
				@Override
				public void finishCallBack(String result) {
					Log.e("test", "getPhoneVerifyMa"+result);
					// arg1 is never set, so it stays 0 from obtain; obj is the parsed reply, or
					// null when the text is not JSON, and the handler reads Status from it.
					Message msg = Message.obtain(bHandler, 410);
					try {
						msg.obj = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					bHandler.sendMessage(msg);
				}
			}.setProgressPrompt("").post(url, query);
		} catch (Exception e) {
		}
	}
	
	/***
	 * 验证码验证
	 */
	public static void verifyPhonma(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine (mContext, true) {
				
				@Override
				public void finishCallBack(String result) {
					Log.e("test", "verifyPhonma"+result);
					// What 411, built like the code request: arg1 0 and the parsed JSONObject or
					// null in obj.
					Message msg = Message.obtain(bHandler, 411);
					try {
						msg.obj = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					bHandler.sendMessage(msg);
				}
			}.setProgressPrompt("").post(url, query);
		} catch (Exception e) {
		}
	}
	
	/***
	 * 重新获取验证码
	 */
	public static void getPhoneVerifyMaAgain(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine (mContext, true) {
				@Override
				public void finishCallBack(String result) {
					Log.e("test", "getPhoneVerifyMaAgain:"+result);
					// What 412, with the same shape as the other verification-code messages.
					Message msg = Message.obtain(bHandler, 412);
					try {
						msg.obj = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					bHandler.sendMessage(msg);
				}
			}.setProgressPrompt("").post(url, query);
		} catch (Exception e) {
		}
	}
	
	/***
	 * 重新验证验证码
	 */
	public static void verifyPhonmaAgain(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine (mContext, true) {
				
				@Override
				public void finishCallBack(String result) {
					Log.e("test", "verifyPhonmaAgain"+result);
					// What 413; the Status check is left to the handler.
					Message msg =Message.obtain(bHandler, 413);
					try {
						msg.obj = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					bHandler.sendMessage(msg);
				}
			}.setProgressPrompt("").post(url, query);
		} catch (Exception e) {
		}
	}
	
	/***
	 * 搜索
	 */
	public static void getSearchList(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine(mContext) {
				
				@Override
				public void finishCallBack(String content) {
				    Log.e("test", "searchlist:" + content);
				    // No try surrounds this parse, so a Gson error or a missing Status throws out
				    // of finishCallBack instead of being dropped here.
				    ResultData<ArrayList<UIStoreBranch>> rd = (ResultData) new Gson()
				            .fromJson(content,
				                    new TypeToken<ResultData<ArrayList<UIStoreBranch>>>(){}.getType());

				    // Boolean overload with what 414 and the branch list; getBranchList decodes
				    // the same type under 416.
				    GetDataUtils.sendMessage(bHandler, 414, rd.Status
				            .equals("0"), rd.Data);
				}
			}.setProgressPrompt("").post(url, query);
			
		} catch (Exception e) {
		}
	}
	
	/***
	 * 热门搜索
	 */
	public static void getHotSearchList(final Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {
				@Override
				public void finishCallBack(String content) {
				    // Also unguarded by a try; decodes the hot word list for what 415.
				    ResultData<ArrayList<UIHotWords>> rd = (ResultData) new Gson()
				            .fromJson(content,
				                    new TypeToken<ResultData<ArrayList<UIHotWords>>>(){}.getType());

				    GetDataUtils.sendMessage(bHandler, 415, rd.Status
				            .equals("0"), rd.Data);
				}
			}.setProgressPrompt("").get(url);
			
		} catch (Exception e) {
			}
	}

	/**
	 * 分店
	 */
	public static void getBranchList(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine(mContext) {
				
				@Override
				public void finishCallBack(String content) {
				    // Same decoding as the search, reported under what 416.
				    ResultData<ArrayList<UIStoreBranch>> rd = (ResultData) new Gson()
				            .fromJson(content,
				                    new TypeToken<ResultData<ArrayList<UIStoreBranch>>>(){}.getType());

				    GetDataUtils.sendMessage(bHandler, 416, rd.Status
				            .equals("0"), rd.Data);
				}
			}.setProgressPrompt("").post(url, query);
		} catch (Exception e) {
		}
	}

	/**
	 * 地图
	 */
	public static void getMapData(Context mContext, final Handler bHandler, String url, String query) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String content) {
				    Log.e("test", "mapcontent:" + content);
				    // Logs the raw map reply, then decodes the nearby points for what 417, again
				    // without a try.
				    ResultData<ArrayList<UIMapNear>> rd = (ResultData) new Gson()
				            .fromJson(content,
				                    new TypeToken<ResultData<ArrayList<UIMapNear>>>(){}.getType());

				    GetDataUtils.sendMessage(bHandler, 417, rd.Status
				            .equals("0"), rd.Data);
				}
			}.setProgressPrompt("").post(url, query);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 检查消息
	 */
	public static void checkNewMessage(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					// Data is a Boolean, so on success obj may be TRUE, FALSE or null when the
					// field is absent; a parse error is not caught here.
					ResultData<Boolean> rd = new Gson().fromJson(jsonstring, new TypeToken<ResultData<Boolean>>(){}.getType());
					GetDataUtils.sendMessage(bHandler, 418, rd.Status.equals("0"), rd.Data);
				}
			}.get(url);

		} catch (Exception e) {
		}
	}

	/**
	 * 每日领红包
	 */
	public static void getTimeReceives(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("qiou", jsonstring);

						// Status-based overload with what 519, so error codes such as 40111 also
						// open the login screen from here.
						ResultData<ArrayList<ReveiveEntity>> data = (ResultData) new Gson()
								.fromJson(jsonstring,
										new TypeToken<ResultData<ArrayList<ReveiveEntity>>>(){}.getType());
						GetDataUtils.sendMessage(mContext, bHandler, 519,
								data.Status, data.ErrorCode,
								data.Data);
					} catch (Exception e) {
					}
				}
			}.get(url);

		} catch (Exception e) {
		}
	}
	
	/**
	 * 剩余红包个数
	 */
	public static void getTimeReceivesSurplue(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("qiou", jsonstring);

						// What 520 with a TimeReceiveSurplus list.
						ResultData<ArrayList<TimeReceiveSurplus>> data = (ResultData) new Gson()
								.fromJson(jsonstring,
										new TypeToken<ResultData<ArrayList<TimeReceiveSurplus>>>(){}.getType());
						GetDataUtils.sendMessage(mContext, bHandler, 520,
								data.Status, data.ErrorCode,
								data.Data);
					} catch (Exception e) {
					}
				}
			}.get(url);

		} catch (Exception e) {
		}
	}

	/**
	 * 是否能领取
	 */
	public static void getIsCanDrow(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("qiou", jsonstring);

						// What 521 with the Data string passed unchanged.
						ResultData<String> data = (ResultData) new Gson()
								.fromJson(jsonstring, new TypeToken<ResultData<String>>(){}
										.getType());
						GetDataUtils.sendMessage(mContext, bHandler, 521,
								data.Status, data.ErrorCode,
								data.Data);
					} catch (Exception e) {
					}
				}
			}.get(url);

		} catch (Exception e) {
		}
	}
	
	/**
	 * 每日抽奖
	 */
	public static void getEveryDayAward(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String jsonstring) {
					try {
						Log.e("qiou", jsonstring);

						// What 522 with a single EveryDayDrowNeam object.
						ResultData<EveryDayDrowNeam> data = (ResultData) new Gson()
								.fromJson(jsonstring,
										new TypeToken<ResultData<EveryDayDrowNeam>>(){}.getType());
						GetDataUtils.sendMessage(mContext, bHandler, 522,
								data.Status, data.ErrorCode,
								data.Data);
					} catch (Exception e) {
					}
				}
			}.get(url);

		} catch (Exception e) {
		}
	}
	/** 得到抽奖历史 */
	public static void getEveryDayAwardHistory(Context mContext, final Handler bHandler, String url) {
		try {
			// The Context and the handler are passed to EveryDayListEngine, and the GET starts at
			// once; no callback in this class handles the reply.
			new EveryDayListEngine(mContext, true, mContext, bHandler).get(url);

		} catch (Exception e) {
		}
	}

}
