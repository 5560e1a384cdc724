// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TagParser {
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private final String text;
    private int pos;

    private TagParser(String text) {
        this.text = text;
    }

    public static CompoundTag m_129359_(String text) {
        TagParser parser = new TagParser(text);
        CompoundTag tag = parser.compound();
        parser.skip();
        if (parser.pos < text.length()) throw parser.error("Unexpected trailing data");
        return tag;
    }

    private IllegalArgumentException error(String message) {
        // Parse errors are IllegalArgumentException here, where the game's parser throws the
        // checked CommandSyntaxException.
        return new IllegalArgumentException(message + " at: " + pos + " in " + text);
    }

    private void skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private void expect(char c) {
        skip();
        if (pos >= text.length() || text.charAt(pos) != c) throw error("Expected '" + c + "'");
        pos++;
    }

    private boolean peek(char c) {
        skip();
        return pos < text.length() && text.charAt(pos) == c;
    }

    private CompoundTag compound() {
        expect('{');
        CompoundTag tag = new CompoundTag();
        while (!peek('}')) {
            String key = string();
            expect(':');
            tag.m_128365_(key, value());
            if (!peek(',')) break;
            pos++;
        }
        expect('}');
        return tag;
    }

    private Tag value() {
        if (peek('{')) return compound();
        if (peek('[')) {
            pos++;
            // Only an int array written straight after '[' is read here; the game also reads byte
            // arrays [B; and long arrays [L;.
            if (text.startsWith("I;", pos)) {
                pos += 2;
                List<Integer> ints = new ArrayList<>();
                while (!peek(']')) {
                    ints.add(Integer.parseInt(string()));
                    if (!peek(',')) break;
                    pos++;
                }
                expect(']');
                return new CompoundTag.Value(11, ints.stream().mapToInt(Integer::intValue).toArray());
            }
            ListTag list = new ListTag();
            while (!peek(']')) {
                list.add(value());
                if (!peek(',')) break;
                pos++;
            }
            expect(']');
            return list;
        }
        boolean quoted = peek('"') || peek('\'');
        String s = string();
        return quoted ? new CompoundTag.Value(8, s) : literal(s);
    }

    private String string() {
        skip();
        if (pos >= text.length()) throw error("Expected value");
        char q = text.charAt(pos);
        StringBuilder sb = new StringBuilder();
        if (q == '"' || q == '\'') {
            pos++;
            while (pos < text.length() && text.charAt(pos) != q) {
                char c = text.charAt(pos++);
                // Any escaped character is accepted here; the game accepts only an escaped
                // backslash or quote and rejects the rest.
                if (c == '\\' && pos < text.length()) c = text.charAt(pos++);
                sb.append(c);
            }
            expect(q);
        } else {
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "_-.+".indexOf(text.charAt(pos)) >= 0)) {
                sb.append(text.charAt(pos++));
            }
            if (sb.isEmpty()) throw error("Expected value");
        }
        return sb.toString();
    }

    private static Tag literal(String s) {
        try {
            char suffix = Character.toLowerCase(s.charAt(s.length() - 1));
            String body = s.substring(0, s.length() - 1);
            if (suffix == 'b' && INT.matcher(body).matches()) return new CompoundTag.Value(1, Byte.parseByte(body));
            if (suffix == 's' && INT.matcher(body).matches()) return new CompoundTag.Value(2, Short.parseShort(body));
            if (suffix == 'l' && INT.matcher(body).matches()) return new CompoundTag.Value(4, Long.parseLong(body));
            if (suffix == 'f' && DOUBLE.matcher(body).matches()) return new CompoundTag.Value(5, Float.parseFloat(body));
            if (suffix == 'd' && DOUBLE.matcher(body).matches()) return new CompoundTag.Value(6, Double.parseDouble(body));
            if (INT.matcher(s).matches()) return new CompoundTag.Value(3, Integer.parseInt(s));
            if (DOUBLE.matcher(s).matches()) return new CompoundTag.Value(6, Double.parseDouble(s));
        } catch (NumberFormatException ignored) {
        }
        if (s.equalsIgnoreCase("true")) return new CompoundTag.Value(1, (byte) 1);
        if (s.equalsIgnoreCase("false")) return new CompoundTag.Value(1, (byte) 0);
        return new CompoundTag.Value(8, s);
    }
}
