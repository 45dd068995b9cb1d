/*
 * Runs the app's launch screen: onCreate hides the navigation bar, starts asynchronous application
 * setup and posts a version-check request. The version-check callback writes the server's version
 * info to shared preferences under "versionInfo". When setup finishes, afterInitialized sends the
 * remaining wait time through the handler, and waiting posts startMainActivity after that delay,
 * so the splash shows for at least about two seconds. showIntroductions builds a three-page intro
 * pager whose last page also opens the main screen, and onBackPressed exits the whole application.
 */
package com.obvotix.customer.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.obvotix.customer.R;
import com.obvotix.customer.app.MikaApplication;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.splash.data.AppVersionInfoWrapper;
import com.obvotix.customer.splash.service.SplashService;
import com.obvotix.customer.utils.SharedPreferencesUtils;
import com.obvotix.customer.widget.DotIndicatorBannerPagerView;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGApplicationInitializer;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.fresco.FrescoUtils;
import com.mn.tiger.fresco.TGDraweeView;
import com.mn.tiger.lbs.location.ILocationManager;
import com.mn.tiger.lbs.location.TGLocationManager;
import com.mn.tiger.log.LogLevel;
import com.mn.tiger.log.Logger;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.share.TGSharePluginManager;
import com.mn.tiger.system.AppConfigs;
import com.mn.tiger.thirdparty.wechat.WeChatSharePlugin;
import com.mn.tiger.thirdparty.wechat.WeChatTimeLineSharePlugin;
import com.mn.tiger.utility.DisplayUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 产品启动界面
 * 
 */
public class SplashActivity extends TGActionBarActivity implements TGApplicationInitializer.OnInitializeListener {
	private static final Logger LOG = Logger.getLogger(SplashActivity.class);
	private static final String VERSION_CODE_KEY = "versionCode";
	
	// 开场图资源
	private static Integer[] introImageIds = new Integer[] {R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3};

	/**
	 * View types returned by getViewType: every intro page uses the plain image type except the
	 * last, which uses the inflated layout with a button.
	 */
	private static final int VIEW_TYPE_IMAGE = 0;
	private static final int VIEW_TYPE_LAST_IMAGE = 1;
	private ImageView advertisementImageView;
	private DotIndicatorBannerPagerView<Integer> bannerPagerView;

	/**
	 * The delay in milliseconds is carried in msg.what, so it must fit in an int; afterInitialized
	 * keeps it between 0 and 2000.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			waiting(msg.what);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getNavigationBar().setVisibility(View.GONE);
		this.setContentView(R.layout.splash_activity);
		this.advertisementImageView = (ImageView) this.findViewById(R.id.advertisement_image);
		this.bannerPagerView = (DotIndicatorBannerPagerView) this.findViewById(R.id.intro_image_pager);
		initialize();
		checkVersionReqeust();
	}

	//检测版本更新
	public void checkVersionReqeust() {
		// Fixed setId 3 and appId 1 plus the installed version code as a string are sent as a JSON
		// body.
		Map<String, Object> param = new HashMap<>();
		param.put("setId", 3);
		param.put("appId", 1);
		param.put("versionCode", "" + AppConfigs.appVersionCode);
		JSONObject jsonObject = new JSONObject(param);
		RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
		Call<AppVersionInfoWrapper> call = XTRetrofit.getTargetService(SplashService.class).checkUpdate(requestBody);
		// enqueue ties the call to this activity, and SimpleCallback receives the activity.
		this.enqueue(call, new SimpleCallback<AppVersionInfoWrapper>(this) {

			@Override
			public void onRequestSuccess(Response<AppVersionInfoWrapper> response, AppVersionInfoWrapper result) {
				// Version data is stored only when both the wrapper and its data are non-null;
				// otherwise the key is overwritten with null, so info saved on an earlier launch
				// does not remain.
				if(result != null && result.getData() != null){
					SharedPreferencesUtils.saveCommonData("versionInfo",
							new Gson().toJson(result.getData()));
					setUpdateFlag();
				}else{
					SharedPreferencesUtils.saveCommonData("versionInfo", null);
				}
			}

			// On error the superclass handling runs and the stored versionInfo is left as it was.
			@Override
			public void onRequestError(int code, String message, Response<AppVersionInfoWrapper> response) {
				super.onRequestError(code, message, response);
			}
		});
	}



	/**
	 * 延迟后进入主界面
	 * @param milliSecond 延迟的时间
	 */
	private void waiting(long milliSecond) {
		
		// The advertisement view is hidden, then given intro_1 with FIT_XY scaling, before the
		// delayed start is posted.
		advertisementImageView.setVisibility(View.GONE);
		advertisementImageView.setImageResource(R.drawable.intro_1);
		advertisementImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		// The runnable is posted on the same handler that delivered the message, so
		// startMainActivity runs on the main thread after milliSecond ms.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startMainActivity();
			}
		}, milliSecond);
	}

	private void showIntroductions() {
		this.bannerPagerView.setVisibility(View.VISIBLE);
		// The offscreen limit equals the page count, so all three intro pages stay built while
		// swiping.
		this.bannerPagerView.setOffscreenPageLimit(introImageIds.length);

		// Each page is sized to the full display resolution, with index 0 as the width and index 1
		// as the height.
		final int imageWidth = DisplayUtils.getResolution(this)[0];
		final int imageHeight = DisplayUtils.getResolution(this)[1];

		this.bannerPagerView.setViewPagerHolder(new DotIndicatorBannerPagerView.ViewPagerHolder<Integer>() {

			@Override
			public View initViewOfPage(Activity activity, PagerAdapter adapter, int viewType) {
				// Plain pages are bare drawee views created in code; the last page is inflated
				// from last_intro_page and is looked up by id in fillData.
				if (viewType == VIEW_TYPE_IMAGE) {
					TGDraweeView pageView = new TGDraweeView(activity);
					return pageView;
				} else {
					// 最后一页引导图
					View lastPage = LayoutInflater.from(SplashActivity.this).inflate(R.layout.last_intro_page, null);
					return lastPage;
				}

			}

			@Override
			public void fillData(View viewOfPage, Integer itemData, int position, int viewType) {
				if (viewType == VIEW_TYPE_IMAGE) {
					TGDraweeView draweeImageView = (TGDraweeView) viewOfPage;
					draweeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(imageWidth, imageHeight);
					viewOfPage.setLayoutParams(layoutParams);
					draweeImageView.getFrescoConfigs().resourceImage(itemData).display();

				} else {
					// The last page has a fixed layout, so its existing layout params are resized
					// instead of being replaced as on plain pages.
					final TGDraweeView draweeImageView = (TGDraweeView) viewOfPage.findViewById(R.id.splash_intro_image);
					ViewGroup.LayoutParams layoutParams = draweeImageView.getLayoutParams();
					layoutParams.width = imageWidth;
					layoutParams.height = imageHeight;
					draweeImageView.setLayoutParams(layoutParams);

					draweeImageView.getFrescoConfigs().resourceImage(itemData).display();
					draweeImageView.setScaleType(ImageView.ScaleType.FIT_XY);

					// The enjoy_now button gives a second route into startMainActivity besides the
					// timed delay.
					viewOfPage.findViewById(R.id.enjoy_now).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							startMainActivity();
						}
					});

				}
			}

			@Override
			public int getViewType(int position) {
				// With three images, only position 2 gets VIEW_TYPE_LAST_IMAGE, and positions 0
				// and 1 get VIEW_TYPE_IMAGE.
				if (position == introImageIds.length - 1) {
					return VIEW_TYPE_LAST_IMAGE;
				}
				return VIEW_TYPE_IMAGE;
			}

		});
		this.bannerPagerView.setCircleable(false);
		this.bannerPagerView.setDotViewBackground(this.getResources().getDrawable(R.drawable.splash_default_dot), this.getResources()
				.getDrawable(R.drawable.splash_highlight_dot));
		// Setting the data comes after the holder and dot drawables are configured, so the pages
		// are built with them.
		this.bannerPagerView.setData(Arrays.asList(introImageIds));
	}

	/**
	 * Finishing after startActivity removes the splash from the back stack, so Back from the main
	 * screen does not return here.
	 */
	private void startMainActivity() {
		LOG.d("[Method:startMainActivity]");
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, the whole application is exited through the proxy, not
		// only this activity.
		TGApplicationProxy.exit();
	}

	/**
	 * The location provider is set to AMap before initialization starts; both WeChat share plugins
	 * are registered with the same wechat_appid string.
	 */
	private void initialize() {
		TGLocationManager.init(ILocationManager.Provider.AMap);
		TGApplicationInitializer initializer = new TGApplicationInitializer();
		initializer.setOnInitializeListener(this);
		// Completion is reported through this activity's OnInitializeListener methods, and
		// afterInitialized then starts the delay.
		initializer.initializeAsync(getApplication());
		TGSharePluginManager.getInstance().registerPlugin(new WeChatSharePlugin(TGApplicationProxy.getApplication(), this.getString(R.string.wechat_appid)));
		TGSharePluginManager.getInstance().registerPlugin(
				new WeChatTimeLineSharePlugin(TGApplicationProxy.getApplication(), this.getString(R.string.wechat_appid)));
	}

	@Override
	public void onInitializeInBackground() {
		// Fresco is initialized and its WebP native support is loaded before the log level is set.
		FrescoUtils.initialize(TGApplicationProxy.getApplication());
		FrescoUtils.loadWebpJNI(TGApplicationProxy.getApplication());
		this.turnOffLog();

	}

	private void turnOffLog() {
		// Sets the global level to LOG_LEVEL_DEBUG.
		Logger.setGlobalLogLevel(LogLevel.LOG_LEVEL_DEBUG);
	}

	@Override
	public void afterInitialized(long initializeTimeLength) {
		// The remaining time up to 2000 ms becomes the delay: setup taking 700 ms gives 1300, and
		// setup taking 2500 ms gives 0.
		long delay = 2000 > initializeTimeLength ? 2000 - initializeTimeLength : 0;
		handler.sendEmptyMessage((int)delay);
	}

	private void setUpdateFlag(){
		// The flag is set only when the proxied application is a MikaApplication; any other
		// application type is left untouched.
		if(TGApplicationProxy.getApplication() instanceof MikaApplication){
			((MikaApplication)TGApplicationProxy.getApplication()).setUpdateLater(false);
		}
	}
}
