#!/usr/bin/env bash
# Unpacks the AAR dependencies and makes R with Debian's aapt. Run by Maven at generate-sources:
#   bash build-android.sh <build directory>
# The AARs' classes go to <build>/classes (androidx.test's to <build>/test-classes), R for the
# manifest's package, com.jalsatra.android.utils and each library that reads its own R goes to
# <build>/generated-sources/r, and the linked resources to <build>/resources.ap_, which
# Robolectric loads through test_config.properties.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")" && pwd)
OUT=$(cd "$1" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools" "$OUT/generated-sources/r" "$OUT/aar-unpacked"

res_args=()
packages=com.jalsatra.android.utils
for aar in "$OUT"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$OUT/aar-unpacked/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  classes="$OUT/classes"
  case "$name" in androidx.*) classes="$OUT/test-classes";; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" 
  case "$name" in androidx.*) continue;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done

# Robolectric reads the app's assets from the linked apk, so the test assets go into it.
assets_args=()
[ -d "$ROOT/src/test/assets" ] && assets_args=(-A "$ROOT/src/test/assets")
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" \
  "${res_args[@]}" "${assets_args[@]}" -I "$FRAMEWORK" -J "$OUT/generated-sources/r" \
  --extra-packages "$packages" -F "$OUT/resources.ap_"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.eldalin.mobile.mobileui
PROPS
