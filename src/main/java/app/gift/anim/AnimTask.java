/*
 * Carries one item for the animation queues: a gift, animation, entry effect, marquee or nobility
 * message, plus the resource fetched for it. Each constructor fills only the fields for its kind
 * and leaves the rest null, so isDisplayable and isAnimated decide by which fields are set. Queues
 * attach a resource with setResource and mark a finished fetch with setLoaded before playing.
 */
package app.gift.anim;

import android.text.TextUtils;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;
import com.dallenia.chatroomgift.component.GiftAnimType;
import com.dallenia.chatroomsignal.model.marquee.MarqueeMessage;
import com.dallenia.chatroomsignal.model.nobility.OpenNobilityInfo;

public class AnimTask {

    public PushMsg.AnimationMessage animationMessage;
    public AnimResource resource;
    public Room.UserEntryEffects userEntryEffects;
    public PushMsg.GiftMessage giftMessage;
    public MarqueeMessage marqueeMessage;
    public OpenNobilityInfo nobilityInfo;
    /**
     * Set only by the animation-message constructor; zero otherwise.
     */
    public long timestamp;
    public Constant.RoomPlayType roomPlayType;

    public GiftAnimType animType;
    public User.UserInfo userInfo;
    public String resourceUrl;
    /**
     * Set by GiftAnimQueue once a fetch ends, whether it succeeded or failed, so a task is fetched
     * at most once there.
     */
    public boolean loaded;

    public AnimTask() {
    }

    public AnimTask(OpenNobilityInfo nobilityInfo) {
        this.nobilityInfo = nobilityInfo;
    }

    public AnimTask(MarqueeMessage marqueeMessage) {
        this.marqueeMessage = marqueeMessage;
    }

    public AnimTask(PushMsg.AnimationMessage animationMessage, long timestamp) {
        this.animationMessage = animationMessage;
        this.timestamp = timestamp;
    }

    public AnimTask(GiftAnimType animType, PushMsg.GiftMessage giftMessage, Constant.RoomPlayType roomPlayType) {
        this.animType = animType;
        this.giftMessage = giftMessage;
        this.roomPlayType = roomPlayType;
    }

    public AnimTask(Room.UserEntryEffects userEntryEffects, User.UserInfo userInfo) {
        this.userEntryEffects = userEntryEffects;
        this.userInfo = userInfo;
    }

    public PushMsg.AnimationMessage getAnimationMessage() {
        return animationMessage;
    }

    public AnimResource getResource() {
        return resource;
    }

    public Room.UserEntryEffects getUserEntryEffects() {
        return userEntryEffects;
    }

    public PushMsg.GiftMessage getGiftMessage() {
        return giftMessage;
    }

    public MarqueeMessage getMarqueeMessage() {
        return marqueeMessage;
    }

    public OpenNobilityInfo getNobilityInfo() {
        return nobilityInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Constant.RoomPlayType getRoomPlayType() {
        return roomPlayType;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // a task needs a resource when it has a url, is an animated gift, or is an entry effect with marquee, nobility or mount data
    public boolean isDisplayable() {
        // Example: a task built from a MarqueeMessage has no url, no entry effects and a null
        // animType, and null != IMAGE, so it is displayable; an entry effect without marquee,
        // nobility or mount info is not.
        return !TextUtils.isEmpty(resourceUrl) || (userEntryEffects == null
                ? animType != GiftAnimType.IMAGE : (marqueeMessage != null || nobilityInfo != null || userEntryEffects.hasMountInfo()));
    }

    public boolean isAnimated() {
        // A null animType, as left by every constructor but the gift one, counts as animated.
        return animType != GiftAnimType.IMAGE;
    }

    public void setResource(AnimResource resource) {
        this.resource = resource;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public GiftAnimType getAnimType() {
        return animType;
    }

    public User.UserInfo getUserInfo() {
        return userInfo;
    }
}
