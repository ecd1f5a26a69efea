#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks the classes of every AAR dependency (target/aars) into target/aar-classes, which
#     scripts/kotlinc.sh puts on the compile class path and copies into target/classes for javac and the
#     tests (Maven puts no AAR on a class path);
#  2. links src/main/res with the resources of the AARs, with Debian's aapt against its framework-res.apk,
#     writing an R class for every package whose R the sources use, and the resource APK;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and the
#     resource APK are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
classes=$target/aar-classes
mkdir -p "$classes" "$target/aar-res" "$target/generated-sources/r"

stamp=$target/aars/.unpacked-with-kotlin-modules
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aars" -name '*.aar' -newer "$stamp")" ]; then
  tmp=$(mktemp -d)
  for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "$tmp"/*
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$tmp/$name" 2>/dev/null || true
    for jar in "$tmp/$name"/classes.jar "$tmp/$name"/libs/*.jar; do
      if [ -f "$jar" ]; then
        unzip -qq -o "$jar" -x 'META-INF/*' -d "$classes" 2>/dev/null || [ $? -eq 11 ]
        # Kotlin's module files, so that the libraries' top-level functions resolve
        unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || [ $? -eq 11 ]
      fi
    done
    rm -rf "$target/aar-res/$name"
    if [ -d "$tmp/$name/res" ]; then
      mkdir -p "$target/aar-res/$name"
      mv "$tmp/$name/res" "$target/aar-res/$name/res"
      cp "$tmp/$name/AndroidManifest.xml" "$target/aar-res/$name/" 2>/dev/null || true
    fi
  done
  rm -rf "$tmp"
  touch "$stamp"
fi

framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "android-build.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
  exit 1
fi

# R packages: those the sources import, and the packages of files that use R without importing it.
packages=$( {
  grep -rhoE '^import [A-Za-z0-9_.]+\.R$' src/main/java | sed -E 's/^import (.*)\.R$/\1/'
  grep -rlE '(^|[^A-Za-z0-9_.])R\.[a-z]+\.' src/main/java --include='*.kt' --include='*.java' |
    xargs -r grep -LE '^import [A-Za-z0-9_.]+\.R$' | xargs -r grep -hm1 -oE '^package [A-Za-z0-9_.]+' |
    sed -E 's/^package //'
} | { grep -v '^android$' || true; } | sort -u | paste -sd: - || true)

res_args=(-S src/main/res)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  ${packages:+--extra-packages "$packages"}

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_merged_assets=$PWD/src/main/assets
PROPS
