/*
 * Converts models to and from the JSON text sent over RTM. Encoding wraps a Gson-serialized model
 * as the data object of an envelope beside an integer rtmType. Decoding reads rtmType, chooses the
 * model class from it, and stamps the type onto the result. Decoding returns null when the message
 * or its text is empty, when parsing fails, and for any type with no mapping.
 */
package app.rtm.codec;

import android.text.TextUtils;

import com.common.data.game.data.GameRoomInfo;
import com.common.data.game.data.GameUserInfo;
import com.common.data.user.data.CommonMessage;
import com.google.gson.GsonBuilder;
import com.dallenia.room.data.CountDownMessage;
import com.dallenia.room.data.EmojiMessage;
import com.dallenia.room.data.GiftMessage;
import com.dallenia.room.data.KickUserMessage;
import com.dallenia.room.data.LeaveMessage;
import com.dallenia.room.data.PrizeCommentMessage;
import com.dallenia.room.data.RematchMessage;

import common.chat.message.base.model.BaseParcelableModel;
import app.context.Logger;

import io.agora.rtm.RtmMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class RtmMessageCodec {

    /**
     * CommonMessage is always sent as type 0, which decodeMessage maps back to CommonMessage.
     */
    public final String encodeCommonMessage( CommonMessage message) {
        return encodeMessage(message, 0);
    }

    /**
     * GameUserInfo is sent as type 1.
     */
    public final String encodeGameUserInfo( GameUserInfo message) {
        return encodeMessage(message, 1);
    }

    public final String encodeMessage( BaseParcelableModel message, int rtmType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("rtmType", rtmType);
            // Gson output is re-parsed into a JSONObject so data nests as an object rather than an
            // escaped string, giving for example {"rtmType":1,"data":{...}}.
            jsonObject.put("data", new JSONObject((new GsonBuilder()).create().toJson(message)));
            String composeMessage = jsonObject.toString();
            Logger.d("rtm", "composeMessage " + composeMessage);
            return composeMessage;
        } catch (JSONException e) {
            // the checked JSONException is rethrown as is, without wrapping
            throw sneakyThrow(e);
        }
    }

    public final BaseParcelableModel decodeMessage( RtmMessage message) {
        Object parse = null;

        // A null message or empty text returns null without logging.
        if (message != null && !TextUtils.isEmpty(message.getText())) {
            String messageText = message.getText();
            Logger.d("rtm", "parseMessage messageText=" + messageText);

            try {
                JSONObject jsonObject = new JSONObject(messageText);
                // optInt yields 0 when rtmType is missing or not numeric, so such envelopes decode
                // as CommonMessage.
                int rtmType = jsonObject.optInt("rtmType");
                JSONObject data = jsonObject.optJSONObject("data");
                // With no data object, the result stays null unless the type is 3.
                if (data != null) {
                    String dataText = data.toString();
                    // Types map as follows: 0 CommonMessage; 1, 10, 11, 21, 22 and 24
                    // GameUserInfo; 4 GameRoomInfo; 7 KickUserMessage; 8 and 13 LeaveMessage; 9
                    // CountDownMessage; 19 GiftMessage; 20 PrizeCommentMessage; 23 EmojiMessage;
                    // anything else null. For example, 19 fails every test up to 9, is neither 10
                    // nor 11, is not 13, and so reaches GiftMessage.
                    if (rtmType == 0) {
                        parse = (new GsonBuilder()).create().fromJson(dataText, CommonMessage.class);
                    } else if (rtmType == 1) {
                        parse = (new GsonBuilder()).create().fromJson(dataText, GameUserInfo.class);
                    } else if (rtmType == 4) {
                        parse = (new GsonBuilder()).create().fromJson(dataText, GameRoomInfo.class);
                    } else if (rtmType == 7) {
                        parse = (new GsonBuilder()).create().fromJson(dataText, KickUserMessage.class);
                    } else if (rtmType == 8) {
                        parse = (new GsonBuilder()).create().fromJson(dataText, LeaveMessage.class);
                    } else if (rtmType == 9) {
                        parse = (new GsonBuilder()).create().fromJson(dataText, CountDownMessage.class);
                    } else if (rtmType != 10 && rtmType != 11) {
                        if (rtmType == 13) {
                            parse = (new GsonBuilder()).create().fromJson(dataText, LeaveMessage.class);
                        } else if (rtmType != 19) {
                            if (rtmType == 20) {
                                parse = (new GsonBuilder()).create().fromJson(dataText, PrizeCommentMessage.class);
                            } else if (rtmType != 21 && rtmType != 22) {
                                if (rtmType == 23) {
                                    parse = (new GsonBuilder()).create().fromJson(dataText, EmojiMessage.class);
                                } else if (rtmType != 24) {
                                    parse = null;
                                } else {
                                    parse = (new GsonBuilder()).create().fromJson(dataText, GameUserInfo.class);
                                }
                            } else {
                                parse = (new GsonBuilder()).create().fromJson(dataText, GameUserInfo.class);
                            }
                        } else {
                            parse = (new GsonBuilder()).create().fromJson(dataText, GiftMessage.class);
                        }
                    } else {
                        parse = (new GsonBuilder()).create().fromJson(dataText, GameUserInfo.class);
                    }
                }

                // Type 3 gets a fresh RematchMessage whatever data holds, even when data is
                // absent.
                if (rtmType == 3) {
                    parse = new RematchMessage();
                }

                // The stamped type lets consumers tell apart types that share a class, such as 8
                // and 13, or the several GameUserInfo types.
                if (parse != null) {
                    ((BaseParcelableModel) parse).setMessageType(rtmType);
                }
            } catch (Exception e) {
                // Malformed JSON and Gson failures both end here; the message text is not logged
                // again.
                Logger.d("rtm", "parseMessage Exception!!!");
                return null;
            }

            return (BaseParcelableModel) parse;
        } else {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
