#!/usr/bin/env bash
# Starts the portal on this machine: PostgreSQL (scripts/postgres.sh), the stand-ins of stubs/ (README,
# Stand-ins) and the portalarrecadacao war in Jetty on http://127.0.0.1:8080/ (Ctrl-C stops Jetty and the stand-ins).
# Arguments go to Maven, e.g. -Djdbc.url=... (portal.properties).
set -euo pipefail
cd "$(dirname "$0")/.."

bash scripts/postgres.sh

java stubs/LicenceServer.java 8091 &
# The tax system's SOAP service, which writes the debts it makes into the portal's database (the -Djdbc.url given here,
# user and password portal) with PostgreSQL's JDBC driver, which Maven fetches first; and the geo service
pg="$HOME/.m2/repository/org/postgresql/postgresql/42.7.3/postgresql-42.7.3.jar" url=jdbc:postgresql://127.0.0.1:5432/portal
[ -f "$pg" ] || mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:get -Dartifact=org.postgresql:postgresql:42.7.3 -Dtransitive=false
for a in "$@"; do case "$a" in -Djdbc.url=*) url="${a#-Djdbc.url=}" ;; esac; done
java -cp "$pg" stubs/TaxSystemServer.java 8092 "$url" & java stubs/GeoServer.java 8093 &
# The JSON stand-ins run on Gson's jar, which Maven fetches first.
gson="$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar"
[ -f "$gson" ] || mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:get -Dartifact=com.google.code.gson:gson:2.8.9 -Dtransitive=false
# RedeSim's answer service, the document service (which writes the documents it makes into the portal's database, as the
# tax stand-in writes debts) and the inspection system (each lists what it received at /recebidos)
java -cp "$gson" stubs/RedeSimServer.java 8094 & java -cp "$gson:$pg" stubs/DocumentServer.java 8095 "$url" & java -cp "$gson" stubs/InspectionServer.java 8096 &
# WebISS (the jobs' synchronisations; it lists them at /recebidos and the taxpayers at /contribuintes)
java -cp "$gson" stubs/WebIssServer.java 8097 &

# The SMTP stand-in (stubs/SmtpServer.java, port 2525) runs on Dumbster's jar, which Maven fetches first.
dumbster="$HOME/.m2/repository/dumbster/dumbster/1.6/dumbster-1.6.jar"
[ -f "$dumbster" ] || mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:get -Dartifact=dumbster:dumbster:1.6 -Dtransitive=false
java -cp "$dumbster" stubs/SmtpServer.java 2525 &
# The indexing and ISS-e stand-in; unico and Keycloak when asked (UNICO=1, KEYCLOAK=1, INDEXACAO=1 point the portal at them; README)
java -cp "$gson" stubs/IndexingIssServer.java 8100 & if [ -n "${INDEXACAO:-}" ]; then set -- "$@" -DurlTributosApi=http://127.0.0.1:8100/; fi
if [ -n "${UNICO:-}" ]; then java -cp "$gson" stubs/UnicoServer.java 8098 ${UNICO_UNIFICACAO:-} & set -- "$@" -Dunico.url=http://127.0.0.1:8098; fi
if [ -n "${KEYCLOAK:-}" ]; then java -cp "$gson" stubs/KeycloakServer.java 8099 & set -- "$@" -Dkeycloak.url=http://127.0.0.1:8099; fi
trap 'kill $(jobs -p) 2>/dev/null || true' EXIT

export MAVEN_OPTS="${MAVEN_OPTS:-} --add-opens java.base/java.lang=ALL-UNNAMED"
mvn -B -DskipTests -pl portalarrecadacao -am org.eclipse.jetty:jetty-maven-plugin:9.4.53.v20231009:run "$@"
