/*
 * Maps family member roles to fixed label strings and reads a background JSON into two URL fields,
 * falling back to empty strings.
 */
package app.room;

import com.zalrivo.model.pb.Constant;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class RoomUtils {

    /**
     * Roles not listed get an empty string; a null role throws, because switching on a null enum
     * fails.
     */
    public static String getRoleName(Constant.FamilyMembersRole role) {
        String roleName;
        switch (role) {
            case HOST:
                roleName = "host";
                break;

            case CHIEF:
                roleName = "captain";
                break;
            case VICE_CHIEF:
                roleName = "co_captain";
                break;
            case MANAGER:
                roleName = "admin";
                break;
            case ORDINARY:
                roleName = "members";
                break;
            default:
                roleName = "";
                break;
        }
        return roleName;
    }

    public static class BackgroundConfig {
        public String url = "";
        public String urlBg = "";
    }

    /**
     * 解析包含 url 与 urlbg 的 JSON 字符串
     */
    public static BackgroundConfig parseBackground(String background) {
        BackgroundConfig config = new BackgroundConfig();
        JsonParser parser = new JsonParser();
        try {
            JsonElement element = parser.parse(background);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();

                config.url = object.get("url").getAsString();
                config.urlBg = object.get("urlbg").getAsString();
            }
        } catch (Exception e) {
            // 解析失败时保留已解析的字段
        }
        return config;
    }

}
