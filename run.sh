#!/usr/bin/env bash
# The start command: builds the app and starts it under Robolectric, then takes the steps given as
# arguments, one an argument (see README.md).
cd "$(dirname "$0")" || exit 1
APP_STEPS="$(printf '%s\n' "$@")" exec mvn -q test-compile exec:exec
