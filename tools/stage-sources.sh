#!/usr/bin/env bash
# Staging (PLAN.md): copies src/main/java to BUILD_DIR/staged-src, less each path listed in staging-list.txt
# (first-commit files that don't compile yet). Both compilers read the copy. The list only shrinks.
# Usage: stage-sources.sh BASEDIR BUILD_DIR
set -euo pipefail
BASEDIR=$1; BUILD=$2; OUT=$BUILD/staged-src
rm -rf "$OUT"; mkdir -p "$BUILD"; cp -r "$BASEDIR/src/main/java" "$OUT"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASEDIR/staging-list.txt" | while IFS= read -r p; do
  [ -n "$p" ] || continue
  [ -f "$BASEDIR/$p" ] || { echo "stage-sources.sh: $p is listed but missing" >&2; exit 1; }
  rm -f "$OUT/${p#src/main/java/}"
done
