package me.andy.mccore.util;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.Formatting;
import net.minecraft.class_2561;

/** Small working replacement of McCore's ColorUtils: &-codes become formatting. */
public final class ColorUtils {
    private ColorUtils() {}

    /** A colour code clears the styles before it, &r clears all, and a style code adds to what is on. */
    public static class_2561 parse(String text) {
        class_2561 result = new class_2561();
        Set<Formatting> current = EnumSet.noneOf(Formatting.class);
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            Formatting code = text.charAt(i) == '&' && i + 1 < text.length() ? Formatting.byCode(text.charAt(i + 1)) : null;
            if (code == null) {
                run.append(text.charAt(i));
                continue;
            }
            result.append(run.toString(), current);
            run.setLength(0);
            if (code.isColor() || code == Formatting.RESET) current.clear();
            if (code != Formatting.RESET) current.add(code);
            i++;
        }
        result.append(run.toString(), current);
        return result;
    }
}
