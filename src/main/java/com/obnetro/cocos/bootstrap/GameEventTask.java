/*
 * Runnable that, when run, passes its stored event name and data to ObneTroBridge.sendGameEvent;
 * GameActivity.sendGameEvent queues it on the GL thread.
 */
package com.obnetro.cocos.bootstrap;

public class GameEventTask implements Runnable {

    public final String eventName;
    public final String eventData;

    public GameEventTask(GameActivity gameActivity, String eventName, String eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public void run() {
        ObneTroBridge.getInstence().sendGameEvent(eventName, eventData);
    }
}
