#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin:build-classpath wrote the AAR lists
#   target/aar-main.txt  (runtime scope: the app's AARs)
#   target/aar-all.txt   (every scope: + test-only AARs such as androidx.test:monitor)
#
#   1. unzips each AAR into target/aar/<file name>/ and its classes.jar (and
#      libs/*.jar) into target/classes (test-only AARs: target/test-classes);
#   2. runs Debian's aapt (v1) over the app's res/ plus every app AAR's res/
#      against framework-res.apk -> target/app.ap_ ;
#   3. pins the ids that the first commit's R pieces (src/main/r-ids) give:
#      a first aapt pass lists the resources that exist, tools/public-ids.py
#      writes target/generated-res/values/public.xml for them, and the second
#      pass (with that folder as an extra -S) keeps them at those ids;
#   4. keeps every R.java that aapt writes: the app package's, each library
#      package's and each package whose R the code uses (--extra-packages);
#   5. writes com/android/tools/test_config.properties into target/test-classes
#      for Robolectric.
#
# Usage: android-res.sh <project.basedir> <project.build.directory>
set -euo pipefail

BASE=$(cd "$1" && pwd)
mkdir -p "$2"
BUILD=$(cd "$2" && pwd)

AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
AAR_DIR=$BUILD/aar
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes
GEN_JAVA=$BUILD/generated-sources/aapt
RAW_R=$BUILD/aapt-r            # everything aapt -J writes; the app's R.java is dropped from here
GEN_RES=$BUILD/generated-res
ASSETS=$BUILD/merged-assets
APK=$BUILD/app.ap_
TEST_CFG_DIR=$TEST_CLASSES/com/android/tools

command -v "$AAPT" >/dev/null || { echo "android-res.sh: $AAPT not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK not found (apt-get install -y android-framework-res)" >&2; exit 1; }

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
aar_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }

APP_PKG=$(manifest_package "$MANIFEST")
[ -n "$APP_PKG" ] || { echo "android-res.sh: no package= in $MANIFEST" >&2; exit 1; }

rm -rf "$AAR_DIR" "$GEN_JAVA" "$RAW_R" "$GEN_RES" "$ASSETS"
mkdir -p "$AAR_DIR" "$CLASSES" "$TEST_CLASSES" "$GEN_JAVA" "$RAW_R" "$ASSETS"

# App resources first: with several -S, aapt gives the first one precedence.
res_args=()
[ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")
[ -d "$APP_ASSETS" ] && cp -R "$APP_ASSETS/." "$ASSETS/"

main_aars=$(aar_list "$BUILD/aar-main.txt")
n_res=0
pkgs=()
for aar in $(aar_list "$BUILD/aar-all.txt"); do
    name=$(basename "$aar" .aar)
    d=$AAR_DIR/$name
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    if grep -qxF "$aar" <<<"$main_aars"; then dest=$CLASSES; main=1; else dest=$TEST_CLASSES; main=0; fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
    [ "$main" = 1 ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt v1 does not understand two things newer AARs contain (aapt2 does):
        #  <id name="x"/>                      -> <item type="id" name="x"/>
        #  <attr format="f" name="android:x"/> -> <attr name="android:x"/>  (android attrs cannot be redefined)
        #  "@id/x" in a layout                -> "@+id/x"
        if [ "${AAPT1_NORMALIZE:-1}" = 1 ]; then
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
                -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
                -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
            # ids named before the layout that declares them (aapt2 resolves them, v1 does not)
            find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
        res_args+=(-S "$d/res"); n_res=$((n_res + 1))
    fi
    [ -d "$d/assets" ] && cp -Rn "$d/assets/." "$ASSETS/"
    # An R class is only needed for libraries whose code uses resources.
    if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
        p=$(manifest_package "$d/AndroidManifest.xml")
        if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
    fi
done

# Packages whose R the code uses: the R pieces' packages, each imported R, and the
# package of each source file that names R without importing one.
while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < <(
    find "$BASE/src/main/r-ids" -name '*.java' -printf '%h\n' | sed "s#^$BASE/src/main/r-ids/##; s#/#.#g"
    for src in "$BASE/src/main/java" "$BASE/stubs/java"; do
        [ -d "$src" ] || continue
        grep -rhoE '^import [A-Za-z0-9_.]+\.R( as [A-Za-z0-9_]+)?;?\s*$' "$src" | sed -E 's/^import //; s/\.R( as .*)?;?\s*$//'
        grep -rLE '^import [A-Za-z0-9_.]+\.R( as [A-Za-z0-9_]+)?;?\s*$' --include='*.java' --include='*.kt' "$src" \
            | xargs -r grep -lE '(^|[^.A-Za-z0-9_])R\.[a-z]+\.' | xargs -r grep -hm1 -oE '^package [A-Za-z0-9_.]+' | sed 's/^package //'
    done)
pkgs=($(printf '%s\n' "${pkgs[@]}" | grep -vxF "$APP_PKG" | sort -u))

# First pass: which resources exist; public.xml pins those that the R pieces name.
SYMBOLS=$BUILD/aapt-symbols
rm -rf "$SYMBOLS"; mkdir -p "$SYMBOLS" "$GEN_RES/values"
"$AAPT" package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" \
    -J "$SYMBOLS" --output-text-symbols "$SYMBOLS"
for a in "${res_args[@]}"; do [ "$a" = -S ] || grep -rhoE '<style name="[^"]+"' "$a" --include='*.xml' | cut -d'"' -f2 || true; done | sort -u > "$SYMBOLS/styles.txt"
python3 "$BASE/tools/public-ids.py" "$BASE/src/main/r-ids" "$SYMBOLS/R.txt" "$SYMBOLS/styles.txt" > "$GEN_RES/values/public.xml"
res_args=(-S "$GEN_RES" "${res_args[@]}")

extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
    extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi

"$AAPT" package -f -m \
    --auto-add-overlay \
    -M "$MANIFEST" \
    -I "$FRAMEWORK" \
    "${res_args[@]}" \
    -A "$ASSETS" \
    -J "$RAW_R" "${extra[@]}" \
    -F "$APK"

cp -R "$RAW_R/." "$GEN_JAVA/"

mkdir -p "$TEST_CFG_DIR"
cat > "$TEST_CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
EOF

echo "android-res.sh: wrote $APK from the app res + $n_res AAR res dirs; R classes for ${#pkgs[@]} library packages"
