#!/bin/bash
# Puts the classes of every AAR dependency on the class path (target/classes, or target/test-classes for the
# test libraries) and runs Debian's aapt once: R for the app and for every library package, plus the resource
# APK that Robolectric reads (target/resources.ap_).
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res=() pkgs=()
for a in $T/aar-files/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d"; }
done
for d in $T/aar/*/; do
    out=$T/classes
    case "$(basename "$d")" in androidx.test*) out=$T/test-classes;; esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
    [ "$out" = $T/test-classes ] && continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --auto-add-overlay ${extra:+--extra-packages $extra} \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
