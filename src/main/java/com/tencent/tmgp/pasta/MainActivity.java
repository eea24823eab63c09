/*
 * Runs the game's single activity on top of the Cocos2dx base. A static block loads three native
 * libraries, and onCreate keeps only one live instance in msActivity, then builds the GL view and
 * the PatiFriends helper through prepareToStartApp, initialises WGPlatform and the payment
 * classes. Intent extras are copied into a JSON object and passed to PatiFriends at start and on
 * new intents when extras exist. Lifecycle callbacks forward pause and resume to the GL view,
 * cookie sync and WGPlatform, and tell PatiService whether the activity is in the foreground;
 * onDestroy of the kept instance tears these down and kills the process.
 */
package com.tencent.tmgp.pasta;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.widget.EditText;

import com.mivivo.platform.PatiFriends;
import com.mivivo.platform.PatiService;
import com.mivivo.tencent.midas.APHttpAnsObserverCpp;
import com.mivivo.tencent.midas.APPayGameServiceCallbackCpp;
import com.mivivo.tencent.midas.APPayGameServiceProxy;
import com.pay.AndroidPay;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.WGPlatform;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.ConnectivityReceiver;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Cocos2dxActivity{

	private static final String TAG = "MainActivity";

	/**
	 * The one instance allowed to run; set in onCreate after the duplicate checks and cleared in
	 * onDestroy, so a second instance can compare against it and finish itself.
	 */
	protected static MainActivity msActivity;
	
	static {
		// Runs once when the class is initialised, so the native libraries are loaded before any
		// onCreate.
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("lua");
		System.loadLibrary("game");
	}
	/**
	 * Set in prepareToStartApp and null before that, which onResume and onPause check before
	 * forwarding.
	 */
	private Cocos2dxGLSurfaceView mGLView;
	protected ConnectivityReceiver mConnectionReceiver = new ConnectivityReceiver();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		Log.i(TAG, "onCreate()");
		// Requested before the base onCreate runs; the sensor landscape constant exists only from
		// GINGERBREAD on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		super.onCreate(savedInstanceState);

		// Two ways to spot a second launch: the SDK's own check, or a live msActivity that is not
		// this one; either way this instance finishes before touching shared state, which
		// onDestroy relies on.
		if (WGPlatform.IsDifferentActivity(this)) {
			Log.d(TAG, "duplicated MainActivity. finish this immediately");
			finish();
			return;
		} else if (null != msActivity && msActivity != this)
		{
			Log.d(TAG, "duplicated MainActivity. finish this immediately");
			finish();
			return;
		}
		// Claimed only after both checks pass; prepareToStartApp then sets the layout and mGLView.
		msActivity = this;
		prepareToStartApp();
		
		MsdkBaseInfo baseInfo = new MsdkBaseInfo();
		baseInfo.qqAppId = "YOUR_QQ_APP_ID";
		baseInfo.qqAppKey = "YOUR_QQ_APP_KEY";
		baseInfo.wxAppId = "YOUR_WX_APP_ID";
		baseInfo.wxAppKey = "YOUR_WX_APP_KEY";
		baseInfo.offerId = "YOUR_OFFER_ID";
		// The SDK is initialised here, before the launching intent is passed to handleCallback
		// below.
		WGPlatform.Initialized(this, baseInfo);

		// handleCallBack。
		if (WGPlatform.wakeUpFromHall(getIntent())) {
			WGPlatform.handleCallback(getIntent());
		} else {
			WGPlatform.handleCallback(getIntent());
		}
			
        //初始化支付环境
        AndroidPay.Initialize(this);
        // The payment offer id is the same one given to WGPlatform in baseInfo.
        AndroidPay.setOfferId(baseInfo.offerId);
        AndroidPay.setEnv("test");
        AndroidPay.setLogEnable(true);
        AndroidPay.setScreenType(0);
        APPayGameServiceProxy.Init(this, R.drawable.panda_cash_android);
        // mGLView was set by prepareToStartApp earlier in onCreate, so both callback classes
        // receive the live view.
        APHttpAnsObserverCpp.setGLView(mGLView); //setGLView
        APPayGameServiceCallbackCpp.setGLView(mGLView); //setGLView

		final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		// Pixels divided by density give dp; for example 1920 px at density 3.0 is 640 dp. The
		// result is only logged.
		final float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
		final float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
		Log.i(TAG, "Screen size  = " + dpWidth + "dp x " + dpHeight + "dp");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent, used by extractDataFromIntent and
		// handleCallback below, returns the new one.
		setIntent(intent);
		
		extractDataFromIntent();
		// handleCallBack。
		if (WGPlatform.wakeUpFromHall(getIntent())) {
			WGPlatform.handleCallback(getIntent());
		} else {
			WGPlatform.handleCallback(getIntent());
		}
	}
	
	@Override
	protected void onRestart() {
		Log.i(TAG, "onRestart()");
		super.onRestart();
	}

	@Override
	protected void onStart() {
		Log.i(TAG, "onStart()");
		super.onStart();
		// Paired with the false set in onStop and again in onDestroy.
		PatiService.setIsMainActivityForeground(true);
		// Creates the CookieSyncManager instance whose sync onResume starts and onPause stops.
		CookieSyncManager.createInstance(this);
	}

	@Override
	protected void onResume() {
		Log.i(TAG, "onResume(): hasWindowFocus() = " + hasWindowFocus());
		super.onResume();

		if (this.mGLView != null) {
			this.mGLView.onResume();
		}

		CookieSyncManager.getInstance().startSync();
		WGPlatform.onResume();
	}

	@Override
	protected void onPause() {
		Log.i(TAG, "onPause(): hasWindowFocus() = " + hasWindowFocus());
		// Sync is stopped and the GL view paused before the base onPause, the reverse of the order
		// in onResume.
		CookieSyncManager.getInstance().stopSync();
		
		if (this.mGLView != null) {
			this.mGLView.onPause();
		}
		super.onPause();
		WGPlatform.onPause();
	}

	@Override
	protected void onStop() {
		Log.i(TAG, "onStop()");
		PatiService.setIsMainActivityForeground(false);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");
		// A duplicate finished in onCreate set nothing up: the shared state and the process stay
		// with the first instance.
		if (msActivity != this) {
			super.onDestroy();
			return;
		}
		// Cleared here as well as in onStop.
		PatiService.setIsMainActivityForeground(false);
		if (PatiFriends.getInstance() != null)
		{
			// Releases the helper created in prepareToStartApp.
			PatiFriends.getInstance().destroy();
		}
		stopAllEffects();
		super.onDestroy();
		
		WGPlatform.onDestory(this);
		
		AndroidPay.Destory();

		if(msActivity == this)
		{
			msActivity = null;
		}

	    // Ends the whole process once the kept instance is torn down, so a later launch starts
	    // with fresh static and native state.
	    android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
	}

    @Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) 
	{
    	// PatiFriends gets the result first; when it returns true the result counts as handled.
    	if (PatiFriends.getInstance().filterActivityResult(requestCode, resultCode, data))
    	{
    		return;
    	}
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public GLSurfaceView getGLSurfaceView() {
		// Looks the view up by id on each call rather than returning mGLView; it is the same id
		// prepareToStartApp uses.
		return (GLSurfaceView) this.findViewById(R.id.test_demo_gl_surfaceview);
	}

    private void prepareToStartApp()
    {
    	Log.i(TAG, "prepareToStartApp()");
		
    	String packageName = getApplication().getPackageName();
    	// The base class gets the package name and caches path before the layout is set.
    	super.setPackageName(packageName);
    	super.setCachesPath();

    	// The layout must be set first so the findViewById calls below find the GL view and text
    	// field.
    	setContentView(R.layout.game_demo);
    	
    	this.mGLView = (Cocos2dxGLSurfaceView) this.findViewById(R.id.test_demo_gl_surfaceview);
    	this.mGLView.setTextField((EditText) this.findViewById(R.id.textField));

    	// The reference is not kept; other methods reach the helper only through
    	// PatiFriends.getInstance(), which extractDataFromIntent calls right after.
    	new PatiFriends(1, this, this.mGLView);
    	extractDataFromIntent();

		IntentFilter aFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(this.mConnectionReceiver, aFilter);
    }
    
    private void extractDataFromIntent()
    {
		JSONObject json = new JSONObject();
		final Intent intent = this.getIntent();
		final Bundle extras = intent.getExtras();
		if (extras != null) {
			for (final String key : extras.keySet()) {
				final Object value = extras.get(key);
				if (value != null) {
					try {
						// Each non-null extra becomes a string entry under its key, so an int
						// extra 5 under "level" becomes {"level":"5"}; null values are skipped and
						// put failures ignored.
						json.put(key, value.toString());
					} catch (JSONException e) {
					}
				}
			}            	
			// Passed on only when the intent has extras; with none, setLaunchInfo is not called.
			PatiFriends.getInstance().setLaunchInfo(json);
		}
    }
}
