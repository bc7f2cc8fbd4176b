/*
 * Runs the Cocos2d-x JavaScript engine as an Android activity and loads the game named by the
 * "gameId" intent extra, which ObneTroManager.startGameActivity sets. Loading queues a
 * GameScriptTask on the GL thread, and sendGameEvent queues a GameEventTask there in the same way.
 * Each lifecycle callback is passed on to the LifecycleDispatcher singleton, some before and some
 * after the super call. The static created flag, set in onCreate and cleared in onDestroy, lets
 * onNewIntent reload only once the activity exists and a different gameId arrives.
 */
package com.obnetro.cocos.bootstrap;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import app.sdk.lifecycle.LifecycleDispatcher;
import com.obnetro.cocos.bootstrap.util.LogUtil;

public class GameActivity extends Cocos2dxActivity {
    /**
     * Static, so the library is loaded at most once per process, even when the activity is
     * recreated.
     */
    private static boolean nativeLibLoaded = false;
    /**
     * Static and shared by every instance. It is set at the end of onCreate and cleared at the
     * start of onDestroy.
     */
    private static boolean created = false;

    /**
     * Last requested game id, which is never null; onNewIntent compares against it to skip
     * reloading the same game.
     */
    private String lastGameId = "";

    @Override
    public boolean isTaskRoot() {
        return true;
    }

    /**
     * The gameId is logged and kept as lastGameId. The task points the engine at the shared games
     * root and runs route.js on the GL thread, where JavaScript engine calls are made.
     */
    private void loadNewGame(String gameId) {

        LogUtil.info("loadNewGame: try to load new game:" + gameId);
        // Storing null as an empty string keeps lastGameId non-null for the equals call in
        // onNewIntent.
        lastGameId = gameId == null ? "" : gameId;
        runOnGLThread(new GameScriptTask(this, GameActivity.this));
    }

    public static boolean isCreated() {
        return created;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LifecycleDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        LifecycleDispatcher.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        LifecycleDispatcher.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        LogUtil.info("GameActivity onCreate.");
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            return;
        }
        LifecycleDispatcher.getInstance().onCreate(this);

        Intent intent = getIntent();
        // This is null when the starting intent has no gameId extra; loadNewGame then records an
        // empty id.
        String gameId = intent.getStringExtra("gameId");
        LogUtil.info("onNewIntent: get gameId:" + gameId);
        loadNewGame(gameId);

        created = true;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The chooser arguments are the red, green, blue, alpha, depth and stencil sizes: RGB 565
        // with no alpha, plus a 16-bit depth buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Request an 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        LifecycleDispatcher.getInstance().onCreateView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    public void onDestroy() {
        LogUtil.info("GameActivity onDestroy.");

        // It is cleared before super.onDestroy runs, so isCreated returns false for the rest of
        // teardown.
        created = false;
        super.onDestroy();
        if (!isTaskRoot()) {
            return;
        }
        LifecycleDispatcher.getInstance().onDestroy();
    }

    @Override
    public void onLoadNativeLibraries() {
        LogUtil.info("GameActivity onLoadNativeLibraries.");
        try {
            if (!nativeLibLoaded) {
                System.loadLibrary("cocos2djs");
                nativeLibLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        LogUtil.info("GameActivity enter onNewIntent.");
        // While created is false the intent is not used for loading, because onCreate reads gameId
        // from getIntent itself. For example, after "a" is loaded, an intent carrying "a" does
        // nothing and one carrying "b" loads "b". A null gameId never equals lastGameId, so it
        // triggers a load with an empty id.
        if (isCreated()) {
            String gameId = intent.getStringExtra("gameId");
            LogUtil.info("onNewIntent: get gameId:" + gameId);
            if (!lastGameId.equals(gameId)) {
                loadNewGame(gameId);
            }
        }

        super.onNewIntent(intent);
        LifecycleDispatcher.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause() {
        LogUtil.info("GameActivity onPause.");

        super.onPause();
        LifecycleDispatcher.getInstance().onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LifecycleDispatcher.getInstance().onRestart();
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        LifecycleDispatcher.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        LogUtil.info("GameActivity onResume.");

        super.onResume();
        LifecycleDispatcher.getInstance().onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        LifecycleDispatcher.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        LifecycleDispatcher.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        LifecycleDispatcher.getInstance().onStop();
    }

    /**
     * The bridge call is deferred to the GL thread through GameEventTask, the same way loadNewGame
     * defers its script.
     */
    public void sendGameEvent(final String eventName, final String eventData) {
        runOnGLThread(new GameEventTask(this, eventName, eventData));
    }
}
