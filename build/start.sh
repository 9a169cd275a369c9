#!/usr/bin/env bash
# The README's start command: builds, then runs the app under Robolectric (the phone's screen and
# touch) against the backend stand-in on this machine; steps come on standard input (AppConsole).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.awt.headless=true \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.valdelix.app.AppConsole
