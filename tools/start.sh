#!/usr/bin/env bash
# Starts the app under Robolectric (PLAN.md "Start"). The launcher activity is not in the build yet.
echo "start.sh: the launcher (NewSplashActivity) is not in the build yet; see staging-list.txt" >&2
exit 1
