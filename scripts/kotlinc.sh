#!/usr/bin/env bash
# Compiles the Kotlin of src/main/java and stubs/java (with its Java sources for reference, and the R classes) into
# target/kotlin-classes, against the AAR classes and the compile class path, with the embeddable Kotlin
# compiler and the Compose, Parcelize and serialization plugins, then copies both into target/classes.
# Run by Maven in the compile phase (see pom.xml); javac compiles the Java sources after it.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
compiler_cp=$(ls "$t"/kotlinc/*.jar | paste -sd: -)
plugins=()
for p in "$t"/kotlinc-plugins/*.jar; do plugins+=("-Xplugin=$p"); done
cp="$t/aar-classes:$(cat "$t/compile-classpath.txt")"
rm -rf "$t/kotlin-classes"
java -Xmx${KOTLINC_HEAP:-8g} -Xss8m -cp "$compiler_cp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  "${plugins[@]}" -jvm-target 17 -no-stdlib -no-reflect -nowarn -Xjvm-default=all-compatibility \
  -module-name app -cp "$cp" -d "$t/kotlin-classes" src/main/java $([ -d stubs/java ] && echo stubs/java) "$t/generated-sources/r"
mkdir -p "$t/classes"
cp -r "$t/aar-classes/." "$t/kotlin-classes/." "$t/classes/"
