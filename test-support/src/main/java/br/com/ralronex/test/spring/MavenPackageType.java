/*
 * Maven packaging kinds, each holding the lowercase packaging string used in commands.
 */
package br.com.ralronex.test.spring;

enum MavenPackageType {
	POM("pom"),
	JAR("jar"),
	;
	private final String cmd;

	private MavenPackageType(String cmd) {
		this.cmd = cmd;
	}

	public String getCmd() {
		return cmd;
	}
}
