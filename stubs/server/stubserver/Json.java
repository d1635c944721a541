// Part of the stand-in for the app's backend: a tiny JSON writer/reader (Map, List, String, Number, Boolean, null).
package stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

final class Json {
    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    static String write(Object o) {
        StringBuilder sb = new StringBuilder();
        w(o, sb);
        return sb.toString();
    }

    private static void w(Object o, StringBuilder sb) {
        if (o == null) sb.append("null");
        else if (o instanceof Number || o instanceof Boolean) sb.append(o);
        else if (o instanceof Map<?, ?> m) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                str(String.valueOf(e.getKey()), sb);
                sb.append(':');
                w(e.getValue(), sb);
            }
            sb.append('}');
        } else if (o instanceof Collection<?> c) {
            sb.append('[');
            boolean first = true;
            for (Object e : c) {
                if (!first) sb.append(',');
                first = false;
                w(e, sb);
            }
            sb.append(']');
        } else str(o.toString(), sb);
    }

    private static void str(String s, StringBuilder sb) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }

    /** Objects become LinkedHashMap, arrays ArrayList, integers Long, other numbers Double. */
    static Object parse(String s) {
        Json j = new Json(s);
        Object v = j.v();
        j.ws();
        if (j.i != s.length()) throw new IllegalArgumentException("bad json");
        return v;
    }

    private void ws() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private Object v() {
        ws();
        char c = s.charAt(i);
        if (c == '{') {
            i++;
            Map<String, Object> m = new LinkedHashMap<>();
            ws();
            if (s.charAt(i) == '}') { i++; return m; }
            do {
                String k = (String) v();
                ws();
                if (s.charAt(i++) != ':') throw new IllegalArgumentException("bad json");
                m.put(k, v());
                ws();
            } while (s.charAt(i++) == ',');
            if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("bad json");
            return m;
        }
        if (c == '[') {
            i++;
            ArrayList<Object> l = new ArrayList<>();
            ws();
            if (s.charAt(i) == ']') { i++; return l; }
            do { l.add(v()); ws(); } while (s.charAt(i++) == ',');
            if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("bad json");
            return l;
        }
        if (c == '"') {
            i++;
            StringBuilder sb = new StringBuilder();
            while ((c = s.charAt(i++)) != '"') {
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n' -> c = '\n';
                        case 't' -> c = '\t';
                        case 'r' -> c = '\r';
                        case 'b' -> c = '\b';
                        case 'f' -> c = '\f';
                        case 'u' -> { c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; }
                        default -> { }
                    }
                }
                sb.append(c);
            }
            return sb.toString();
        }
        for (String k : new String[]{"true", "false", "null"}) {
            if (s.startsWith(k, i)) {
                i += k.length();
                return k.equals("null") ? null : Boolean.valueOf(k);
            }
        }
        int st = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String n = s.substring(st, i);
        return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
    }
}
