/*
 * Splits a version string into parts on dots, underscores and hyphens, and orders versions part by
 * part. Numbers compare numerically, qualifiers compare by release stage, and a number beats a
 * qualifier. Each instance also carries an optional resolved artifact file and a loaded flag that
 * is set whenever that file is assigned.
 */
package br.com.ralronex.test.spring;

import java.io.File;
import java.util.Arrays;

class ArtifactVersion implements Comparable<ArtifactVersion> {

	private static final String REGEX_A_Z = "(?i)[a-z]";
	private static final String VS_SNAPSHOT = "(?i)\\bsnapshot\\b";
	private static final String VS_ALPHA = "(?i)(" + "(\\ba\\b|\\b\\d+a\\b|\\ba\\d+\\b)" + "|"
			+ "(\\balpha\\b|\\b\\d+alpha\\b|\\balpha\\d+\\b)" + ")";
	private static final String VS_BETA = "(?i)(" + "(\\bb\\b|\\b\\d+b\\b|\\bb\\d+\\b)" + "|"
			+ "(\\bbeta\\b|\\b\\d+beta\\b|\\bbeta\\d+\\b)" + ")";
	private static final String VS_MILESTONE = "(?i)(" + "(\\bm\\b|\\b\\d+m\\b|\\bm\\d+\\b)" + "|"
			+ "(\\bmilestone\\b|\\b\\d+milestone\\b|\\bmilestone\\d+\\b)" + ")";
	private static final String VS_RC = "(?i)(" + "(\\brc\\b|\\b\\d+rc\\b|\\brc\\d+\\b)" + "|"
			+ "(\\bcr\\b|\\b\\d+cr\\b|\\bcr\\d+\\b)" + ")";
	private static final String VS_FINAL = "(?i)(" + "(\\A\\z)" + "|" + "(\\bfinal\\b)" + "|" + "(\\bga\\b)" + "|"
			+ "(\\brelease\\b)" + ")";
	private static final String VS_SPECIAL = "(?i)(" + "(\\bsp\\b|\\b\\d+sp\\b|\\bsp\\d+\\b)" + "|"
			+ "(\\bsr\\b|\\b\\d+sr\\b|\\bsr\\d+\\b)" + ")";
	private final String versionString;
	private final String[] version;
	private final boolean snapshot;
	private File artifactFile;
	private boolean loaded = false;

	/**
	 * Snapshot detection starts at the first non-numeric part. For example, "1.0-SNAPSHOT" splits
	 * into 1, 0 and SNAPSHOT, and is flagged.
	 */
	ArtifactVersion(String versionString) {

		this.version = versionString.split("[._-]");
		boolean inRelease = false;
		boolean bSnapshot = false;
		this.versionString = versionString;
		for (String string : version) {
			inRelease = inRelease || !string.matches("\\d+");
			if (inRelease) {
				bSnapshot = bSnapshot || (string.toUpperCase().matches(VS_SNAPSHOT));
			}
		}
		this.snapshot = bSnapshot;
	}

	String[] getVersion() {
		return version;
	}

	boolean isSnapshot() {
		return snapshot;
	}

	File getArtifactFile() {
		return artifactFile;
	}

	String getVersionString() {
		return versionString;
	}

	public void setArtifactFile(File artifactFile) {
		this.artifactFile = artifactFile;
		// Assigning a file marks the version loaded; assigning null clears the flag.
		this.loaded = this.artifactFile != null;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	/**
	 * Walks the longer part list, treating a part missing on one side as null. It returns at the
	 * first position that differs, so only the sign is meaningful. For example, 1.10 vs 1.2 gives
	 * 10 - 2 = 8.
	 */
	@Override
	public int compareTo(ArtifactVersion o) {

		int nCp = 0;
		for (int i = 0; i < (this.version.length < o.version.length ? o.version.length
				: this.version.length); i++) {

			String aValue = extractVersionValue(this, i);
			String oValue = extractVersionValue(o, i);
			boolean aInt = aValue != null && aValue.matches("\\d+");
			boolean oInt = oValue != null && oValue.matches("\\d+");

			if (aInt && oInt) {
				nCp = Integer.parseInt(aValue) - Integer.parseInt(oValue);
			} else if (!aInt && !oInt) {
				nCp = lexicalCompare(aValue, oValue);
			} else {
				nCp = mixedCompare(aValue, oValue, aInt);
			}
			if (nCp != 0) {
				return nCp;
			}
		}

		return nCp;
	}

	private int lexicalCompare(String aValue, String oValue) {

		aValue = yields(aValue);
		oValue = yields(oValue);

		return aValue.compareTo(oValue);
	}

	/**
	 * Converte o qualificador da versão em uma chave que respeita a ordem
	 * snapshot &lt; alpha &lt; beta &lt; milestone &lt; rc &lt; final &lt; sp.
	 */
	private String yields(String value) {

		if (value == null) {
			value = "";
		}

		// Maps each qualifier to a key whose leading digits encode its stage, with the stage
		// letters stripped and the remaining digits appended, so rc2 becomes "3-1-2". A missing
		// part becomes empty and matches VS_FINAL as "4-1", so 1.0 ranks above 1.0-rc1 ("3-1-1").
		// Unrecognised qualifiers are compared as plain strings.
		if (value.matches(VS_SNAPSHOT)) {
			return "0-0";
		} else if (value.matches(VS_ALPHA)) {
			return String.format("1-1-%s", value.replaceAll(REGEX_A_Z, ""));
		} else if (value.matches(VS_BETA)) {
			return String.format("1-2-%s", value.replaceAll(REGEX_A_Z, ""));
		} else if (value.matches(VS_MILESTONE)) {
			return String.format("2-1-%s", value.replaceAll(REGEX_A_Z, ""));
		} else if (value.matches(VS_RC)) {
			return String.format("3-1-%s", value.replaceAll(REGEX_A_Z, ""));
		} else if (value.matches(VS_FINAL)) {
			return "4-1";
		} else if (value.matches(VS_SPECIAL)) {
			return String.format("5-1-%s", value.replaceAll(REGEX_A_Z, ""));
		}

		return value;
	}

	/**
	 * Runs when exactly one side is numeric. Against a missing part, the number itself is the
	 * result, so 1.0.0 vs 1.0 gives 0. Against a qualifier, the numeric side always wins, so 1.0.1
	 * ranks above 1.0-beta.
	 */
	private int mixedCompare(String aValue, String oValue, boolean aInt) {

		int nCp;
		if (aInt) {
			if (oValue == null) {
				nCp = Integer.parseInt(aValue);
			} else {
				nCp = 1;
			}
		} else {
			if (aValue == null) {
				nCp = Integer.parseInt(oValue) * -1;
			} else {
				nCp = -1;
			}
		}
		return nCp;
	}

	private String extractVersionValue(ArtifactVersion artifactVersion, int i) {
		return i < artifactVersion.version.length ? artifactVersion.version[i] : null;
	}

	/**
	 * Uses the same fields as equals: the parts and the snapshot flag, ignoring the file and
	 * loaded state. Thus 1.0 and 1.0.0 compare as 0 yet are not equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (snapshot ? 1231 : 1237);
		result = prime * result + Arrays.hashCode(version);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ArtifactVersion other = (ArtifactVersion) obj;
		if (snapshot != other.snapshot)
			return false;
		if (!Arrays.equals(version, other.version))
			return false;
		return true;
	}

}
