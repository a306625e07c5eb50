// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	final File file;
	final Map<String, Object> root;

	public FileConfiguration(File file)
	{
		this.file = file;
		try (Reader in = Files.newBufferedReader(file.toPath()))
		{
			root = new Yaml().load(in);
		}
		catch (IOException e)
		{
			// A missing file throws here, while Bukkit's YAML loader leaves the configuration
			// empty for a missing file.
			throw new UncheckedIOException(e);
		}
	}

	Object get(String path)
	{
		Object value = root;
		for (String key : path.split("\\."))
		{
			value = value instanceof Map<?, ?> map ? map.get(key) : null;
		}
		return value;
	}

	public boolean getBoolean(String path)
	{
		return get(path) instanceof Boolean value && value;
	}

	public int getInt(String path)
	{
		return get(path) instanceof Number value ? value.intValue() : 0;
	}

	public long getLong(String path)
	{
		return get(path) instanceof Number value ? value.longValue() : 0;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
		{
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		map.put(keys[keys.length - 1], value);
	}

	public void save()
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(options).dump(root, out);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
