// Stand-in for NeoForge: a config spec of boolean values, kept as TOML.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ModConfigSpec {
    // The defaults, with their comments, for a missing file.
    private final CommentedConfig defaults = TomlFormat.newConfig(LinkedHashMap::new);
    private final List<BooleanValue> values = new ArrayList<>();

    public void load(Path file) {
        if (!Files.exists(file)) {
            file.toAbsolutePath().getParent().toFile().mkdirs();
            TomlFormat.instance().createWriter().write(defaults, file, WritingMode.REPLACE);
        }
        CommentedConfig read = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR);
        // A key missing from an existing file falls back to its default here and the file is left
        // as it is, unlike NeoForge, which corrects the file against the spec and writes missing
        // entries back.
        values.forEach(value -> value.set(read.getOrElse(value.path, value.defaultValue)));
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            spec.defaults.set(path, TomlFormat.newConfig(LinkedHashMap::new));
            takeComment();
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            path.add(name);
            BooleanValue value = new BooleanValue(List.copyOf(path), defaultValue);
            spec.values.add(value);
            spec.defaults.set(path, defaultValue);
            takeComment();
            path.remove(path.size() - 1);
            return value;
        }

        private void takeComment() {
            if (comment != null) spec.defaults.setComment(path, comment);
            comment = null;
        }

        public ModConfigSpec build() { return spec; }
    }

    public static class BooleanValue {
        private final List<String> path;
        private final boolean defaultValue;
        private boolean value;

        BooleanValue(List<String> path, boolean defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public boolean get() { return value; }
        public void set(boolean value) { this.value = value; }
    }
}
