package unnamed;

import com.uppaal.gui.Main;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class VersionInfo {
	public String version;
	public String description = "";
	public String downloadUrl;
	/**
	 * If this is non-null and not equal to the version last requested, the info for that version
	 * is fetched next.
	 */
	String nextVersion;

	VersionInfo() {
	}

	public static String getLatestNotifiedDate() {
		// Returns whichever of the stored option (empty if none) and the fixed floor month is later.
		String stored = Main.mainOptions.latestReleaseNotifiedDate;
		DateTimeFormatter f = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);
		if (!stored.isEmpty() && YearMonth.parse(stored, f).isAfter(YearMonth.parse("December 2022", f)))
			return stored;
		else
			return "December 2022";
	}
}
