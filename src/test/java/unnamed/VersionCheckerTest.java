/*
 * Runs VersionChecker against a local HTTP server that serves files from stubs/updates, directing
 * it there through the "updates.url" system property, and waits up to five seconds for its future.
 * Tests answer 404 for named files, or an empty body for one file, to follow how the checker walks
 * its chain of version files and falls back. The last test reads VersionInfo.getLatestNotifiedDate
 * against the shared Main.mainOptions and restores the option afterwards.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import com.uppaal.gui.Main;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

class VersionCheckerTest {
	/**
	 * Static and changed by one test, which puts back "" in finally so the other tests get full
	 * bodies.
	 */
	private static String empty = "";

	/** Serves stubs/updates on loopback, 404 for the files named, an empty body for {@link #empty}, and runs a VersionChecker against it. */
	private static VersionInfo check(String... missing) throws Exception {
		// Port 0 takes any free port, which is read back for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			Path file = Path.of("stubs/updates", ex.getRequestURI().getPath());
			boolean found = Files.isRegularFile(file) && !List.of(missing).contains(file.getFileName().toString());
			// A missing file gets 404 with length -1, meaning no body; the file named by empty
			// gets 200 and writes no bytes.
			byte[] body = found && !file.getFileName().toString().equals(empty) ? Files.readAllBytes(file) : new byte[0];
			ex.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		// Set before the checker is built and cleared in finally, together with stopping the
		// server, so no later test sees it.
		System.setProperty("updates.url", "http://127.0.0.1:" + server.getAddress().getPort());
		try {
			// The timeout makes a checker that never finishes fail the test instead of blocking
			// it.
			return (VersionInfo) new VersionChecker().versionFuture.get(5, SECONDS);
		} finally {
			server.stop(0);
			System.clearProperty("updates.url");
		}
	}

	@Test
	void followsChainToLastVersion() throws Exception {
		VersionInfo info = check();
		assertEquals("5.0.0", info.version);
		assertEquals("Stand-in release 5.0.0.", info.description);
	}

	@Test
	void failedLookupFallsBackToUnversionedFileThenToEmptyInfo() throws Exception {
		assertEquals("5.0.0", check("version-4.1.20-stratego-11.txt").version);
		// With both files answering 404, the result has a null version instead of failing the
		// future.
		assertNull(check("version-4.1.20-stratego-11.txt", "version.txt").version);
	}

	@Test
	void answerThatDoesNotParseStillCompletesWithEmptyInfo() throws Exception {
		empty = "version-5.0.0.txt";
		try {
			assertNull(check().version);
		} finally {
			empty = "";
		}
	}

	@Test
	void latestNotifiedDateIsStoredDateOrFloor() {
		// Afterwards the option is set back to the empty string, the stored value under which this
		// first assertion expects the floor.
		assertEquals("December 2022", VersionInfo.getLatestNotifiedDate());
		Main.mainOptions.latestReleaseNotifiedDate = "March 2023";
		try {
			assertEquals("March 2023", VersionInfo.getLatestNotifiedDate());
		} finally {
			Main.mainOptions.latestReleaseNotifiedDate = "";
		}
	}
}
