/*
 * Builds and evaluates a two-statement script. It sets the engine's default resource root to the
 * games root cached by ObneTroManager.getAndKeepGameRootPath, then requires route.js, which
 * ObneTroManager.initGame copies into that same root.
 */
package com.obnetro.cocos.bootstrap;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import com.obnetro.cocos.bootstrap.util.LogUtil;

public class GameScriptTask implements Runnable {

    public final Context context;

    public GameScriptTask(GameActivity gameActivity, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String str_template = "jsb.fileUtils.setDefaultResourceRootPath( '%s' );\n";
        String str_url = ObneTroManager.getAndKeepGameRootPath(context);
        String script = String.format(str_template, str_url);
        script = script + "require('./route.js');\n";
        LogUtil.debug("run jsb code: " + script);
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
