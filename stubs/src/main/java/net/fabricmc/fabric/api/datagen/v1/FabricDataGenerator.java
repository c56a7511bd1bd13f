package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for Fabric API's FabricDataGenerator: packs of providers that write into one folder. */
public final class FabricDataGenerator {
    private final Path output;
    private final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(Path output) { this.output = output; }

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /** Makes the output folder and runs every provider of every pack into it. */
    public void run() throws IOException {
        Files.createDirectories(output);
        for (Pack pack : packs) pack.providers.forEach(provider -> provider.accept(output));
    }

    public static final class Pack {
        public final List<Consumer<Path>> providers = new ArrayList<>();
    }
}
