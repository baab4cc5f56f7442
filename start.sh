#!/usr/bin/env bash
# Starts the music server stand-in and the app under Robolectric, then reads actions on standard input
# (README: "Start"). Builds first when the build is missing.
set -e
cd "$(dirname "$0")"
[ -f app/target/test-classpath.txt ] && [ -d app/target/test-classes ] || mvn -q install -DskipTests
exec java $JAVA_OPTS -cp "app/target/test-classes:app/target/classes:app/target/test-aar-classes:$(cat app/target/test-classpath.txt)" \
    -Drobolectric.offline=true \
    -Drobolectric.dependency.dir="$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2" \
    de.cydator.squeezeclient.AppRunner
