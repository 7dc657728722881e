#!/usr/bin/env bash
# Installs PostgreSQL (Debian's package) if missing, starts its cluster and makes the portal's role
# and database (portal/portal, database portal) on 127.0.0.1:5432. Run as root.
set -euo pipefail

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
