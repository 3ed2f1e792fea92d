// Stand-in for the forum SDK's text escaping (com.naver.plug.cafe.util.TextEscaper), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

/**
 * Escapes the HTML special characters of user text before it is sent to the cafe server, which
 * shows it as HTML.
 */
public class TextEscaper {

    public static String escape(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
