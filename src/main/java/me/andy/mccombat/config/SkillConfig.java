/*
 * Each subclass holds one private instance whose file handle is replaced on every reload, and
 * every getter reads through getOrElse, so callers see defaults until the first reload and fresh
 * values after each one.
 */
package me.andy.mccombat.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;

/**
 * Base class for per-skill config files.
 * Subclasses call {@link #doReload()} in a static reload() method,
 * wired into ConfigManager.load().
 */
public abstract class SkillConfig {

    /**
     * Null until the first doReload; replaced on every reload after that.
     */
    private CommentedFileConfig config;
    private final String fileName;
    private final String defaultResource;

    protected SkillConfig(String fileName, String defaultResource) {
        this.fileName        = fileName;
        this.defaultResource = defaultResource;
    }

    /**
     * Requires ConfigManager.init to have run, since the directory comes from getConfigDir. The
     * old handle is closed before the file is reopened.
     */
    protected void doReload() {
        if (config != null) config.close();
        Path dir = ConfigManager.getConfigDir();
        dir.toFile().mkdirs();
        config = CommentedFileConfig.builder(dir.resolve(fileName))
                .defaultResource(defaultResource)
                .autosave()
                .build();
        config.load();
    }

    protected CommentedFileConfig doGet() { return config; }

    /**
     * Returns defaultValue when the file is not loaded or the key is absent.
     */
    public <T> T getOrElse(String key, T defaultValue) {
        if (config == null) return defaultValue;
        return config.getOrElse(key, defaultValue);
    }
}
