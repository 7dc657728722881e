#!/usr/bin/env bash
# Starts the portal on this machine: PostgreSQL (Debian's package, installed if missing; run as root),
# the licence stand-in (stubs/LicenceServer.java, port 8091) and the 006 war in Jetty on
# http://127.0.0.1:8080/ (Ctrl-C stops Jetty and the stand-in).
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v pg_ctlcluster >/dev/null; then
	apt-get update
	apt-get install -y postgresql
fi
ver=$(ls /usr/lib/postgresql | sort -V | tail -1)
pg_lsclusters -h | grep -q "^$ver main " || pg_createcluster "$ver" main
pg_ctlcluster "$ver" main status >/dev/null || pg_ctlcluster "$ver" main start

psql_postgres() { su postgres -c "psql -v ON_ERROR_STOP=1 -tAc \"$1\""; }
psql_postgres "SELECT 1 FROM pg_roles WHERE rolname = 'portal'" | grep -q 1 \
	|| psql_postgres "CREATE ROLE portal LOGIN PASSWORD 'portal'"
psql_postgres "SELECT 1 FROM pg_database WHERE datname = 'portal'" | grep -q 1 \
	|| su postgres -c "createdb -O portal portal"

java stubs/LicenceServer.java 8091 &
licence_pid=$!
trap 'kill $licence_pid 2>/dev/null || true' EXIT

export MAVEN_OPTS="${MAVEN_OPTS:-} --add-opens java.base/java.lang=ALL-UNNAMED"
mvn -B -DskipTests -pl 006_portalarrecadacao -am jetty:run
