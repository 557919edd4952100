package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.uppaal.engine.SwingFuture;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public final class VersionChecker {
	/**
	 * The emitted {@link VersionInfo} object will be stored in a new {@link SwingFuture} object.
	 */
	public final SwingFuture versionFuture;
	private Thread fetchThread;

	public VersionChecker() {
		versionFuture = new SwingFuture();

		fetchThread = new Thread(this::fetchLatest, "VersionInformationRetriever");
		// Daemon, so a slow or hanging request never keeps the JVM from exiting.
		fetchThread.setDaemon(true);
		fetchThread.start();
	}

	private static URL buildUrl(final String itemName) throws MalformedURLException {
		// An empty name selects the unversioned file, which is also where the chain falls back
		// when the first lookup fails.
		String base = System.getProperty("updates.url", "https://updates.example");
		if (itemName.isEmpty())
			return new URL(base + "/version.txt");
		else
			return new URL(base + "/version-" + itemName + ".txt");
	}

	private void fetchLatest() {
		try {
			String next, last;
			VersionInfo info;

			// If this lookup fails, nextVersion is "", which differs from last, so the loop next
			// fetches the unversioned file.
			info = fetchVersion("4.1.20-stratego-11");
			last = "4.1.20-stratego-11";
			// Stops when no successor is given or the successor is the version just requested.
			while (info.nextVersion != null && !info.nextVersion.equals(last)) {
				next = info.nextVersion;
				last = next;
				info = fetchInfo(next);
			}
			versionFuture.complete(info);
		} catch (IOException | RuntimeException x) {
			System.err.println("Failed to fetch new version info: " + x);
			// On an IOException, or an answer that does not parse, the future still completes, with
			// an empty VersionInfo, so waiters get a result.
			versionFuture.complete(new VersionInfo());
		}
	}

	/**
	 * On failure to reach the host, {@link VersionInfo#nextVersion} will be set to empty and the rest
	 * of the object left in its default state.
	 * 
	 * @param target the version to look up
	 * @return The fetched VersionInfo object, or an empty one on failure.  See description.
	 */
	private static VersionInfo fetchVersion(final String target) {
		VersionInfo info;

		try {
			info = fetchInfo(target);
		} catch (IOException x) {
			info = new VersionInfo();
			info.nextVersion = "";
		}
		return info;
	}

	private static VersionInfo fetchInfo(final String version) throws IOException {
		URL url = buildUrl(version);
		try (InputStreamReader in = new InputStreamReader(url.openStream())) {
			JsonElement jsonElement = JsonParser.parseReader(new JsonReader(in));
			Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();

			return gson.fromJson(jsonElement, VersionInfo.class);
		}
	}
}
