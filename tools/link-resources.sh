#!/bin/bash
# Unpacks the AARs that Maven copied to <target>/aar/{main,test}: their classes.jar (and libs/*.jar)
# go into the main or test classes. Then Debian's aapt links the app's resources with the main
# libraries' into <target>/resources.apk, the APK that Robolectric loads, and writes the R classes
# of the library packages; the app's own R is the checked-in R.java, whose ids res/values/public.xml
# keeps.
set -euo pipefail
target=$1
unpack() { # unpack main|test <classes dir>; an AAR already unpacked is skipped
  for aar in "$target/aar/$1"/*.aar; do
    dir=${aar%.aar}
    # A test library that the main code uses too is unpacked once, into the main classes.
    if [ -d "$dir" ] || { [ "$1" = test ] && [ -f "$target/aar/main/${aar##*/}" ]; }; then continue; fi
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
mkdir -p "$target/classes" "$target/test-classes"
unpack main "$target/classes"
unpack test "$target/test-classes"

# The app's res/ comes first, so it wins over the libraries'. framework-res.apk is Android 10 and
# lacks android:lStar (Android 12), so core's ColorStateListItem is linked without it; aapt reads ids
# only in their <item type="id"> form.
res=(-S src/main/res) packages=()
for dir in "$target"/aar/main/*/; do
  if [ -d "$dir/res" ]; then
    sed -i -e '/<attr name="android:lStar"\/>/d' -e 's/<id name="\([^"]*\)"\/>/<item name="\1" type="id"\/>/' \
      "$dir"/res/values/values.xml
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.apk" \
  -J "$target/generated-sources/r" --extra-packages "$(printf "%s\n" "${packages[@]}" | sort -u | paste -sd:)"
rm "$target/generated-sources/r/ru/meltalio/propishi/R.java"

# Robolectric reads the manifest and the resource APK from this file on the test class path.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.apk
PROPS
