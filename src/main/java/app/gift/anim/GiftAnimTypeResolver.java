/*
 * Maps a gift's format to its animation type: SVGA, GIF and WEBP keep their own type, any other
 * format falls back to IMAGE, which AnimTask treats as not animated.
 */
package app.gift.anim;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;
import com.dallenia.chatroomgift.component.GiftAnimType;

public class GiftAnimTypeResolver {

    public static GiftAnimType resolveAnimType(Gift.GiftInfo info){
        if(info.getFormat() == Constant.GiftFormat.GF_SVGA){
            return GiftAnimType.SVGA;
        }else if(info.getFormat() == Constant.GiftFormat.GF_GIF){
            return GiftAnimType.GIF;
        }else if(info.getFormat() == Constant.GiftFormat.GF_WEBP){
            return GiftAnimType.WEBP;
        }
        return GiftAnimType.IMAGE;
    }
}
