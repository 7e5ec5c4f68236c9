#!/usr/bin/env bash
# Starts the app under Robolectric: src/test/java/start/StartApp.java, which surefire runs only
# when named. It prints each screen the launcher intent reaches and saves its PNG in target/screens/.
cd "$(dirname "$0")/.." && exec mvn -B test -Dtest=start.StartApp
