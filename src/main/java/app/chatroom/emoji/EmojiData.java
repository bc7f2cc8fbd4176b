/*
 * Builds two fixed emoji tables once, in a static initializer, when the class is first used: an
 * ordered list of emoji beans for display, and a lookup from bracketed name to drawable resource
 * id. Both tables hold the same 53 name-to-drawable pairs, so a name shown from the list can be
 * resolved back to its image. Beans are built through createEmojiBean, which tags each as the
 * plain emoji type. Callers that hold only a name, such as a token parsed from message text, use
 * getEmojiId, which returns -1 for any name not in the table.
 */
package app.chatroom.emoji;

import android.util.ArrayMap;

import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.model.room.EmojiBean;
import com.dallenia.chatroomsignal.model.room.EmojiType;

import java.util.ArrayList;

/**
 * Holds only static state and helpers, so every caller shares the same two tables.
 */
public class EmojiData {
    /**
     * Ordered from e1 to e53, so a bean's position in this list is its order on screen; code that
     * indexes into it depends on that order staying fixed.
     */
    public static ArrayList<EmojiBean> emojis = new ArrayList<>();
    /**
     * Keys include the square brackets, so "[Skull]" resolves but "Skull" does not; values are
     * drawable resource ids taken from the same R.drawable entries as the list.
     */
    public static ArrayMap<String, Integer> emojiIds = new ArrayMap<>();

    static {
        // Entries are appended in drawable order, so index 0 holds e1 and index 52 holds e53.
        emojis.add(createEmojiBean("[Face Blowing a Kiss]", R.drawable.e1));
        emojis.add(createEmojiBean("[Smiling Face With Heart-Eyes]", R.drawable.e2));
        emojis.add(createEmojiBean("[Smile with mouth open]", R.drawable.e3));
        emojis.add(createEmojiBean("[Face with Tears of Joy]", R.drawable.e4));
        emojis.add(createEmojiBean("[Grinning Face with Big Eyes]", R.drawable.e5));
        emojis.add(createEmojiBean("[Slightly Smiling Face]", R.drawable.e6));
        emojis.add(createEmojiBean("[Upside-Down Face]", R.drawable.e7));
        emojis.add(createEmojiBean("[Smiling Face With Star-Eyes]", R.drawable.e8));
        emojis.add(createEmojiBean("[Loudly Crying Face]", R.drawable.e9));
        emojis.add(createEmojiBean("[Yawning Face]", R.drawable.e10));
        emojis.add(createEmojiBean("[Shushing Face]", R.drawable.e11));
        emojis.add(createEmojiBean("[Thinking Face]", R.drawable.e12));
        emojis.add(createEmojiBean("[Winking Face]", R.drawable.e13));
        emojis.add(createEmojiBean("[Face with Raised Eyebrow]", R.drawable.e14));
        emojis.add(createEmojiBean("[Smirking Face]", R.drawable.e15));
        emojis.add(createEmojiBean("[Silly]", R.drawable.e16));
        emojis.add(createEmojiBean("[Emmm]", R.drawable.e17));
        emojis.add(createEmojiBean("[Cute]", R.drawable.e18));
        emojis.add(createEmojiBean("[Enjoy]", R.drawable.e19));
        emojis.add(createEmojiBean("[Face with Symbols on Mouth]", R.drawable.e20));
        emojis.add(createEmojiBean("[Winking Face with Tongue]", R.drawable.e21));
        emojis.add(createEmojiBean("[Tasty]", R.drawable.e22));
        emojis.add(createEmojiBean("[Research]", R.drawable.e23));
        emojis.add(createEmojiBean("[Hard Time]", R.drawable.e24));
        emojis.add(createEmojiBean("[Annoyed]", R.drawable.e25));
        emojis.add(createEmojiBean("[No way]", R.drawable.e26));
        emojis.add(createEmojiBean("[Angry]", R.drawable.e27));
        emojis.add(createEmojiBean("[Furious]", R.drawable.e28));
        emojis.add(createEmojiBean("[Dumb]", R.drawable.e29));
        emojis.add(createEmojiBean("[Unhappy]", R.drawable.e30));
        emojis.add(createEmojiBean("[Surprised]", R.drawable.e31));
        emojis.add(createEmojiBean("[Face with Steam From Nose]", R.drawable.e32));
        emojis.add(createEmojiBean("[Sleeping]", R.drawable.e33));
        emojis.add(createEmojiBean("[My God]", R.drawable.e34));
        emojis.add(createEmojiBean("[Nervous]", R.drawable.e35));
        emojis.add(createEmojiBean("[None of my business]", R.drawable.e36));
        emojis.add(createEmojiBean("[Dizzy]", R.drawable.e37));
        emojis.add(createEmojiBean("[Drooling Face]", R.drawable.e38));
        emojis.add(createEmojiBean("[Sleepy Face]", R.drawable.e39));
        emojis.add(createEmojiBean("[Face Vomiting]", R.drawable.e40));
        emojis.add(createEmojiBean("[Nauseated Face]", R.drawable.e41));
        emojis.add(createEmojiBean("[Zipper-Mouth Face]", R.drawable.e42));
        emojis.add(createEmojiBean("[Sneezing Face]", R.drawable.e43));
        emojis.add(createEmojiBean("[Face with Medical Mask]", R.drawable.e44));
        emojis.add(createEmojiBean("[Face with Head-Bandage]", R.drawable.e45));
        emojis.add(createEmojiBean("[Money-Mouth Face]", R.drawable.e46));
        emojis.add(createEmojiBean("[Smiling Face with Halo]", R.drawable.e47));
        emojis.add(createEmojiBean("[Smiling Face with Sunglasses]", R.drawable.e48));
        emojis.add(createEmojiBean("[Nerd Face]", R.drawable.e49));
        emojis.add(createEmojiBean("[Cowboy Hat Face]", R.drawable.e50));
        emojis.add(createEmojiBean("[Angry Face with Horns]", R.drawable.e51));
        emojis.add(createEmojiBean("[Pile of Poo]", R.drawable.e52));
        // The last entry; adding an emoji means appending a bean here and putting the same name
        // and drawable into the map below, or the name lookup and the list will disagree.
        emojis.add(createEmojiBean("[Skull]", R.drawable.e53));

        // The map is filled in reverse drawable order, but an ArrayMap lookup does not depend on
        // insertion order, so the two tables still pair each name with the same drawable.
        emojiIds.put("[Skull]", R.drawable.e53);
        emojiIds.put("[Pile of Poo]", R.drawable.e52);
        emojiIds.put("[Angry Face with Horns]", R.drawable.e51);
        emojiIds.put("[Cowboy Hat Face]", R.drawable.e50);
        emojiIds.put("[Nerd Face]", R.drawable.e49);
        emojiIds.put("[Smiling Face with Sunglasses]", R.drawable.e48);
        emojiIds.put("[Smiling Face with Halo]", R.drawable.e47);
        emojiIds.put("[Money-Mouth Face]", R.drawable.e46);
        emojiIds.put("[Face with Head-Bandage]", R.drawable.e45);
        emojiIds.put("[Face with Medical Mask]", R.drawable.e44);
        emojiIds.put("[Sneezing Face]", R.drawable.e43);
        emojiIds.put("[Zipper-Mouth Face]", R.drawable.e42);
        emojiIds.put("[Nauseated Face]", R.drawable.e41);
        emojiIds.put("[Face Vomiting]", R.drawable.e40);
        emojiIds.put("[Sleepy Face]", R.drawable.e39);
        emojiIds.put("[Drooling Face]", R.drawable.e38);
        emojiIds.put("[Dizzy]", R.drawable.e37);
        emojiIds.put("[None of my business]", R.drawable.e36);
        emojiIds.put("[Nervous]", R.drawable.e35);
        emojiIds.put("[My God]", R.drawable.e34);
        emojiIds.put("[Sleeping]", R.drawable.e33);
        emojiIds.put("[Face with Steam From Nose]", R.drawable.e32);
        emojiIds.put("[Surprised]", R.drawable.e31);
        emojiIds.put("[Unhappy]", R.drawable.e30);
        emojiIds.put("[Dumb]", R.drawable.e29);
        emojiIds.put("[Furious]", R.drawable.e28);
        emojiIds.put("[Angry]", R.drawable.e27);
        emojiIds.put("[No way]", R.drawable.e26);
        emojiIds.put("[Annoyed]", R.drawable.e25);
        emojiIds.put("[Hard Time]", R.drawable.e24);
        emojiIds.put("[Research]", R.drawable.e23);
        emojiIds.put("[Tasty]", R.drawable.e22);
        emojiIds.put("[Winking Face with Tongue]", R.drawable.e21);
        emojiIds.put("[Face with Symbols on Mouth]", R.drawable.e20);
        emojiIds.put("[Enjoy]", R.drawable.e19);
        emojiIds.put("[Cute]", R.drawable.e18);
        emojiIds.put("[Emmm]", R.drawable.e17);
        emojiIds.put("[Silly]", R.drawable.e16);
        emojiIds.put("[Smirking Face]", R.drawable.e15);
        emojiIds.put("[Face with Raised Eyebrow]", R.drawable.e14);
        emojiIds.put("[Winking Face]", R.drawable.e13);
        emojiIds.put("[Thinking Face]", R.drawable.e12);
        emojiIds.put("[Shushing Face]", R.drawable.e11);
        emojiIds.put("[Yawning Face]", R.drawable.e10);
        emojiIds.put("[Loudly Crying Face]", R.drawable.e9);
        emojiIds.put("[Smiling Face With Star-Eyes]", R.drawable.e8);
        emojiIds.put("[Upside-Down Face]", R.drawable.e7);
        emojiIds.put("[Slightly Smiling Face]", R.drawable.e6);
        emojiIds.put("[Grinning Face with Big Eyes]", R.drawable.e5);
        emojiIds.put("[Face with Tears of Joy]", R.drawable.e4);
        emojiIds.put("[Smile with mouth open]", R.drawable.e3);
        emojiIds.put("[Smiling Face With Heart-Eyes]", R.drawable.e2);
        emojiIds.put("[Face Blowing a Kiss]", R.drawable.e1);
    }

    /**
     * Creates a bean from a display name and a drawable id and marks it as the plain emoji type;
     * the static initializer uses it for every list entry.
     */
    public static EmojiBean createEmojiBean(String name, int id) {
        EmojiBean bean = new EmojiBean();
        bean.emojiName = name;
        bean.id = id;
        // Every bean made here gets the same type, so any other type has to be set by code outside
        // this helper.
        bean.type = EmojiType.EMOJI;
        return bean;
    }

    /**
     * Resolves a bracketed emoji name to its drawable id, for example "[Skull]" gives
     * R.drawable.e53 and an unknown token gives -1.
     */
    public static int getEmojiId(String name) {
        // The key is checked first because get returns a boxed Integer that is null for a missing
        // key, and unboxing that null into the int return would throw.
        if (emojiIds.containsKey(name)) {
            return emojiIds.get(name);
        } else {
            // -1 is the not-found result, and callers must test for it before using the value as a
            // resource id.
            return -1;
        }
    }
}
