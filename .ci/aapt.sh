#!/usr/bin/env bash
# Build step (Maven generate-sources): unpacks the AARs that dependency:copy-dependencies put in
# target/aars (classes into target/classes, res/ handed to aapt), generates R for the app, for
# com.pelbera.core and for each library package with the same ids, and writes Robolectric's
# test_config.properties.
set -euo pipefail
fw="$1"
mkdir -p target/generated-sources/r target/classes/com/android/tools target/aar-classes
res=(-S src/main/res)
pkgs=com.pelbera.core
for aar in target/aars/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
  [ -f "$dir/classes.jar" ] && (cd target/aar-classes && jar xf "../../$dir/classes.jar")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
rm -rf target/aar-classes/META-INF && cp -r target/aar-classes/. target/classes/
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -J target/generated-sources/r \
  -M src/main/AndroidManifest.xml "${res[@]}" -I "$fw" -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/target/resources.ap_" > target/classes/com/android/tools/test_config.properties
