package com.jalrorex.app.engine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.ui.LoginActivity;
import com.jalrorex.entity.MTDealBean;

import java.io.StringReader;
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

		// Message.obtain sets the target handler and the what code, taken from the pool. Handlers
		// read arg1: 1 means success with obj as given, -1 means failure.
		Message msg = Message.obtain(bHandler, id_num);
		// On failure obj is always the empty string, never the passed object, so handlers should
		// test arg1 before casting obj.
		if (!flag) {
			msg.arg1 = -1;
			msg.obj = "";
		} else {
			msg.arg1 = 1;
			msg.obj = obj;
		}
		bHandler.sendMessage(msg);
	}

	// 封装发送消息(带Bundle)
	private static void sendMessage(Handler bHandler, int id_num, boolean flag, Object obj,
			Bundle b) {
		// Same contract as the variant without a Bundle. The Bundle goes out as message data so
		// the caller gets its own request parameters back with the result.
		Message msg = Message.obtain(bHandler, id_num);
		if (!flag) {
			msg.arg1 = -1;
			msg.obj = "";
		}else {
			msg.arg1 = 1;
			msg.obj = obj;
			// The Bundle is attached only on success. A failure message carries no data even when
			// b is non-null.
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

		// Status "0" is the only success value; any other status, null included, is a failure.
		// Unlike the other helpers, obj is passed through on both outcomes. On failure, arg2 holds
		// the numeric error code so handlers can branch on it.
		Message msg = Message.obtain(bHandler, id_num);
		if ("0".equals(status)) {
			msg.arg1 = 1;
			msg.obj = obj;
		} else {
			msg.arg1 = -1;
			msg.obj = obj;
			// The leading "0" makes an empty code parse to 0, which falls to the default case.
			// "40111" becomes "040111", which parses to 40111. A code containing non-digits throws
			// NumberFormatException, and then no message is posted.
			msg.arg2 =  Integer.parseInt("0"+ error_code);
			// Codes without a case here only set arg2. The message is still posted below.
			switch (msg.arg2) {
			case 40111:
				// 40111 opens LoginActivity from mContext. The failure message is still sent to
				// the handler afterwards.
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
			default:
				break;
			}
		}
		// Sent after any toast or login screen, whether or not the code matched a case.
		bHandler.sendMessage(msg);
	}


	
	/**
	 * 获取美团优惠列表(XML)
	 */
	public static void getMTO2ohpData(Context mContext, final Handler bHandler, String url, final Bundle data) {
		// Parses the XML response into MTDealBean objects, one per <data> element. It posts
		// message 102 with the list and echoes the caller's Bundle back.
		try {
			new BaseEngine(mContext) {
				@Override
				public void finishCallBack(String json) {
					try {
						// The pull parser walks the events in order. Its first event after
						// setInput is START_DOCUMENT, which creates the list.
						XmlPullParser parser = Xml.newPullParser();
						parser.setInput(new StringReader(json));
						int eventType = parser.getEventType();
						ArrayList<MTDealBean> alDeal = null;
						MTDealBean mDeal = null;
						while (eventType != XmlPullParser.END_DOCUMENT) {
							switch (eventType) {
							// Runs once per document, so the list exists before any deal is added.
							// A feed with no <data> elements yields an empty list.
							case XmlPullParser.START_DOCUMENT:
								alDeal = new ArrayList<MTDealBean>();
								break;
							case XmlPullParser.START_TAG:
								String name = parser.getName();
								// Each <data> start replaces mDeal with a fresh bean. The field
								// tags that follow fill that bean, so field tags must appear
								// inside a <data> element.
								if ("data".equalsIgnoreCase(name)) {
									mDeal = new MTDealBean();
								} else if ("city_name".equalsIgnoreCase(name)) {
									// nextText reads the element's text and leaves the parser on
									// its END_TAG. The next() at the bottom of the loop steps past
									// that END_TAG, so field end tags never reach the END_TAG
									// case.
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
								// A deal joins the list only when its closing </data> is reached.
								// Each <data> creates a new bean, so no entry is added twice.
								if (parser.getName().equalsIgnoreCase("data") && mDeal != null) {
									alDeal.add(mDeal);
								}
								break;
							}
							eventType = parser.next();
						}
						Log.e("zhao111", json);
						// alDeal is set at START_DOCUMENT, so it is non-null whenever parsing
						// finishes. An empty result is therefore still sent as success (arg1 = 1)
						// with an empty list.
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
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {

					try {
						// The raw response is handed to SendMessageUtil under the menu-list
						// message id. Parsing and posting happen there.
						SendMessageUtil.input(json, bHandler, AppConstant.ENGINE_GET_MENU_DATALIST);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.get(url);
		} catch (Exception e) {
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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String s) {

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
			new BaseEngine(mContext) {
				@Override
				public void finishCallBack(String json) {
				}
			}.post(url, query);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取兑换列表 post
	 */
	public static void getExchangeList(Context mContext, final Handler bHandler, String url,
			String query) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String json) {

				}
			}.post(url, query);
		} catch (Exception e) {
		}

	}

	/**
	 * 获取全部地市列表 get
	 */
	public static void getCityList(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext) {

				@Override
				public void finishCallBack(String json) {

				}
			}.get(url);
		} catch (Exception e) {
		}
	}

	/**
	 * 门店收藏 get
	 */
	public static void favoriteStore(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {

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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
				}
			}.setProgressPrompt("").get(url);
		} catch (Exception e) {
		}
	}
	public static void getMineMsgcontent(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {
				
				@Override
				public void finishCallBack(String json) {
					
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
				public void finishCallBack(String json) {
					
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
						// On success the handler receives 405 with arg1 = 1 and no obj.
						JSONObject jo = new JSONObject(result);
						if (jo.getString("Status").contains("0")) {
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
						// On success the handler receives 406 with arg1 = 1. obj is the "Data"
						// object serialized back to a String, not a JSONObject.
						JSONObject jo = new JSONObject(result);
						if (jo.getString("Status").contains("0")) {
							JSONObject data = jo.optJSONObject("Data");
							Message msg = Message.obtain(bHandler, 406);
							msg.arg1 = 1;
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
						if (jo.getString("Status").contains("0")) {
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
						// Both outcomes post 408 with the whole response as a JSON string in obj.
						// Here arg1 is 1 on success and 0 otherwise, not the -1 used by the
						// sendMessage helpers.
						JSONObject jo = new JSONObject(result);
						if (jo.getString("Status").contains("0")) {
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
					// 409 is always posted with arg1 = 1. If the response is not valid JSON, obj
					// stays null, so handlers must check obj rather than arg1.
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
					// arg1 is not set, so it stays 0 from Message.obtain. The result is only in
					// obj: a JSONObject, or null if parsing failed.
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
					// Same shape as 410: arg1 stays 0, and obj holds the parsed response or null.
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
					// Same shape as 410, under what code 412.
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
					// Same shape as 410, under what code 413.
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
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
				public void finishCallBack(String json) {
				}
			}.get(url);

		} catch (Exception e) {
		}
	}
	/** 得到抽奖历史 */
	public static void getEveryDayAwardHistory(Context mContext, final Handler bHandler, String url) {
		try {
			new BaseEngine(mContext, true) {

				@Override
				public void finishCallBack(String json) {
				}
			}.get(url);

		} catch (Exception e) {
		}
	}

}
