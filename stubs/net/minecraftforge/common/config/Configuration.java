/*
 * Stand-in for Forge 14.23 (not Forge): a configuration file of categories holding key=value
 * lines, "# " comments above them:
 *
 *   fog {
 *       # Base fog density.
 *       fogDensity=0.25
 *   }
 *
 * A getter adds a missing key with its default and marks a change; a stored value comes back
 * clamped into min..max, and one that does not read as a number gives the default.
 */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    boolean changed;

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        categories.clear();
        if (!file.exists()) return;
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            Map<String, Property> category = null;
            for (String raw : lines) {
                String line = raw.trim();
                if (line.endsWith("{")) {
                    category = categories.computeIfAbsent(line.substring(0, line.length() - 1).trim(), c -> new LinkedHashMap<>());
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && !line.startsWith("#") && line.contains("=")) {
                    int eq = line.indexOf('=');
                    category.put(line.substring(0, eq).trim(), new Property(this, line.substring(eq + 1).trim()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        categories.forEach((name, properties) -> {
            out.append('\n').append(name).append(" {\n");
            properties.forEach((key, p) -> {
                if (p.comment != null) out.append("    # ").append(p.comment).append('\n');
                // Keys are written without Forge's type prefix such as D:, and load reads them
                // back the same way.
                out.append("    ").append(key).append('=').append(p.value).append('\n');
            });
            out.append("}\n");
        });
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    public Property get(String category, String key, double defaultValue) {
        return get(category, key, Double.toString(defaultValue));
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, Integer.toString(defaultValue));
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, Boolean.toString(defaultValue));
    }

    private Property get(String category, String key, String defaultValue) {
        return categories.computeIfAbsent(category, c -> new LinkedHashMap<>()).computeIfAbsent(key, k -> {
            changed = true;
            return new Property(this, defaultValue);
        });
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        Property p = get(category, name, Float.toString(defaultValue));
        // The comment is kept as given, whereas Forge appends the range and default to it.
        p.comment = comment;
        try {
            return Math.max(minValue, Math.min(maxValue, Float.parseFloat(p.value)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property p = get(category, name, Integer.toString(defaultValue));
        p.comment = comment;
        try {
            return Math.max(minValue, Math.min(maxValue, Integer.parseInt(p.value)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property p = get(category, name, Boolean.toString(defaultValue));
        p.comment = comment;
        return p.value.equalsIgnoreCase("true") || (!p.value.equalsIgnoreCase("false") && defaultValue);
    }
}
