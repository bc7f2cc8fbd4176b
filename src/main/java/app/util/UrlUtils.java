/*
 * String helpers that append or replace query parameters and split a URL into path and parameter
 * map; values are inserted as given, without encoding.
 */
package app.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    public static String appendParam(String url, String name, String value) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
            // Picks the separator: "p?" gives "p?n=v", "p?a=1" gives "p?a=1&n=v", and "p" gives
            // "p?n=v"; an empty url or name returns url unchanged.
            if (url.endsWith("?")) {
                url = url + name + "=" + value;
            } else {
                if (url.contains("?")) {
                    url = url + "&" + name + "=" + value;
                } else {
                    url = url + "?" + name + "=" + value;
                }
            }
        }
        return url;
    }

    public static String replaceParam(String url, String name, String value) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
            // The lookbehind anchors name after the start, ? or &, so name "a" with value "3"
            // turns "p?a=1&ba=2" into "p?a=3&ba=2"; all matches are replaced, and a missing
            // parameter leaves url unchanged.
            url = url.replaceAll("(?<=^|[?&])" + Pattern.quote(name) + "=[^&]*",
                    Matcher.quoteReplacement(name + "=" + value));
        }
        return url;
    }

    /**
     * serverId is ignored, and normalizeUrlPath returns url unchanged.
     */
    public static String normalizeUrl(String url, int serverId, int platform) {
        return normalizeUrlPath(url, platform);
    }

    public static String normalizeUrlPath(String url, int platform)
    {
        return url;
    }


    public static class ParsedUrl {
        public String path;
        public Map<String, String> params;
    }

    public static ParsedUrl parseUrl(String url) {
        ParsedUrl parsedUrl = new ParsedUrl();
        if (url == null) {
            return parsedUrl;
        }
        url = url.trim();
        if (url.equals("")) {
            return parsedUrl;
        }
        // Only the part before a second ? is read as the query; "p?" splits into just "p", so
        // params stays null, and a repeated key keeps its last value.
        String[] parts = url.split("\\?");
        parsedUrl.path = parts[0];
        if (parts.length == 1) {
            return parsedUrl;
        }
        String[] params = parts[1].split("&");
        parsedUrl.params = new HashMap<>();
        for (String param : params) {
            String[] v = param.split("=");
            // 没有值的参数（如 "a" 或 "a="）记为空字符串
            parsedUrl.params.put(v[0], v.length > 1 ? v[1] : "");
        }
        return parsedUrl;
    }
}
