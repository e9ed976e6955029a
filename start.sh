#!/bin/bash
# The start: the chat server, then CareLink in Robolectric against the back end stand-in; the screen
# is saved to target/carelink-start.png (or -Dcarelink.png=FILE).
set -euo pipefail
cd "$(dirname "$0")"
[ -x .ci/prosody.sh ] && bash .ci/prosody.sh
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
