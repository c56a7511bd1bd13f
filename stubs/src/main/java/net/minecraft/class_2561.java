package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Stand-in for Minecraft's Text: runs of text, each with the formatting it is shown in. */
public final class class_2561 {
    public record Run(String text, Set<Formatting> formatting) {}

    public final List<Run> runs = new ArrayList<>();

    public void append(String text, Set<Formatting> formatting) {
        if (!text.isEmpty()) runs.add(new Run(text, Set.copyOf(formatting)));
    }

    public String getString() { return runs.stream().map(Run::text).collect(Collectors.joining()); }
}
