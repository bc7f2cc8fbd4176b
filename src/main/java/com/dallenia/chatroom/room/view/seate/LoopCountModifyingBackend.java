package com.dallenia.chatroom.room.view.seate;

import e.l.h0.a.a.a;
import e.l.h0.a.a.b_2;

/**
 * Always reports the loop count given at construction, whatever the wrapped source holds.
 */
public class LoopCountModifyingBackend extends b_2 {
    private int mLoopCount;

    public LoopCountModifyingBackend(a animationSource, int safeCountTime) {
        super(animationSource);
        this.mLoopCount = safeCountTime;
    }

    @Override
    public int getLoopCount() {
        return this.mLoopCount;
    }
}
