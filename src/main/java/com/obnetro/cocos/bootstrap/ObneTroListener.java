package com.obnetro.cocos.bootstrap;

/**
 * Receives the events the game's JavaScript reports through callBackGameEvent.
 */
public interface ObneTroListener {
    /**
     * when a obnetro event comes, java-script call back the method
     *
     * @param event  the event name.
     * @param params the event params
     */
    public void onGameEvent(String event, String params);
}
