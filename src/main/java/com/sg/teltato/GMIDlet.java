/*
 * Hosts the game as a full-screen Android activity. onCreate publishes static references for other
 * classes, installs a GCanvas as the view, fetches the telephony, audio and vibrator services and
 * starts the SMS purchase SDK. Lifecycle and key events are passed to GCanvas.me: the back key
 * pauses the game behind an exit confirmation, and the volume keys step the music stream. It also
 * holds the thread-sleep pacing values and sends purchase orders on the main thread.
 */
package com.sg.teltato;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class GMIDlet extends Activity {

	static GMIDlet instance;
	public static Context context; // 上下文
	public static GMIDlet me; // 执行上下文
	public static int screenWidth; // 屏幕的宽度
	public static int screenHeight; // 屏幕的高度
	GCanvas displayable;
	Thread thread;
	private String appid = "YOUR_APP_ID";
	private String appkey = "YOUR_APP_KEY";

	public static AudioManager audiomanage;// 音量管理器
	public static int userPreVol; // 用户设置前的游戏音量
	public static TelephonyManager mTelephonyManager; // 电话管理器
	private static SMSPurchase purchase; // 短信接口开启
	private static OnSMSPurchaseListener purchaselistener;
	private Handler handler = new Handler(); // 短信句柄
	static final short BASESLEEP = 40; // 线程基础睡眠时间
	static int gameIndex;
	public static Vibrator vibrator; // 游戏的震动处理器
	static Runtime r = Runtime.getRuntime(); // 运行时


	/** 程序启动的时候调用 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags and the no-title feature are requested before setContentView, since Android
		// accepts feature requests only before content is set.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Display display = this.getWindow().getWindowManager()
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// The static references are assigned before GCanvas is constructed.
		context = this;
		me = this;
		instance = this;
		try {
			setContentView(new GCanvas(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		initSMS();
	}

	// 游戏震动时使用
	public static long pattern[] = { 0, 300, 300, 0 };

	static void vibrate() {
		// Pattern: no delay, 300 ms on, 300 ms off, 0 ms on; -1 plays it once. After cancel()
		// nulls pattern, this does nothing.
		if (pattern != null)
			vibrator.vibrate(pattern, -1);
	}

	// 结束震动,震动结束后强制将pattern设置为null
	public static void cancel() {
		if (vibrator != null) {
			vibrator.cancel();
			pattern = null;
		}
	}

	// pause里面写对于暂停的处理
	protected void onPause() {
		super.onPause();
		GCanvas.me.hideNotify();

	}

	// Resume里面写对于再次处理的处理
	protected void onResume() {
		// Clears any pending system event so the resumed game does not act on one left over from
		// before the pause.
		GCanvas.me.showNotify();
		GCanvas.systemEvent = GCanvas.SYS_NULL;
		super.onResume();
	}

	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void download(int index) {

	}

	public void startApp() {

	}

	public void pauseApp() {

	}

	public void destroyApp(boolean unconditional) {

	}

	// 退出游戏的运行
	public static void quitApp() {
		System.exit(0);
	}

	public static boolean pauseGameFlag = false; // 暂停标识

	public void run() {

	}

	static short sleepTime = BASESLEEP; // 线程睡眠时间间隔
	static short sleepTimeDelay = 10; // 每次递减的时间

	/**
	 * 设置线程时间间隔
	 */
	static void setSleepTime(int beginTime, int endTime) {
		sleepTime = (short) beginTime;
		sleepTimeDelay = (short) endTime;
	}

	/**
	 * 对间隔重新赋值
	 */
	static void runSleepTime() {
		// Steps sleepTime down toward BASESLEEP on each call. After setSleepTime(100, 25), the
		// values run 75, 50, then 40, because the last step is clamped.
		if (sleepTime > BASESLEEP) {
			sleepTime -= sleepTimeDelay;
		}
		sleepTime = (short) Math.max(sleepTime, BASESLEEP);
	}

	/**
	 * 对与按下任意一个键的时候的处理
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat count 0 limits this to the first press, so holding back opens a single dialog.
		// Every key returns true and is consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			GCanvas.me.hideNotify();
			dialog();
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {// 减小音量
			GCanvas.currentVol -= 2;
			if (GCanvas.currentVol <= 0) {
				GCanvas.currentVol = 0;
			}
			// Maps the stream level onto 0 to 100 against a scale of 15; level 6 gives 40.
			Sound.volume = GCanvas.currentVol * 100 / 15;
			audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC,
					GCanvas.currentVol, AudioManager.FLAG_PLAY_SOUND);
			// The volume is read back from AudioManager, so currentVol follows whatever level the
			// system actually applied.
			GCanvas.currentVol = audiomanage.getStreamVolume(
					AudioManager.STREAM_MUSIC);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {// 加大音量
			GCanvas.MaxVol = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			GCanvas.currentVol += 2;
			if (GCanvas.currentVol > GCanvas.MaxVol) {
				GCanvas.currentVol = GCanvas.MaxVol;
			}
			Sound.volume = GCanvas.currentVol * 100 / 15;
			audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC,
					GCanvas.currentVol, AudioManager.FLAG_PLAY_SOUND);
			GCanvas.currentVol = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		return true;
	}

	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Restores the volume saved in userPreVol before the process exits.
				audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC,
						userPreVol, AudioManager.FLAG_PLAY_SOUND);
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				GCanvas.me.showNotify();
			}
		});
		builder.create().show();
	}

	public void showToast() {
		// Toasts are posted to the UI thread, so this can be called from the game thread.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(GMIDlet.context, "保存成功", Toast.LENGTH_LONG).show();
			}
		});
	}

	private void initSMS() {
		purchase = SMSPurchase.getInstance();
		// 设置计费应用参数
		purchase.setAppInfo(appid, appkey);
		purchaselistener = new OnSMSPurchaseListener() {
			// 初始化的方法
			public void onInitFinish(int code) {
				System.out.println("Init finish, status code = " + code); // 日志
				String result = "初始化结果：" + SMSPurchase.getReason(code);
			}

			public void onBillingFinish(int code, HashMap returnObject) {
				System.out.println("billing finish, status code = " + code);
				String result = ""; // 日志
				// Only these two status codes count as success and call sendSucess for
				// Message.PPIndex; any other code calls sendfail. The result text is only printed.
				if (code == 1001 || code == 1214) {
					result = "订购结果：订购成功";
					GCanvas.sendSucess(Message.PPIndex);
					if (returnObject != null) {
						String Paycode = (String) returnObject.get("Paycode");
						if (Paycode != null && Paycode.trim().length() != 0) {
							result = result + ",Paycode:" + Paycode;
						}
						String Tradeid = (String) returnObject.get("TradeID");
						if (Tradeid != null && Tradeid.trim().length() != 0) {
							result = result + ",tradeid:" + Tradeid;
						}
					}
				} else {
					GCanvas.sendfail(Message.PPIndex);
					result = "订购结果：" + SMSPurchase.getReason(code);
				}
				System.out.println(result);
			}
		};
		purchase.smsInit(this, purchaselistener);
	}

	public static void sendMessage(final String paycode) {
		// The handler was created with this activity, so smsOrder runs on the main thread. This
		// requires onCreate to have set me.
		me.handler.post(new Runnable() {
			
			@Override
			public void run() {
				purchase.smsOrder(me, paycode, purchaselistener);
			}
		});
	}
}
