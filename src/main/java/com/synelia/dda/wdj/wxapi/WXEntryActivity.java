/*
 * Takes the result WeChat hands back to this app, posts it as a Message to AppActivity's static
 * handler, then closes and brings AppActivity forward. onCreate passes the launching intent to the
 * SDK, which calls onResp with the parsed response.
 */
package com.synelia.dda.wdj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.synelia.ddz.uc.AppActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Defaults give what 10700 and a status tag; only a successful SendAuth response switches
		// to 10708 with the auth code, so other successful responses keep 10700 and
		// "errcode_success".
		int errcode = 10700;
		String errorStr = "errcode_success";

		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_BAN:
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				errorStr = "errcode_deny";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				errorStr = "errcode_cancel";
				break;
			case BaseResp.ErrCode.ERR_OK:
				if (resp instanceof SendAuth.Resp) {
					errorStr = ((SendAuth.Resp) resp).code;
					errcode = 10708;
				}
				break;
			default:
				errorStr = "errcode_unknown";
				break;
		}

		Message msg = new Message();
		msg.what = errcode;
		msg.obj = errorStr;
		AppActivity.myHandler.sendMessage(msg);

		finish();
		Intent intent = new Intent(this, AppActivity.class);
		// REORDER_TO_FRONT brings an existing AppActivity forward in its task rather than stacking
		// a new one on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
}
