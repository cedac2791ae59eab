/*
 * Part of the stubs/pse-engine stand-in for the portal search engine: the index locations under
 * one data folder (system property pse.engine.dir, default <tmp>/pse-engine), shared by every
 * engine object of the process, so a new engine per adapter sees the same indexes.
 */
package pse.engine;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class Store {

	public static final String DIR_PROPERTY = "pse.engine.dir";
	private static final Map<Path, Store> STORES = new HashMap<>();

	private final Path dir;
	private final Map<String, Index> indexes = new HashMap<>();

	private Store(Path dir) {
		this.dir = dir;
	}

	/** The store of the folder the system property names now. */
	public static synchronized Store current() throws IOException {
		Path dir = Paths.get(System.getProperty(DIR_PROPERTY,
				Paths.get(System.getProperty("java.io.tmpdir"), "pse-engine").toString())).toAbsolutePath().normalize();
		Files.createDirectories(dir);
		return STORES.computeIfAbsent(dir, Store::new);
	}

	private Path folder(String location) {
		return dir.resolve(URLEncoder.encode(location, StandardCharsets.UTF_8));
	}

	/** The index at a location, or null when none was created there. */
	public synchronized Index get(String location) throws IOException {
		Index index = indexes.get(location);
		if (index != null && Files.isDirectory(index.dir())) return index;
		if (index != null) {
			index.close();
			indexes.remove(location);
		}
		Path folder = folder(location);
		if (!Files.isDirectory(folder) || !Index.exists(folder)) return null;
		index = new Index(folder);
		indexes.put(location, index);
		return index;
	}

	public synchronized Index create(String location, String[] security) throws IOException {
		if (get(location) != null) throw new IOException("index " + location + " exists");
		Index index = new Index(Files.createDirectories(folder(location)));
		index.create(security);
		indexes.put(location, index);
		return index;
	}

	public synchronized void delete(String location) throws IOException {
		Index index = get(location);
		if (index == null) throw new IOException("no index " + location);
		index.close();
		indexes.remove(location);
		try (Stream<Path> files = Files.walk(index.dir())) {
			for (Path p : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
		}
	}
}
