/*
 * Looks up a drawable for a bracketed code through EmojiData and supplies the regex and pattern
 * used to find such codes in text.
 */
package app.chat.emoji;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.context.AppContext;
import app.chatroom.emoji.EmojiData;

import java.util.regex.Pattern;

public class EmojiDrawables {
	public static Drawable getEmojiDrawable(String text){
		Drawable result=null;
		int id= EmojiData.getEmojiId(text);
		// An id of -1 means the code is unknown, so the method returns null.
		if(id!=-1){
			result= ContextCompat.getDrawable(AppContext.getContext(),id);
		}
		return result;
	}
	
	public static Pattern getEmojiPattern(){
		// A new Pattern is compiled on every call.
		return compileEmojiPattern();
	}

    public static Pattern compileEmojiPattern(){
    	return Pattern.compile(getEmojiRegex());
    }
    
    // a bracketed code of 1 to 10 characters
    public static String getEmojiRegex(){
    	return "\\[[^\\[]{1,10}\\]";
    }

}
