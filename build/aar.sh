#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes into target/classes
# and has Debian's aapt make R (the app's and each library's) and target/resources.ap_.
set -e
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r src/main/assets
cp -u /usr/share/opencv4/lbpcascades/lbpcascade_frontalface.xml src/main/assets/ 2>/dev/null \
  || cp -u /usr/share/opencv/lbpcascades/lbpcascade_frontalface.xml src/main/assets/
RES=() PKGS=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -qqo "$d/classes.jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true; }
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qqo "$j" -d $T/classes -x "META-INF/*" 2>/dev/null || true; }; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
