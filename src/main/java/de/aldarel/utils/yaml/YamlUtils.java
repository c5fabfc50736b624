/*
 * Reads YAML into YamlNode trees and writes DataNode contents back out as YAML through SnakeYAML.
 * Each read overload opens a reader over its source, closes it afterwards and hands off to
 * read(Reader), which accepts only an empty document or a top-level mapping. Each write overload
 * without options uses BLOCK_OPTIONS, opens a writer where needed and ends in write(node, Writer,
 * options), which dumps getData() with a new Yaml instance built from those options.
 */
package de.aldarel.utils.yaml;

import com.google.common.io.ByteSource;
import com.google.common.io.CharSource;

import de.aldarel.utils.serialization.DataNode;
import de.aldarel.utils.serialization.SerializedDataException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.DumperOptions.FlowStyle;
import org.yaml.snakeyaml.DumperOptions.LineBreak;
import org.yaml.snakeyaml.DumperOptions.ScalarStyle;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

@SuppressWarnings("unchecked")
public final class YamlUtils {
	/**
	 * Indented block output with two-space indent and Unix line breaks; a width of
	 * Integer.MAX_VALUE means long lines are never wrapped.
	 */
	public static final DumperOptions BLOCK_OPTIONS = new DumperOptions() {
		{
			setWidth(Integer.MAX_VALUE);
			setIndent(2);
			setLineBreak(LineBreak.UNIX);
			setDefaultFlowStyle(FlowStyle.BLOCK);
			setDefaultScalarStyle(ScalarStyle.PLAIN);
			setPrettyFlow(true);
		}
	};

	/**
	 * Single-line flow output such as {a: 1, b: [x, y]}, also never wrapped.
	 */
	public static final DumperOptions FLOW_OPTIONS = new DumperOptions() {
		{
			setWidth(Integer.MAX_VALUE);
			setDefaultFlowStyle(FlowStyle.FLOW);
			setDefaultScalarStyle(ScalarStyle.PLAIN);
			setLineBreak(LineBreak.UNIX);
		}
	};

	/**
	 * Keeps the DumperOptions default flow style and fixes only scalar style, width and line
	 * breaks.
	 */
	public static final DumperOptions PLAIN_OPTIONS = new DumperOptions() {
		{
			setWidth(Integer.MAX_VALUE);
			setDefaultScalarStyle(ScalarStyle.PLAIN);
			setLineBreak(LineBreak.UNIX);
		}
	};

	/**
	 * Same instance as FLOW_OPTIONS, so changing settings through either field changes both.
	 */
	public static final DumperOptions writeOptions = FLOW_OPTIONS;

	/**
	 * The SafeConstructor builds only standard YAML types such as maps, lists, strings and
	 * numbers, not arbitrary Java classes named by tags.
	 */
	private static final Yaml YAML = new Yaml(new SafeConstructor(new LoaderOptions()));

	public static YamlNode read(ByteSource resource) throws IOException {
		try (InputStream in = resource.openStream()) {
			return read(in);
		}
	}

	public static YamlNode read(CharSource resource) throws IOException {
		try (Reader in = resource.openStream()) {
			return read(in);
		}
	}

	public static YamlNode read(File file) throws IOException {
		// FileReader decodes with the platform default charset, as does the InputStreamReader in
		// the stream overload.
		try (Reader in = new FileReader(file)) {
			return read(in);
		}
	}

	public static YamlNode read(InputStream stream) throws IOException {
		// Closing this reader also closes the caller's stream.
		try (Reader in = new InputStreamReader(stream)) {
			return read(in);
		}
	}

	public static YamlNode read(Reader reader) throws SerializedDataException {
		// An empty document loads as null and yields an empty node; a top-level mapping is wrapped
		// as it is, without copying; a top-level list or scalar throws.
		final Object input = YAML.load(reader);
		if (input == null) {
			return new YamlNode();
		} else if (input instanceof Map) {
			return new YamlNode((Map<String, Object>) input);
		} else {
			throw new SerializedDataException("Unexcpected object: " + input);
		}
	}

	public static void write(DataNode node, File file) throws IOException {
		write(node, file, BLOCK_OPTIONS);
	}

	public static void write(DataNode node, File file, DumperOptions options) throws IOException {
		// FileWriter encodes with the platform default charset and replaces any existing file
		// content.
		try (Writer out = new FileWriter(file)) {
			write(node, out, options);
		}
	}

	public static void write(DataNode node, OutputStream stream) throws IOException {
		write(node, stream, BLOCK_OPTIONS);
	}

	public static void write(DataNode node, OutputStream stream, DumperOptions options) throws IOException {
		// Closing this writer also closes the caller's stream.
		try (Writer out = new OutputStreamWriter(stream)) {
			write(node, out, options);
		}
	}

	public static void write(DataNode node, Writer writer) {
		write(node, writer, BLOCK_OPTIONS);
	}

	public static void write(DataNode node, Writer writer, DumperOptions options) {
		// The writer is not closed here, so a caller passing its own Writer must close it.
		new Yaml(options).dump(node.getData(), writer);
	}
}
