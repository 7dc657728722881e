/*
 * Groups every known version of one artifact, identified by group and artifact id, and keeps them
 * sorted newest first so that the head of the list is the latest version. Versions are added by
 * string. An equal version already present is returned instead of a duplicate, and the newest
 * version's file can be read directly.
 */
package br.com.ralronex.test.spring;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ArtifactItem {

	private final String groupId;
	private final String artifactId;
	private final boolean excluded;
	private final List<ArtifactVersion> versions;

	/**
	 * Reverses ArtifactVersion's natural order, so sorting puts the highest version at index 0,
	 * which getLastVersion relies on.
	 */
	private final static Comparator<ArtifactVersion> VERSION_COMPARATOR = new Comparator<ArtifactVersion>() {

		@Override
		public int compare(ArtifactVersion o1, ArtifactVersion o2) {
			return o2.compareTo(o1);
		}

	};

	ArtifactItem(String groupId, String artifactId, boolean excluded) {

		this.groupId = groupId;
		this.artifactId = artifactId;
		this.excluded = excluded;
		this.versions = new ArrayList<ArtifactVersion>();
	}

	String getKey() {
		return formatKey(this.groupId, this.artifactId);
	}

	String getGroupId() {
		return groupId;
	}

	String getArtifactId() {
		return artifactId;
	}

	boolean isExcluded() {
		return excluded;
	}

	/**
	 * This key drives equals and hashCode. For example, groupId "org.x" and artifactId "core" give
	 * "org.x:core", and a null part becomes the text "null".
	 */
	static String formatKey(final String groupId, final String artifactId) {
		return String.format("%s:%s", groupId, artifactId);
	}

	List<ArtifactVersion> getVersions() {
		return Collections.unmodifiableList(versions);
	}

	ArtifactVersion getLastVersion() {
		return versions.size() > 0 ? versions.get(0) : null;
	}

	File getLastVersionFile() {
		ArtifactVersion lastVersion = getLastVersion();
		return lastVersion != null ? lastVersion.getArtifactFile() : null;
	}

	/**
	 * Looks for an equal version (same parts and snapshot flag) via equals. The new one is added
	 * and the list re-sorted only when none exists, so repeated strings share one instance and
	 * keep its file.
	 */
	ArtifactVersion addVersion(String versionString) {

		ArtifactVersion artifactVersion = new ArtifactVersion(versionString);
		ArtifactVersion selectedArtifactVersion = getVersion(artifactVersion);
		if (selectedArtifactVersion == null) {
			this.versions.add(artifactVersion);
			orderVersions();
			return artifactVersion;
		}
		return selectedArtifactVersion;
	}

	ArtifactVersion getVersion(String versionString) {
		return getVersion(new ArtifactVersion(versionString));
	}

	private ArtifactVersion getVersion(ArtifactVersion artifactVersion) {

		ArtifactVersion selectedArtifactVersion;
		int index = versions.indexOf(artifactVersion);

		if (index < 0) {
			return null;
		} else {
			selectedArtifactVersion = versions.get(index);
		}

		return selectedArtifactVersion;
	}

	private void orderVersions() {
		Collections.sort(this.versions, VERSION_COMPARATOR);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		return (prime * getKey().hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ArtifactItem other = (ArtifactItem) obj;
		return getKey().equals(other.getKey());
	}

}
