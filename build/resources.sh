#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): puts each AAR's classes on the class path and links the
# app's res/ with the AARs' res/ through Debian's aapt, writing R for the app and every library package, the
# resource APK, and the test_config.properties through which Robolectric finds them.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
x=$t/aar/x
rm -rf "$x" "$t/generated-sources/aapt"
mkdir -p "$x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/aapt"
res_args=() packages=()
unpack() { # aar, class output directory
  local aar=$1 out=$2 d
  d=$x/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out" -x "META-INF/*" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" "META-INF/*.kotlin_module" -d "$out" 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x "META-INF/*" 2>/dev/null || true; done
  local pkg
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Three rewrites that aapt v1 needs (shared/deps.md).
    cp -r "$d/res" "$d/resfix"
    find "$d/resfix" -path "$d/resfix/values*" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/resfix" -name '*.xml' ! -path "$d/resfix/values*" -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/resfix")
  fi
}
for aar in "$t"/aar/main/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$t/test-classes"; done
# A stand-in under stubs/ replaces the unpacked class of the same name (and its inner classes): the compile writes ours.
while read -r f; do
  c=$t/classes/${f%.java}
  if [ "$c.class" -ot "$root/stubs/$f" ]; then rm -f "$c.class" "$c"\$*.class; fi
done < <(cd "$root/stubs" && find . -name '*.java' | sed 's#^\./##')
extra=$(printf '%s\n' "${packages[@]}" | grep -vx com.lanlatra.ezlabel | sort -u | paste -sd:)
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -J "$t/generated-sources/aapt" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.lanlatra.ezlabel
PROPS
