#!/usr/bin/env bash
# Compiles the Kotlin of src/main/java and stubs/java (with their Java sources for reference) into target/kotlin-classes,
# against the R classes, the AAR classes and the compile class path, with the embeddable Kotlin
# compiler and the Compose, Parcelize and serialization plugins, then copies all three into target/classes.
# Before that, when a source uses Dagger, Hilt or javax.inject, kapt runs the annotation processors
# (target/kapt-processors: Dagger, Hilt, androidx.hilt) over the Kotlin and Java sources, with
# correctErrorTypes, writing Java into target/generated-sources/kapt: the Kotlin compile sees it (Hilt_X
# superclasses) and javac compiles it with the rest.
# Run by Maven in the compile phase (see pom.xml); javac compiles the Java sources after it. With the
# argument `test`, compiles the Kotlin tests the same way (test-compile phase).
# kapt, the main compile and the test compile are each skipped while their inputs (sources, class path,
# compiler and plugin jars, this script) are those of their last run (scripts/fingerprint.sh).
set -euo pipefail
cd "$(dirname "$0")/.."
source scripts/fingerprint.sh
target=target
compiler_cp=$(ls "$target"/kotlinc/*.jar | paste -sd: -)
plugins=()
for p in "$target"/kotlinc-plugins/*.jar; do plugins+=("-Xplugin=$p"); done
cp="$target/r-classes:$target/aar-classes:$(cat "$target/compile-classpath.txt")"
kotlinc=(java -Xmx${KOTLINC_HEAP:-8g} -Xss8m -cp "$compiler_cp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler
  "${plugins[@]}" -jvm-target 17 -no-stdlib -no-reflect -nowarn -Xjvm-default=all-compatibility)

if [ "${1:-}" = test ]; then  # `kotlinc.sh test` (test-compile phase): src/test/java into target/test-classes
  if [ ! -d src/test/java ]; then exit 0; fi
  # the main classes enter by the main compile's fingerprint (the Java ones follow from the same sources)
  tested=$(fingerprint src/test/java "$(cat "$target/test-classpath.txt")" "$target/kotlin-classes.fingerprint" \
    "$target"/kotlinc "$target"/kotlinc-plugins scripts/kotlinc.sh)
  if uptodate "$target/test-classes.fingerprint" "$tested" "$target/test-classes"; then
    echo "kotlinc.sh: the Kotlin tests are compiled (inputs unchanged)"; exit 0
  fi
  # no class of a test whose source has gone stays behind for surefire to run
  mkdir -p "$target/test-classes"; find "$target/test-classes" -name '*.class' -delete
  "${kotlinc[@]}" -module-name app_test -Xfriend-paths="$target/classes" \
    -cp "$target/classes:$(cat "$target/test-classpath.txt")" -d "$target/test-classes" src/test/java
  echo "$tested" > "$target/test-classes.fingerprint"
  exit 0
fi
kotlinc+=(-module-name app)

gen=$target/generated-sources/kapt
sources=(src/main/java); if [ -d stubs/java ]; then sources+=(stubs/java); fi
# kapt's inputs; the R and AAR classes on the class path enter by their steps' records (scripts/android-build.sh)
processed=$(fingerprint "${sources[@]}" "$cp" "$target/r-classes.cksum" "$target/aar-classes.fingerprint" \
  "$target"/kotlinc "$target"/kapt-plugin "$target"/kapt-processors scripts/kotlinc.sh)
if uptodate "$gen.fingerprint" "$processed" "$gen"; then
  echo "kotlinc.sh: kapt's sources are up to date (inputs unchanged)"
else
  rm -rf "$gen" "$target/kapt-stubs" "$target/kapt-classes"
  mkdir -p "$gen"
  if grep -rqlE '^import (dagger|javax\.inject|androidx\.hilt)\.' "${sources[@]}"; then
    kapt=plugin:org.jetbrains.kotlin.kapt3
    kapt_args=(-Xplugin="$(ls "$target"/kapt-plugin/kotlin-annotation-processing-embeddable-*.jar)"
      -P "$kapt:aptMode=stubsAndApt" -P "$kapt:correctErrorTypes=true"
      -P "$kapt:sources=$gen" -P "$kapt:stubs=$target/kapt-stubs" -P "$kapt:classes=$target/kapt-classes")
    for j in "$target"/kapt-processors/*.jar; do kapt_args+=(-P "$kapt:apclasspath=$j"); done
    # kapt's stubs are made by the K1 front end (language 1.9, as Gradle's kapt falls back to), whose
    # metadata version Dagger 2.51 reads
    "${kotlinc[@]}" "${kapt_args[@]}" -language-version 1.9 -api-version 1.9 -cp "$cp" -d "$target/kapt-classes" "${sources[@]}"
  fi
  echo "$processed" > "$gen.fingerprint"
fi
if [ -n "$(ls -A "$gen")" ]; then sources+=("$gen"); fi

# the main compile's inputs: kapt's, what kapt wrote (it runs again only when they changed) and the plugins
compiled=$(fingerprint "$processed" "$gen" "$target"/kotlinc-plugins)
if uptodate "$target/kotlin-classes.fingerprint" "$compiled" "$target/kotlin-classes" "$target/classes"; then
  echo "kotlinc.sh: the Kotlin is compiled, and in target/classes (inputs unchanged)"; exit 0
fi
rm -rf "$target/kotlin-classes"
"${kotlinc[@]}" -cp "$cp" -d "$target/kotlin-classes" "${sources[@]}"
mkdir -p "$target/classes"
cp -r "$target/aar-classes/." "$target/r-classes/." "$target/kotlin-classes/." "$target/classes/"
echo "$compiled" > "$target/kotlin-classes.fingerprint"
