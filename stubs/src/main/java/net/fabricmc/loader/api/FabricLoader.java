package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Stand-in for Fabric Loader: the game folder's config/, and the entrypoints fabric.mod.json names. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return Path.of("config").toAbsolutePath(); }

    /** Creates each class listed under the key in fabric.mod.json's "entrypoints". */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try (Reader reader = new InputStreamReader(
                FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject all = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) return entrypoints;
            for (JsonElement name : all.getAsJsonArray(key)) {
                // Each entry must be a plain class name with a no-argument constructor; the real
                // loader also takes object entries and Class::member references.
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}
