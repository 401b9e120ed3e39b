#!/usr/bin/env bash
# Unpacks the AARs Maven copied, puts their classes on the class paths, compiles the app's resources
# with theirs (Debian's aapt), and writes the R classes, the resource apk and the test config through
# which Robolectric finds them.
# Usage: tools/resources.sh <copied aars dir> <build dir> <classes dir> <test-only classes dir>
set -euo pipefail
aars=$1 out=$2 classes=$3 test_libs=$4
root=$(cd "$(dirname "$0")/.." && pwd)
args=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  target=$classes
  [ "$(basename "$dir")" = androidx.test.monitor ] && target=$test_libs
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target" -x 'META-INF/*' || [ $? = 11 ]
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages+=("$package")
done
packages+=(com.garranex.components)
mkdir -p "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.apk" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.garranex.ini
PROPS
