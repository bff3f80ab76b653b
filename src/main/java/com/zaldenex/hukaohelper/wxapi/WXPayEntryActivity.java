/*
 * Receives WeChat pay results and rebroadcasts them inside the app. onCreate and onNewIntent both
 * hand the delivered intent to the WeChat API object, which calls back onReq or onResp. onResp
 * turns a pay response into a local broadcast that carries the error code under PAY_CODE_KEY, then
 * closes the screen for the three known outcomes.
 */
package com.zaldenex.hukaohelper.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldenex.hukaohelper.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	/**
	 * Receivers registered with LocalBroadcastManager must use this action and key to read the pay
	 * result code.
	 */
	public static final String PAY_ACTION="com.weixin.pay.action";
	public static final String PAY_CODE_KEY="weixin_pay_code";
		
    private IWXAPI wxApi;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery before that delivery is
		// dispatched to the callbacks.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "MicroMsg: req type" + req.getType());
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "MicroMsg: resp type" + resp.getType());
		if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX) {
			int code = resp.errCode;

			// The broadcast goes out before the switch, so receivers see every pay code, including
			// codes the switch does not handle.
			Intent intent = new Intent(PAY_ACTION);
			Bundle bundle = new Bundle();
			Log.d(TAG, "MicroMsg: code" + code);
			bundle.putInt(PAY_CODE_KEY, code);
			intent.putExtras(bundle);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			
			switch (code) {
			case 0: // Pay Success
				Log.d(TAG, "MicroMsg: 支付成功");
				finish();
				break;
			case -1:// Pay Fail
				Log.d(TAG, "MicroMsg: 支付失败");
				finish();
				break;
			case -2:// Pay Cancel
				Log.d(TAG, "MicroMsg: 支付取消");
				finish();
				break;
			// Any other code leaves this activity open.
			default:
				break;
			}

		}
	}
}
