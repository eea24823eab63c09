/*
 * setGLView stores the view in a static field, and each call replaces the one stored before.
 */
package com.mivivo.tencent.midas;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Passes Midas HTTP answers back to the game on the GL view's thread.
 */
public class APHttpAnsObserverCpp {
    private static Cocos2dxGLSurfaceView sGLView;

    public static void setGLView(Cocos2dxGLSurfaceView glView) {
        sGLView = glView;
    }
}
