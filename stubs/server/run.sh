#!/bin/sh
# Starts the backend stand-in (BackendServer.java) by hand: stubs/server/run.sh [port] [data file]
# Run from the project root; it prints the base URL to point the app at.
cd "$(dirname "$0")/../.." || exit 1
GSON="${GSON:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}"
OUT="${TMPDIR:-/tmp}/backend-stand-in"
mkdir -p "$OUT" && javac -d "$OUT" -cp "$GSON" stubs/server/java/backend/*.java || exit 1
exec java -cp "$OUT:$GSON" backend.BackendServer "${1:-8080}" "${2:-stubs/server/data.json}"
