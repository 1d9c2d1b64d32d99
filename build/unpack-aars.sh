#!/usr/bin/env bash
# Puts the classes of every AAR (classes.jar and libs/*.jar) on the class paths:
# main AARs into target/classes, androidx.test's and work-testing's into target/test-classes.
# Usage: unpack-aars.sh AAR_DIR CLASSES_DIR TEST_CLASSES_DIR
set -euo pipefail
aars=$1 classes=$2 testclasses=$3
stamp=$aars/.unpacked
if [ -f "$stamp" ] && [ -z "$(find "$aars" -name '*.aar' -newer "$stamp")" ]; then exit 0; fi
mkdir -p "$classes" "$testclasses"
find "$aars" -name '*.aar' | while read -r aar; do
  dest=$classes
  case "$aar" in */androidx/test/*|*/androidx/work/work-testing/*) dest=$testclasses ;; esac
  tmp=$(mktemp -d)
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  find "$tmp" -name '*.jar' | while read -r jar; do unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d "$dest" || [ $? -eq 11 ]; done
  rm -rf "$tmp"
done
touch "$stamp"
