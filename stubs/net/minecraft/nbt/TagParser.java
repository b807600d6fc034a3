// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.TagParser: only what the mod calls, plain behaviour.
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;

public class TagParser {
    private final String s;
    private int i;

    private TagParser(String s) { this.s = s; }

    public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
        TagParser p = new TagParser(text);
        CompoundTag tag = p.compound();
        p.ws();
        if (p.i < text.length()) throw p.error("Unexpected trailing data");
        return tag;
    }

    private CommandSyntaxException error(String msg) { return new CommandSyntaxException(msg + " at position " + i + ": " + s); }
    private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
    private boolean peek(char c) { ws(); return i < s.length() && s.charAt(i) == c; }
    private void expect(char c) throws CommandSyntaxException { if (!peek(c)) throw error("Expected '" + c + "'"); i++; }

    private CompoundTag compound() throws CommandSyntaxException {
        expect('{');
        CompoundTag tag = new CompoundTag();
        while (!peek('}')) {
            String key = peek('"') || peek('\'') ? quoted() : unquoted();
            if (key.isEmpty()) throw error("Expected key");
            expect(':');
            tag.m_128365_(key, value());
            if (!peek(',')) break;
            i++;
        }
        expect('}');
        return tag;
    }

    private Tag value() throws CommandSyntaxException {
        ws();
        if (peek('{')) return compound();
        if (peek('[')) return list();
        if (peek('"') || peek('\'')) return StringTag.m_129297_(quoted());
        String w = unquoted();
        if (w.isEmpty()) throw error("Expected value");
        return scalar(w);
    }

    private Tag list() throws CommandSyntaxException {
        expect('[');
        // Only int arrays are recognised here; Minecraft also reads [B; and [L; arrays, which this
        // parser rejects.
        if (i + 1 < s.length() && s.charAt(i) == 'I' && s.charAt(i + 1) == ';') {
            i += 2;
            List<Integer> vals = new ArrayList<>();
            while (!peek(']')) {
                if (!(scalar(unquoted()) instanceof IntTag t)) throw error("Expected int in int array");
                vals.add(t.m_7047_());
                if (!peek(',')) break;
                i++;
            }
            expect(']');
            return new IntArrayTag(vals.stream().mapToInt(Integer::intValue).toArray());
        }
        ListTag l = new ListTag();
        while (!peek(']')) {
            try { l.add(value()); } catch (UnsupportedOperationException e) { throw error(e.getMessage()); }
            if (!peek(',')) break;
            i++;
        }
        expect(']');
        return l;
    }

    private String quoted() throws CommandSyntaxException {
        char q = s.charAt(i++);
        StringBuilder b = new StringBuilder();
        while (i < s.length()) {
            char c = s.charAt(i++);
            // Any escaped character is kept here; Brigadier's reader, used by Minecraft, rejects
            // escapes other than backslash and the closing quote.
            if (c == '\\' && i < s.length()) b.append(s.charAt(i++));
            else if (c == q) return b.toString();
            else b.append(c);
        }
        throw error("Unclosed quoted string");
    }

    private String unquoted() {
        ws();
        int st = i;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (!(Character.isLetterOrDigit(c) && c < 128 || c == '_' || c == '-' || c == '.' || c == '+')) break;
            i++;
        }
        return s.substring(st, i);
    }

    private static Tag scalar(String w) {
        try {
            if (w.matches("[-+]?(?:0|[1-9][0-9]*)")) return IntTag.m_128679_(Integer.parseInt(w));
            String body = w.substring(0, w.length() - 1);
            switch (Character.toLowerCase(w.charAt(w.length() - 1))) {
                case 'b': if (body.matches("[-+]?(?:0|[1-9][0-9]*)")) return ByteTag.m_128266_(Byte.parseByte(body)); break;
                case 's': if (body.matches("[-+]?(?:0|[1-9][0-9]*)")) return ShortTag.m_129258_(Short.parseShort(body)); break;
                case 'l': if (body.matches("[-+]?(?:0|[1-9][0-9]*)")) return LongTag.m_128882_(Long.parseLong(body)); break;
                case 'f': if (body.matches("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:[eE][-+]?[0-9]+)?")) return FloatTag.m_128566_(Float.parseFloat(body)); break;
                case 'd': if (body.matches("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:[eE][-+]?[0-9]+)?")) return DoubleTag.m_128500_(Double.parseDouble(body)); break;
                default:
            }
            if (w.matches("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:[eE][-+]?[0-9]+)?")) return DoubleTag.m_128500_(Double.parseDouble(w));
        } catch (NumberFormatException ignored) {
        }
        if (w.equalsIgnoreCase("true")) return ByteTag.m_128273_(true);
        if (w.equalsIgnoreCase("false")) return ByteTag.m_128273_(false);
        return StringTag.m_129297_(w);
    }
}
