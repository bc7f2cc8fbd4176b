/*
 * Wraps another Fresco animation backend, forwarding every call through the delegate base class
 * except the loop count, which is replaced by the count given at construction.
 */
package com.dallenia.chatroom.room.view.seate;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

public class LoopCountModifyingBackend extends AnimationBackendDelegate {
    private int mLoopCount;

    public LoopCountModifyingBackend(AnimationBackend animationSource, int safeCountTime) {
        super(animationSource);
        this.mLoopCount = safeCountTime;
    }

    @Override
    public int getLoopCount() {
        return this.mLoopCount;
    }
}
