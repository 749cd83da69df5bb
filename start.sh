#!/usr/bin/env bash
# Starts stubs/server on 127.0.0.1 and launches the app under Robolectric from its manifest's launcher
# against it; saves a picture of the screen to screen.png and prints its texts.
# Usage: ./start.sh ["type userNameEditText 13800000000; type userPasswordEditText 123456; tap btn_login; wait 3"]
set -e
cd "$(dirname "$0")"
port=${PORT:-8085}
mvn -B -q install -DskipTests
mvn -B -q -pl stubs/server exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.args="$port" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null; do sleep 0.5; done
mvn -B -q -pl app surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dwebexpo.base.url=http://127.0.0.1:$port -Dwebexpo.screen="$PWD/screen.png" -Dwebexpo.steps="${1:-}"
