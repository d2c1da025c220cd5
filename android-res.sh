#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies
# has copied every AAR of the dependency tree to target/aar/*.aar.
#  1. each AAR's classes.jar is unzipped into target/classes, which puts it on Maven's compile
#     and test class path;
#  2. the app's res + every AAR's res are compiled by aapt1 against API 29's framework-res.apk
#     into target/resources.ap_, with an R.java for the app's package and each AAR's package.
set -eu
cd "$(dirname "$0")"
T=target
mkdir -p "$T/classes" "$T/generated-sources/r"
res="" manifests=""
for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d" && mkdir -p "$d"
  unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  if [ -d "$d/res" ]; then
    # aapt1 does not know the short form <id name="x"/> found in aapt2-era AARs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
    res="$res -S $d/res"
  fi
  manifests="$manifests $d/AndroidManifest.xml"
done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $manifests | sort -u | paste -sd: -)
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# let dependency:copy-dependencies copy afresh next build, so that a changed version leaves no stale AAR here
rm -f "$T"/aar/*.aar
