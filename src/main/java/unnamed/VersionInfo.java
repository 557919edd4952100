package unnamed;

import com.uppaal.gui.Main;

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
		// Returns whichever of the stored option and the fixed floor string sorts later by
		// String.compareTo.
		if (Main.mainOptions.latestReleaseNotifiedDate.compareTo("December 2022") > 0)
			return Main.mainOptions.latestReleaseNotifiedDate;
		else
			return "December 2022";
	}
}
