#!/usr/bin/env bash
# Build step run by Maven (generate-sources): Debian's aapt makes R.java for the app and for the
# support libraries, and a resource apk with the assets that Robolectric reads through
# com/android/tools/test_config.properties. The classes.jar of each unpacked AAR goes on the
# class path: the main ones into target/classes, the test ones into target/aar-test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=$top/target
mkdir -p "$t/classes" "$t/aar-test-classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
unpack() { # AAR folder, class folder
  for aar in "$1"/*.aar; do
    mkdir -p "${aar%.aar}" && (cd "${aar%.aar}" && jar xf "$aar")
    (cd "$2" && jar xf "${aar%.aar}/classes.jar")
  done
}
unpack "$t/aar" "$t/classes"
unpack "$t/aar-test" "$t/aar-test-classes"
a=$t/aar/com.android.support
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res \
  -S "$a.appcompat-v7/res" -S "$a.support-compat/res" -S "$a.coordinatorlayout/res" \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.apk
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.elrivan.app
PROPS
