#!/usr/bin/env bash
# Starts the program under Robolectric (see README): build/start.sh [STEP] [-- STEP]...
# A step is "Module method arg..." (a @ReactMethod called as the JavaScript would) or a verb (click, tap, type, menu,
# allow, grant, answer, pick, open, put, wait); see README "Start the program". A one-argument step is split at spaces.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
: > target/start-steps.txt
for word in "$@"; do
  if [ "$word" = "--" ]; then printf '\n' >> target/start-steps.txt; else printf '%s\n' "$word" >> target/start-steps.txt; fi
done
mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dsurefire.printSummary=false | grep -v '^\[Robolectric\] WARN\|Matching wrappers:' || true
