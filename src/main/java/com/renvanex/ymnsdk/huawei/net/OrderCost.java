/*
 * Sends a purchase's data and signature to a delivery URL read from the purchase's
 * developerPayload, and reports the outcome through PayCallback while logging each stage through
 * PayEeventUtils. orderCost builds the parameter map and finds the URL, then calls request, which
 * signs the map, posts it as a form and parses the reply on the UI thread. Network errors hand the
 * same URL and map to onOrderCostRetry so the caller can call request again; bad replies or a
 * nonzero result end in onOrderCostFail.
 */
package com.renvanex.ymnsdk.huawei.net;

import android.app.Activity;

import com.renvanex.ymnsdk.action.HttpListener;
import com.renvanex.ymnsdk.huawei.PayCallback;
import com.renvanex.ymnsdk.huawei.PayEeventUtils;

import java.io.UnsupportedEncodingException;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 华为支付 进行消耗型商品发货请求发货类
 *
 */
public class OrderCost {

	private PayCallback callback;
	private PayEeventUtils utils;

	public OrderCost(PayCallback callback) {
		this.callback = callback;
		utils = new PayEeventUtils(callback);
	}

	/**
	 * 方法说明：[从客户端得来的数据包括重要的inAppDataSignature等传入服务端验证]
	 */
	public void orderCost(final Activity activity,String purchaseData,String inAppDataSignature, String sign) {
		//封包
		final TreeMap<String, String> orders = new TreeMap<String, String>();
		// TreeMap keeps the keys in sorted order when the map is passed to PayMD5.
		orders.put("inAppPurchaseData",purchaseData);
		orders.put("inAppSignature",inAppDataSignature);
		orders.put("version", "3.0");
		JSONObject jobj;
		try {
			// If purchaseData or its developerPayload is not valid JSON, nothing is sent; the
			// catch logs code 201 and calls onOrderCostFail instead.
			jobj = new JSONObject(purchaseData);
	      //解析透传参数
			JSONObject myorder = new JSONObject(jobj.optString("developerPayload"));
			final String url  = myorder.optString("notify_url");
			utils.requestCostOrderEvent(url);
			request(activity, url, orders, sign);
		} catch (JSONException e) {
			String msg = "发货 方法中inAppDataSignature 解析出错" + e.getMessage();
			utils.responeCostOrderEvent(201,msg);
			callback.onOrderCostFail(msg);
		}
	}
	
	/**
	 * 给上层提供重发请求
	 */
	public void request(final Activity activity,final String url,final TreeMap<String, String> orders,String sign){
		//请求
		HttpHelper http = new HttpHelper(activity);
		http.setMethod(HttpHelper.METHOD_POST);
		try {
			//把封包数据传递给服务端
			String data = getReqData(orders, sign);
			http.createHttpRequest(url, data, new HttpListener() {
				@Override
				public void onError(final int code, final String msg) {
					//错误返回
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							utils.responeCostOrderEvent(201,code+"" + "|发货错误 onError" + msg);
							// The map handed back already holds the "sign" entry added by
							// getReqData.
							callback.onOrderCostRetry(url,orders);
						}
					});
				}
				@Override
				public void onComplete(final String response) {
					
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								JSONObject obj = new JSONObject(response);
								int result = obj.getInt("result");
								//如果发货成功
								if(result == 0){
									utils.responeCostOrderEvent(200," 发货成功" + " Thread:" + Thread.currentThread().getName());
									callback.onOrderCostSuccess(orders);
								}else{  //发货失败
									utils.responeCostOrderEvent(201,"发货 请求发货失败code=" + result );
									//发货失败 不重试
									callback.onOrderCostFail(result + "|请求发货失败");
								}
							} catch (Exception e) {
								// Also reached when the reply is not JSON or lacks an integer
								// "result", since getInt throws.
								String msg =" onComplete 解析响应失败 ，发货失败 " + e.getMessage();
								utils.responeCostOrderEvent(201,"发货" + msg );
								callback.onOrderCostFail(msg);
							}
						}
					});

				}
			});

		} catch (Exception e) {
			utils.responeCostOrderEvent(201,"发货 request 发货失败 解析响应失败 Exception  " + e.getMessage() );
			callback.onOrderCostFail(" request 发货失败 解析响应失败 Exception " + e.getMessage());
		}
	}
	/**
	 * 为请求参数加签名并生成表单格式的请求数据
	 */
	private String getReqData(TreeMap<String, String> map, String sign) throws UnsupportedEncodingException {
		// On a retry the map still carries "sign", so the earlier signature is kept.
		if (!map.containsKey("sign")) {
			map.put("sign", PayMD5.creatSign(map, sign));
		}
		return PayMD5.getPostFormString(map);
	}

}
