/*
 * Stand-in for the Cocos2d-x engine's activity: a plain Activity with the members MainActivity
 * calls. No renderer and no sound engine.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    private static final String TAG = "Cocos2dxActivity";

    protected void setPackageName(String packageName) {
        Log.d(TAG, "package name = " + packageName);
    }

    protected void setCachesPath() {
        Log.d(TAG, "caches path = " + getCacheDir().getAbsolutePath());
    }

    protected void stopAllEffects() {
        Log.d(TAG, "stopAllEffects()");
    }

    public GLSurfaceView getGLSurfaceView() {
        // Null here, where the engine's activity returns its GL view.
        return null;
    }
}
