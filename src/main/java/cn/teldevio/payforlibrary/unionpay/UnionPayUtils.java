/*
 * Starts the UnionPay payment plugin for a transaction number and reports how the payment ended.
 * sendMessageToUnion stores the number and mode, then posts the number through mHandler. The
 * handler shows an error dialog for a null or empty number; otherwise it calls
 * doStartUnionPayPlugin, which offers to install the plugin when startPay reports it missing or
 * outdated. The host activity must forward the plugin's result to onActivityResult, which shows a
 * toast and posts a status string on the default EventBus. The constructor's context is cast to
 * Activity, so it must be one.
 */
package cn.teldevio.payforlibrary.unionpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;

import org.greenrobot.eventbus.EventBus;

public class UnionPayUtils {
	/**
	 * Both constants are compared against the value startPay returns, to decide whether to offer
	 * installing the plugin.
	 */
	public final static int PLUGIN_NEED_UPGRADE = 2;
	public final static int PLUGIN_NOT_INSTALLED = -1;
	private String mMode = "";

	private String tn = null;

	private Context mContext;


	public UnionPayUtils(Context context) {
		mContext = context;
	}


	public void sendMessageToUnion(String tnVale,String modeType) {
		tn = tnVale;
		mMode = modeType;

		Log.d("tn",tn);
		// Posting the number runs the plugin start on the handler's Looper, which is the Looper of
		// the thread that built this object.
		Message msg = mHandler.obtainMessage();
		msg.obj = tn;
		mHandler.sendMessage(msg);
	}


	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Log.d("====", (String) msg.obj);
			if (msg.obj == null || ((String) msg.obj).length() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("错误提示");
				builder.setMessage("网络连接失败,请重试!");
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			} else {
				doStartUnionPayPlugin((Activity) mContext, (String) msg.obj, mMode);
			}
			return false;
		}
	});

	/***
	 * 获取tn之后调用此方法
	 */
	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		// The launching activity is mContext, not the activity parameter; the tn passed here is
		// the argument, which shadows the field.
		int ret = UPPayAssistEx.startPay((Activity) mContext, null, null, tn, mode);
		if (ret == UnionPayUtils.PLUGIN_NEED_UPGRADE || ret == UnionPayUtils.PLUGIN_NOT_INSTALLED) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle("提示");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
			// The negative button, labelled as the confirm action, installs the plugin; the
			// positive one only dismisses the dialog.
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							UPPayAssistEx.installUPPayPlugin((Activity) mContext);
							dialog.dismiss();
						}
					});
			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		}
	}

	/**
	 * 处理银联手机支付控件返回的支付结果
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}

		String msg = "";
		/*************************************************
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 ************************************************/
		String str = data.getExtras().getString("pay_result");
		// requestCode and resultCode are not checked; only the pay_result extra, compared ignoring
		// case, picks the branch, and any other value leaves msg empty.
		if (str.equalsIgnoreCase("success")) {
			msg = "支付成功！";
			EventBus.getDefault().post("4");

		} else if (str.equalsIgnoreCase("fail")) {
			msg = "支付失败！";
			EventBus.getDefault().post("6");

		} else if (str.equalsIgnoreCase("cancel")) {
			msg = "您取消了支付";
			EventBus.getDefault().post("5");

		}
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}


}
