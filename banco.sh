#!/usr/bin/env bash
# Run as root: starts PostgreSQL from Debian's packages (installing it if absent) on
# 127.0.0.1:5432, recreates the database cylaza and loads the schema and the sample data.
set -e
cd "$(dirname "$0")"
if [ -z "$(ls /usr/lib/postgresql/*/bin/postgres 2>/dev/null)" ]; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
versao=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | grep -q "^$versao main" || pg_createcluster "$versao" main
pg_ctlcluster "$versao" main status >/dev/null || pg_ctlcluster "$versao" main start
psql="runuser -u postgres -- psql -q -v ON_ERROR_STOP=1"
$psql <<'SQL'
ALTER USER postgres PASSWORD 'postgres';
DROP DATABASE IF EXISTS cylaza WITH (FORCE);
CREATE DATABASE cylaza TEMPLATE template0 ENCODING 'UTF8' LOCALE 'C.UTF-8';
SQL
$psql -d cylaza < src/main/resources/schema.sql
$psql -d cylaza < src/test/resources/dados.sql
