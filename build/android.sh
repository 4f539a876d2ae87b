#!/usr/bin/env bash
# Unpacks the AAR dependencies that maven-dependency-plugin copied to target/aar,
# runs Debian's aapt over the app's resources and theirs (R.java with final ids for
# every package, and the resource APK), and writes the test_config.properties that
# tells Robolectric where this app's manifest, resources and assets are.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
aars="$target/aars"
gen="$target/generated-sources/aapt"
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools" "$base/src/main/assets"

unpack() {  # $1: aar file, $2: where its jars go
    local name dir
    name="$(basename "$1" .aar)"
    dir="$aars/$name"
    if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -qo "$jar" -d "$2"
        # A copy apart from the app's own classes, for build/check.py.
        [ "$2" = "$target/classes" ] && unzip -qo "$jar" -d "$target/aar-classes"
    done
    return 0
}

res_args=()
packages=()
for aar in "$target"/aar/main/*.aar; do
    [ -e "$aar" ] || continue
    unpack "$aar" "$target/classes"
    dir="$aars/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$target"/aar/all/*.aar; do
    [ -e "$aar" ] || continue
    [ -e "$target/aar/main/$(basename "$aar")" ] && continue
    unpack "$aar" "$target/test-classes"
done

extra="com.zennero.base"
for p in "${packages[@]}"; do extra="$extra:$p"; done

if ! aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    -J "$gen" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_" > "$target/aapt.log" 2>&1; then
    cat "$target/aapt.log" >&2
    echo "aapt failed" >&2
    exit 1
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.zennero.travel
PROPS
