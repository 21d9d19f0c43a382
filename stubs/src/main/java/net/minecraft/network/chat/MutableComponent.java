// Stand-in for Minecraft's MutableComponent: a component whose formats and siblings can be changed.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.UnaryOperator;
import java.util.regex.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting... formats) { this.formats.addAll(List.of(formats)); return this; }
    public MutableComponent withStyle(UnaryOperator<Style> modifier) { formats.addAll(modifier.apply(Style.EMPTY).formats); return this; }
    public MutableComponent append(Component c) { siblings.add(c); return this; }
    public MutableComponent append(String s) { return append(Component.literal(s)); }

    @Override public MutableComponent copy() {
        MutableComponent c = new MutableComponent(text, key, args);
        c.formats.addAll(formats);
        c.siblings.addAll(siblings);
        return c;
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(key == null ? text : format(Language.getInstance().getOrDefault(key)));
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    private String format(String template) {
        StringBuilder sb = new StringBuilder();
        Matcher m = ARG.matcher(template);
        int last = 0, next = 0;
        while (m.find()) {
            sb.append(template, last, m.start());
            if (m.group(2).equals("%")) sb.append('%');
            else {
                // Any letter is taken as an argument slot ("%2$s" reads args[1]) and a missing
                // argument becomes empty text; Minecraft accepts only %s and %n$s and shows the
                // raw template when an argument is missing or the format is unsupported.
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                Object a = i >= 0 && i < args.length ? args[i] : "";
                sb.append(a instanceof Component c ? c.getString() : String.valueOf(a));
            }
            last = m.end();
        }
        return sb.append(template.substring(last)).toString();
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key)
                && Arrays.equals(args, c.args) && formats.equals(c.formats) && siblings.equals(c.siblings);
    }
    @Override public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), formats, siblings); }
    @Override public String toString() { return getString(); }
}
