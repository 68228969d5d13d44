#!/bin/bash
# Puts each unpacked AAR's classes on the class path and runs Debian's aapt over the app's and the AARs' res/:
# R classes for the app, its modules and the libraries, and resources.ap_ for Robolectric.
set -e
B="$1"; ROOT="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$B/classes" "$B/generated-sources/r"
for a in "$B"/aar-files/*.aar; do
  d="$B/aars/$(basename "$a" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d"; }
done
RES=(); PKGS="com.bramerel.module.basic:com.bramerel.widget"
for d in "$B"/aars/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && (cd "$B/classes" && unzip -qo "$j" -x 'META-INF/*' >/dev/null 2>&1 || true)
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    RES+=(-S "${d}res")
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)"
  fi
done
ASSETS=(); [ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$B/generated-sources/r" -F "$B/resources.ap_" \
  --extra-packages "$PKGS"
