#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks the classes of every AAR dependency (target/aars) into target/aar-classes, which
#     scripts/kotlinc.sh puts on the compile class path and copies into target/classes for javac and the
#     tests (Maven puts no AAR on a class path), and each AAR's res, R.txt and manifest into target/aar-res;
#  2. rewrites the AARs' res (made for aapt2) into target/aar-res-v1 for Debian's aapt (scripts/AarRes.java);
#  3. links src/main/res and then the AARs' res with aapt against Debian's framework-res.apk, writing the
#     resource APK, the R of every package whose R the sources use, and the R of every AAR library with the
#     ids of the linked APK (scripts/LibraryR.java); compiles all R classes into target/r-classes;
#  4. writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and the
#     resource APK are.
# Steps 1, 2 and 3 are each skipped while their inputs are those of their last run (scripts/fingerprint.sh).
set -euo pipefail
cd "$(dirname "$0")/.."
source scripts/fingerprint.sh
target=target
classes=$target/aar-classes

unpacked=$(fingerprint "$target"/aars/*.aar scripts/android-build.sh)
if ! uptodate "$classes.fingerprint" "$unpacked" "$classes" "$target/aar-res"; then
  tmp=$(mktemp -d)
  rm -rf "$classes" "$target/aar-res"; mkdir -p "$classes" "$target/aar-res"
  for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "${tmp:?}"/*
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$tmp/$name" 2>/dev/null || true
    for jar in "$tmp/$name"/classes.jar "$tmp/$name"/libs/*.jar; do
      if [ -f "$jar" ]; then
        unzip -qq -o "$jar" -x 'META-INF/*' -d "$classes" 2>/dev/null || [ $? -eq 11 ]
        # Kotlin's module files, so that the libraries' top-level functions resolve
        unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || [ $? -eq 11 ]
      fi
    done
    if [ -d "$tmp/$name/res" ] || [ -s "$tmp/$name/R.txt" ]; then
      mkdir -p "$target/aar-res/$name"
      for f in res AndroidManifest.xml R.txt; do
        if [ -e "$tmp/$name/$f" ]; then mv "$tmp/$name/$f" "$target/aar-res/$name/"; fi
      done
    fi
  done
  rm -rf "$tmp"
  echo "$unpacked" > "$classes.fingerprint"
fi

framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "android-build.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
  exit 1
fi

prepared=$target/aar-res-v1
rewritten=$(fingerprint "$unpacked" scripts/AarRes.java "$framework")
if ! uptodate "$prepared.fingerprint" "$rewritten" "$prepared"; then
  rm -rf "$prepared"; mkdir -p "$prepared"
  aapt dump resources "$framework" > "$target/framework-res.txt"
  java scripts/AarRes.java "$target/framework-res.txt" "$target/aar-res" "$prepared"
  echo "$rewritten" > "$prepared.fingerprint"
fi

# R packages: those the sources import, and the packages of files that use R without importing it.
srcs=(src/main/java); if [ -d stubs/java ]; then srcs+=(stubs/java); fi
packages=$( {
  grep -rhoE '^import [A-Za-z0-9_.]+\.R$' "${srcs[@]}" | sed -E 's/^import (.*)\.R$/\1/'
  grep -rlE '(^|[^A-Za-z0-9_.])R\.[a-z]+\.' "${srcs[@]}" --include='*.kt' --include='*.java' |
    xargs -r grep -LE '^import [A-Za-z0-9_.]+\.R$' | xargs -r grep -hm1 -oE '^package [A-Za-z0-9_.]+' |
    sed -E 's/^package //'
} | { grep -v '^android$' || true; } | sort -u | paste -sd: - || true)

android_jar=$(tr ':' '\n' < "$target/compile-classpath.txt" | grep '/android-all-' | sed -n 1p)
linked=$(fingerprint "$rewritten" src/main/res src/main/AndroidManifest.xml "$packages" "${android_jar##*/}" \
  scripts/android-build.sh scripts/LibraryR.java)
if ! uptodate "$target/resources.fingerprint" "$linked" "$target/resources.ap_" "$target/r-classes"; then
  res_args=(-S src/main/res)
  for d in "$prepared"/*/res; do if [ -d "$d" ]; then res_args+=(-S "$d"); fi; done
  r_src=$target/r-sources
  rm -rf "$r_src"; mkdir -p "$r_src/app" "$r_src/libraries"
  # overlay files of configurations the app's res lacks are reported as "nothing matches overlay file"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
    -J "$r_src/app" --output-text-symbols "$r_src" -F "$target/resources.ap_" \
    ${packages:+--extra-packages "$packages"} 2>&1 | { grep -v '^nothing matches overlay file' || true; }
  java scripts/LibraryR.java "$r_src/R.txt" "$target/aar-res" "$r_src/libraries" "$android_jar" "$packages"

  # compile the R classes (redone only when an id or a package changed)
  find "$r_src" -name R.java | sort | xargs cat | cksum > "$r_src/R.cksum"
  if ! cmp -s "$r_src/R.cksum" "$target/r-classes.cksum" 2>/dev/null || [ ! -d "$target/r-classes" ]; then
    rm -rf "$target/r-classes"; mkdir -p "$target/r-classes"
    find "$r_src" -name R.java > "$r_src/files.txt"
    javac -nowarn -encoding UTF-8 --release 17 -d "$target/r-classes" @"$r_src/files.txt"
    cp "$r_src/R.cksum" "$target/r-classes.cksum"
  fi
  echo "$linked" > "$target/resources.fingerprint"
fi

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_merged_assets=$PWD/src/main/assets
PROPS
