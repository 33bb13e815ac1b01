#!/bin/sh
# Called by pom.xml: unpacks the AARs that Maven copied to target/aar, makes R and the resource
# package with Debian's aapt, and tells Robolectric where they are.
set -e
t=$PWD/target
res= pkgs=
for a in "$t"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  case $a in
    */androidx.*) out=$t/test-classes ;;
    *) out=$t/classes
       [ -d "$d/res" ] && res="$res -S $d/res"
       pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml") ;;
  esac
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$out"
done
mkdir -p "$t/gen" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$t/gen" -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F "$t/resources.ap_" \
  --extra-packages "${pkgs#:}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=pritario.naturaltherapy\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
