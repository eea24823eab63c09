/*
 * Stand-in for the Cocos2d-x engine's GL view: the layout inflates it and it keeps the text field
 * that it is handed. No renderer is set, so pause and resume only log.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static final String TAG = "Cocos2dxGLSurfaceView";

    private EditText mTextField;

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextField(EditText textField) {
        mTextField = textField;
    }

    @Override
    public void onResume() {
        // Skips super, unlike the engine view; with no renderer set, GLSurfaceView's own onResume
        // would fail.
        Log.d(TAG, "onResume()");
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
    }
}
