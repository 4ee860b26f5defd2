/*
 * Handles JPush broadcasts in two ways. When a notification arrives, it plays a preloaded sound
 * for selected alert texts. When the user opens a notification, it reads an order id from the
 * notification's extra JSON and shows that order.
 */
package dev.sunshine.song.shop.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import dev.sunshine.common.util.LogUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.ui.page.ActivityWelcome;
import dev.sunshine.song.shop.ui.page.OrderDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.e("JpushReceiver");
		
		if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			String msg = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
			// The alert text is matched exactly. The order-taken and delivery-complete texts play
			// different sound ids, while the picked-up text and any other text play nothing.
			if(msg.equals("您的订单已经被接单")){
				//播放指定声音
				MyApplication.sound.play(MyApplication.orderReceivedSoundId,1, 1, 1, 0, 1f);
			}else if(msg.equals("您的订单已经取货，正在配送中！")){
				// 取货通知不播放声音
			}else if(msg.equals("您的订单已经完成配送，请尽快确认！")){
				//播放指定声音
				MyApplication.sound.play(MyApplication.orderCompleteSoundId,1, 1, 1, 0, 1f);
			}
		}
		
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			String content = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
						
			try {
				JSONObject json = new JSONObject(content);
				// optString gives an empty string when orderid is absent, so such notifications
				// open nothing.
				String orderId = json.optString("orderid");
				if (!TextUtils.isEmpty(orderId)) {
					// If an activity is in the foreground, the order opens from it. Otherwise the
					// welcome screen starts in a new task, with the order id passed as extra "a".
					Activity act = MyApplication.gApp.getCurrentActivity();
					if (null != act) {
						OrderDetails.launch(act, orderId, false);
					}else{
						Intent i = new Intent(context, ActivityWelcome.class);
						i.setAction(Intent.ACTION_MAIN);
						i.addCategory(Intent.CATEGORY_LAUNCHER);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("a", orderId);
						context.startActivity(i);
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
	}

}
