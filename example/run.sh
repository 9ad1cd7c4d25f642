#!/usr/bin/env bash
# Builds the library jar when needed, compiles this example with plain javac against it, and runs it.
set -euo pipefail
cd "$(dirname "$0")/.."
jar=target/god-1.0-SNAPSHOT.jar
[ -f "$jar" ] || mvn -B -q package -DskipTests
out=target/example
rm -rf "$out"
javac $(for p in model processing tree util; do echo "-J--add-exports=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED"; done) \
    -cp "$jar" -d "$out" example/src/demo/*.java
cp -r example/src/META-INF "$out"
java -cp "$jar:$out" demo.Orders
