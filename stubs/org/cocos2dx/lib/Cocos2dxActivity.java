// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib.Cocos2dxActivity): the real one loads the
// engine's native library, hosts its GL view and runs engine work on the GL thread. Here the engine is plain
// Java in one process: no native library is needed, the GL view is the activity's content, and GL-thread
// work runs on the main looper. It extends AppCompatActivity because the app's game screens use it as a
// ViewModelStoreOwner and FragmentActivity (ViewModelProvider(this), dialogs). Called members only.
package org.cocos2dx.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Cocos2dxActivity extends AppCompatActivity {
    private final Handler glThread = new Handler(Looper.getMainLooper());
    protected Cocos2dxGLSurfaceView mGLSurfaceView;
    protected FrameLayout mFrameLayout; // the engine's ResizeLayout: the content view holding the GL view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            onLoadNativeLibraries();
        } catch (UnsatisfiedLinkError e) {
            // the engine stand-in runs in Java: there is no native library to load
        }
        mFrameLayout = new FrameLayout(this);
        mGLSurfaceView = onCreateView();
        mFrameLayout.addView(mGLSurfaceView);
        setContentView(mFrameLayout);
    }

    public void onLoadNativeLibraries() {
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
