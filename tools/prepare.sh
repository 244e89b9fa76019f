#!/usr/bin/env bash
# Run by Maven (generate-sources) with PKG, FRAMEWORK_RES, BASEDIR and TARGET set:
#  1. copies src/main/java to target/generated-sources/main, less the files tools/excluded.txt lists;
#  2. unzips the AARs that copy-dependencies put in target/aar/{compile,test} and puts their jars' classes on the
#     class path (target/classes, target/test-classes);
#  3. filters the AARs' resources for Debian's aapt (tools/resfilter.py) and compiles them with the app's res/,
#     assets/ and manifest, writing R for the app and every library package;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$BASEDIR"

# 1. sources
SRC="$TARGET/generated-sources/main"
rm -rf "$SRC"
mkdir -p "$SRC"
(cd src/main/java && find . -type f | sed 's#^\./##') | sort > "$TARGET/all-sources.txt"
grep -v '^\s*\(#\|$\)' tools/excluded.txt | sed 's/\s*$//' > "$TARGET/excluded-patterns.txt" || true
grep -vxFf "$TARGET/excluded-patterns.txt" "$TARGET/all-sources.txt" > "$TARGET/included-sources.txt" || true
(cd src/main/java && tar cf - -T "$TARGET/included-sources.txt") | (cd "$SRC" && tar xf -)

# 2. AARs
X="$TARGET/aar-x"
for scope in compile test; do
  [ -d "$TARGET/aar/$scope" ] || continue
  out="$TARGET/classes"; [ "$scope" = test ] && out="$TARGET/test-classes"
  mkdir -p "$out"
  for aar in "$TARGET/aar/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    d="$X/$scope/$name"
    if [ ! -f "$d/.done" ] || [ ! -f "$out/.$name" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class'
      done
      touch "$d/.done" "$out/.$name"
    fi
  done
done

# 3. resources
A="$TARGET/aapt"
rm -rf "$A" "$TARGET/generated-sources/aapt"
mkdir -p "$A/res" "$A/assets" "$TARGET/generated-sources/aapt"
[ -f "$TARGET/framework-res.txt" ] || aapt dump resources "$FRAMEWORK_RES" > "$TARGET/framework-res.txt"
python3 tools/resfilter.py "$TARGET/framework-res.txt" "$A/res" "$X"/compile/*
RES=(-S src/main/res -S "$A/res/_compat")
PKGS=()
for d in "$X"/compile/*; do
  [ -d "$A/res/$(basename "$d")" ] && RES+=(-S "$A/res/$(basename "$d")")
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$A/assets/"
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$A/assets/"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$PKG" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" \
  -A "$A/assets" -I "$FRAMEWORK_RES" -J "$TARGET/generated-sources/aapt" \
  --custom-package "$PKG" --extra-packages "$EXTRA" -F "$A/resources.ap_"
find "$TARGET/generated-sources/aapt" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*\*.*?\*/\s*}{}gs'

# 4. Robolectric's view of the app
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_merged_assets=$A/assets
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
EOF
