// Stand-in for the Bukkit server API: a YAML settings file read and written through SnakeYAML,
// with dotted paths into its nested maps.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

@SuppressWarnings("unchecked")
public class YamlConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();

    public void load(File file) throws IOException, InvalidConfigurationException {
        load(file.getPath());
    }

    public void load(String file) throws IOException, InvalidConfigurationException {
        String text = Files.readString(Path.of(file));
        try {
            Object data = new Yaml().load(text);
            root = data == null ? new LinkedHashMap<>() : (Map<String, Object>) data;
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) node = node instanceof Map<?, ?> map ? map.get(key) : null;
        return node;
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // A null value is stored under the key here, unlike Bukkit, where setting null removes the
        // key.
        node.put(keys[keys.length - 1], value);
    }

    public void save(String file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(Path.of(file), new Yaml(options).dump(root));
    }
}
