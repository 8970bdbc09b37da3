#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $1 and links the app's resources with Debian's aapt:
# each AAR's classes.jar goes into target/classes (compile and test class path), each res/ to aapt,
# R.java for the app and every AAR package goes to target/generated-sources/r, and the manifest,
# resources and assets are packed into target/resources.ap_ for Robolectric.
set -euo pipefail
aars=$1; target=$2
unpacked=$target/aars-unpacked; gen=$target/generated-sources/r
rm -rf "$unpacked" "$gen"; mkdir -p "$unpacked" "$gen" "$target/classes"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
