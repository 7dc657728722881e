#!/usr/bin/env bash
# Starts the portal on this machine: PostgreSQL (scripts/postgres.sh), the licence stand-in
# (stubs/LicenceServer.java, port 8091) and the 006 war in Jetty on http://127.0.0.1:8080/
# (Ctrl-C stops Jetty and the stand-in). Arguments go to Maven, e.g. -Djdbc.url=... (portal.properties).
set -euo pipefail
cd "$(dirname "$0")/.."

bash scripts/postgres.sh

java stubs/LicenceServer.java 8091 &
licence_pid=$!
trap 'kill $licence_pid 2>/dev/null || true' EXIT
java stubs/TaxSystemServer.java 8092 &
tax_pid=$!
java stubs/GeoServer.java 8093 &
geo_pid=$!
trap 'kill $licence_pid $tax_pid $geo_pid 2>/dev/null || true' EXIT

export MAVEN_OPTS="${MAVEN_OPTS:-} --add-opens java.base/java.lang=ALL-UNNAMED"
mvn -B -DskipTests -pl 006_portalarrecadacao -am org.eclipse.jetty:jetty-maven-plugin:9.4.53.v20231009:run "$@"
