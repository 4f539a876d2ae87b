/*
 * Runs the payment initialisation call and turns its reply into a BankSupportInfo. buildRequest
 * combines the common parameters, the cached bank_version for the order's bank code and the
 * order's non-empty params, then sends them encrypted under TRANS_PAYSDK_INIT. onSuccess copies
 * the user, merchant and password-mode flags and builds the bound-card list from resultList. For
 * product 3 with an agreement number it adds one more card. It then lets
 * BankCache.parseSupportBank read bank_list, records an optional firstcard_bind card and finally
 * calls onInitResult.
 */
package com.zenbevio.secure.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankSupportInfo;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.request.HttpRequestHelper;
import com.zenbevio.secure.util.BankCache;
import com.zenbevio.secure.util.Logger;
import com.zenbevio.secure.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitTask extends BaseTask {

	public InitTask(Context ctx, OrderInfo orderInfo, String loadingTitle) {
		super(ctx, loadingTitle);
		this.payInfo = orderInfo;
	}

	private static final String TAG = "InitTask";

	/**
	 * Package-visible order whose bankCode, params, flagPayProduct and agreementNo steer both the
	 * request and the parsing of the reply.
	 */
	OrderInfo payInfo;

	private void putIfNotEmpty(JSONObject j, String key, String value) throws JSONException {
		if (!TextUtils.isEmpty(value))
			j.put(key, value);
	}

	@Override
	protected Object doInBackground(Object... objects) {
		return buildRequest((String[]) objects);
	}

	protected JSONObject buildRequest(String... str) {
		JSONObject requestData = HttpRequestHelper.buildCommonParams(context, payInfo);
		try {
			// Set before the params merge, so a bank_version key in params replaces the cached
			// value; an empty cached version leaves the key out.
			putIfNotEmpty(requestData, "bank_version", BankCache.getCacheVersion2(context, payInfo.bankCode));
			JSONObject params = payInfo.params;
			if (null != params) {
				for (Iterator<String> it = params.keys(); it.hasNext();) {
					String key = it.next();
					String value = params.optString(key, "");
					putIfNotEmpty(requestData, key, value);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Logger.debug(TAG, "支付初始化请求报文:" + requestData.toString());
		JSONObject ret = HttpRequestHelper.sendEncryptedRequest(context, requestData, payInfo, ServiceRequest.TRANS_PAYSDK_INIT);
		Logger.debug(TAG, "支付初始化返回报文:" + ret);
		return ret;
	}

	/**
	 * Empty hook for subclasses, called once at the end of onSuccess with the filled
	 * BankSupportInfo.
	 */
	public void onInitResult(BankSupportInfo result) {

	}

	@Override
	public void onSuccess(JSONObject json) {
		BankSupportInfo bankSupportInfo = new BankSupportInfo();
		List<BankCard> bankCardList=new ArrayList<BankCard>();
		try {
			bankSupportInfo.oidPaybill = json.optString("oid_paybill", "");
			bankSupportInfo.userLogin = json.optString("user_login", "");
			bankSupportInfo.oidUserno = json.optString("oid_userno", "");
			bankSupportInfo.amtBalance = json.optString("amt_balance", "");
			bankSupportInfo.nameUser = json.optString("name_user", "");
			bankSupportInfo.flagPaypasswd = json.optString("flag_paypasswd", ""); //是否设置支付密码
			bankSupportInfo.flagSigncode = json.optString("flag_signcode", "");
			bankSupportInfo.flagNopasswd = json.optString("flag_nopasswd", ""); //是否开通静默支付
			bankSupportInfo.needSigncode = json.optString("need_signcode", "");
			bankSupportInfo.needPaypasswd = json.optString("need_paypasswd", "");
			bankSupportInfo.oidTraderno = json.optString("oid_traderno", "");
			bankSupportInfo.nameTrader = json.optString("name_trader", "");
			//纯卡支付，密码模式设为4，如果不是，则根据返回值中的mod_passwd取值
			if ("3".equals(payInfo.flagPayProduct)) {
				bankSupportInfo.modPasswd = "4";
				// bank_count is read only on this branch; for other products it is never assigned
				// here.
				bankSupportInfo.bankCount = json.optString("bank_count", "");
			} else
				bankSupportInfo.modPasswd = json.optString("mod_passwd", "");
			bankSupportInfo.noIdcard = json.optString("no_idcard", "");
			bankSupportInfo.mobBind = json.optString("mob_bind", "");
			bankSupportInfo.servicePhone = json.optString("service_phone", "");
			bankSupportInfo.preCardAgreeno = json.optString("pre_card_agreeno", "");

			bankSupportInfo.gridInput = json.optString("grid_input", "enable"); //网格输入控制开关，默认值为enable

			// getJSONObject throws when an element is not an object; the catch below then ends
			// this block, keeping the cards already added but skipping the remaining elements and
			// the extra agreement card.
			JSONArray array = json.optJSONArray("resultList");
			if (null != array) {
				for (int i = 0; i < array.length(); i++) {
					BankCard card=new BankCard();
					JSONObject item = array.getJSONObject(i);
			   		card.agreementNo=item.optString("agreementno", "");
		    		card.bankCode=item.optString("bankcode", "");
		    		card.bankName=item.optString("bankname", "");
		    		card.bindMob=item.optString("bind_mob", "");
		    		card.cardNo=item.optString("cardno", "");
		    		card.cardType=item.optString("cardtype", "");
		    		card.recentlyUsed=item.optString("recently_used", "");
		    		card.flagVdate=item.optString("flag_vdate", "");
		    		bankCardList.add(card);
				}
			} 
			
			// For pure-card payment with an agreement number, one more card is built from
			// top-level reply fields, which use different keys such as no_agree, bank_name and
			// card_no; it is appended after the resultList cards.
			if(!StringUtils.isEmpty(payInfo.agreementNo) && "3".equals((payInfo.flagPayProduct))){
				BankCard card=new BankCard();
				card.agreementNo=json.optString("no_agree", "");
	    		card.bankCode=json.optString("bankcode", "");
	    		card.bankName=json.optString("bank_name", "");
	    		card.bindMob=json.optString("bind_mob", "");
	    		card.cardNo=json.optString("card_no", "");
	    		card.cardType=json.optString("cardtype", "");
	    		card.recentlyUsed=json.optString("recently_used", "");
	    		card.flagVdate=json.optString("flag_vdate", "");
	    		bankCardList.add(card);
			}
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Assigned outside the try, so cards collected before a JSON failure are kept, and an
		// empty list rather than null is stored when nothing parsed.
		bankSupportInfo.cards=bankCardList;
		bankSupportInfo.token=json.optString("token", "");
		// optJSONObject yields null when bank_list is absent or not an object, and that null is
		// passed on to parseSupportBank.
		JSONObject bankList = json.optJSONObject("bank_list");
		BankCache.parseSupportBank(context, bankSupportInfo, bankList);
		// firstCard is set only when the reply has a firstcard_bind object; otherwise that field
		// is left untouched.
		JSONObject firstBindCardJsonObject = json.optJSONObject("firstcard_bind");
		if (null != firstBindCardJsonObject) {
			BankCard firstCard = new BankCard();
			firstCard.agreementNo = firstBindCardJsonObject.optString("agreementno", "");
			firstCard.bankCode = firstBindCardJsonObject.optString("bankcode", "");
			firstCard.bankName = firstBindCardJsonObject.optString("bankname", "");
			firstCard.bindMob = firstBindCardJsonObject.optString("bind_mob", "");
			firstCard.cardNo = firstBindCardJsonObject.optString("cardno", "");
			firstCard.cardType = firstBindCardJsonObject.optString("cardtype", "");
			firstCard.recentlyUsed = firstBindCardJsonObject.optString("recently_used", "");
			firstCard.flagVdate = firstBindCardJsonObject.optString("flag_vdate", "");
			bankSupportInfo.firstCard = firstCard;
		} 
		onInitResult(bankSupportInfo);

	}
	

}
