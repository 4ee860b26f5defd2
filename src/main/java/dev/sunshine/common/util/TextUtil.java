package dev.sunshine.common.util;

/**
 * Text clean-up before sending.
 */
public class TextUtil {

    private TextUtil() {
    }

    /**
     * Drops characters that break the request text: quotes, backslashes, line breaks and emoji
     * (and other characters outside the basic plane).
     */
    public static String replaceSpecialCharacter(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\'' || c == '\\' || c == '\r' || c == '\n' || Character.isSurrogate(c)) {
                continue;
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
