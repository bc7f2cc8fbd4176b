package app.gift;

import com.zalrivo.model.pb.Gift;

/**
 * Stateless helpers that turn a gift id into display text. Null input gives empty text.
 */
public final class GiftIdFormatter {

    public static final GiftIdFormatter INSTANCE = new GiftIdFormatter();

    /**
     * get gift id text
     *
     * @param giftInfo 礼物信息
     * @return id文本信息
     */
    public final String formatGiftId(Gift.GiftInfo giftInfo) {
        // Example: id 12345678901234 (14 digits) gives "1234", while id 987 stays "987". A null
        // gift gives "".
        String giftId = "";
        if (giftInfo != null) {
            String temp = Long.valueOf(giftInfo.getId()).toString();
            if (temp != null) {
                // ids longer than 10 characters drop their first 10 characters
                int index = temp.length() > 10 ? 10 : 0;
                String substring = temp.substring(index);

                giftId = substring;
            }
        }
        return giftId;
    }

    public final String formatLongId(Long id) {
        String giftId = "";
        if (id != null) {
            String temp = id.toString();
            if (temp != null) {
                // ids longer than 10 characters drop their first 10 characters
                int index = temp.length() > 10 ? 10 : 0;
                String substring = temp.substring(index);
                giftId = substring;
            }
        }
        return giftId;
    }

    /**
     * Applies the same cut to raw text, so it works on any characters, not only digits.
     */
    public final String trimIdPrefix(String id) {
        String idText = "";
        if (id != null) {
            // ids longer than 10 characters drop their first 10 characters
            int index = id.length() > 10 ? 10 : 0;
            idText = id.substring(index);
        }
        return idText;
    }
}
