#!/usr/bin/env bash
# Unpacks each AAR (classes.jar into target/classes, res and manifest aside) and makes R with one aapt run.
set -euo pipefail
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r
res_args=(-S src/main/res)
packages=(com.app.editor app.editor.main app.editor.gallery app.res.values)
for aar in target/aar/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$out/$name"
    unzip -q -o "$aar" -d "$out/$name"
    if [ -f "$out/$name/classes.jar" ]; then
        unzip -q -o "$out/$name/classes.jar" -d target/classes -x 'META-INF/*'
    fi
    if [ -d "$out/$name/res" ] && [ -n "$(ls -A "$out/$name/res")" ]; then
        res_args+=(-S "$out/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -n 1)")
    fi
done
# Robolectric's own AARs (test scope only) go on the test class path alone.
mkdir -p target/test-aar-classes
for aar in target/test-aar/*.aar; do
    [ -f "target/aar/$(basename "$aar")" ] && continue
    unzip -p "$aar" classes.jar > target/test-aar.jar
    unzip -q -o target/test-aar.jar -d target/test-aar-classes -x 'META-INF/*'
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$extra" -F target/resources.ap_
