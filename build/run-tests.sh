#!/usr/bin/env bash
# Builds the app and runs its tests under Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/setup.sh
python3 build/prepare.py
mvn -B --no-transfer-progress test
