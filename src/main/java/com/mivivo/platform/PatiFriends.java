/*
 * Holds the platform id, activity, GL view and launch-info JSON behind one static reference that
 * each new constructor call overwrites. destroy drops the activity and view, and clears the static
 * only when it still points at this object.
 */
package com.mivivo.platform;

import android.app.Activity;
import android.content.Intent;

import com.tencent.msdk.api.WGPlatform;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

/**
 * The game's bridge to the social platform; the last one created is the instance.
 */
public class PatiFriends {
    private static PatiFriends sInstance;

    private final int mPlatform;
    private Activity mActivity;
    private Cocos2dxGLSurfaceView mGLView;
    private JSONObject mLaunchInfo;

    public PatiFriends(int platform, Activity activity, Cocos2dxGLSurfaceView glView) {
        mPlatform = platform;
        mActivity = activity;
        mGLView = glView;
        sInstance = this;
    }

    public static PatiFriends getInstance() {
        return sInstance;
    }

    public void setLaunchInfo(JSONObject launchInfo) {
        mLaunchInfo = launchInfo;
    }

    public JSONObject getLaunchInfo() {
        return mLaunchInfo;
    }

    /**
     * Hands the result to the sign-in SDK; true means the result was taken.
     */
    public boolean filterActivityResult(int requestCode, int resultCode, Intent data) {
        WGPlatform.onActivityResult(requestCode, resultCode, data);
        // Returns true whatever the request code, once the SDK has been handed the result.
        return true;
    }

    public void destroy() {
        mActivity = null;
        mGLView = null;
        // This check stops an older instance's destroy from clearing a newer one that has since
        // replaced it.
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
