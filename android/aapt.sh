#!/usr/bin/env bash
# aapt.sh <basedir> <build dir> <extra app packages a:b>: unpacks the AARs (target/aar/<artifactId>.aar), links the
# resources with Debian's aapt (R for every app and library package, resources.ap_ for Robolectric) and lays out
# target/app-src: the files of android/compile-set.txt plus stubs/sdk, without the hand-written R pieces.
set -euo pipefail; BASE=$1; OUT=$2; APP_EXTRA=${3:-}; AAR=$OUT/aar; GEN=$OUT/generated-sources/aapt
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "apt-get install aapt android-framework-res" >&2; exit 1; }
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
for f in "$AAR"/*.aar; do d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d" classes.jar AndroidManifest.xml R.txt 'res/*' 2>/dev/null || true; done
# 1. AAR res/ is AAPT2 input: rewrite the 3 constructs AAPT1 rejects
find "$AAR" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
find "$AAR" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
# 2. AAR classes onto the class path: target/classes, androidx.test.* (Robolectric's) to test-classes
mkdir -p "$OUT/classes" "$OUT/test-classes"
for d in "$AAR"/*/; do d=${d%/}; [ -f "$d/classes.jar" ] || continue
  dest=$OUT/classes; [[ $(pkg "$d/AndroidManifest.xml") == androidx.test* ]] && dest=$OUT/test-classes
  unzip -qo "$d/classes.jar" -d "$dest"
done
# 4. compile input = compile-set + stubs/sdk, flat R names in Java (R$id.x) made nested (P.R.id.x)
JS=$OUT/app-src; rm -rf "$JS"; mkdir -p "$JS"
(cd "$BASE/src/main/java" && { grep -v "^#" "$BASE/android/compile-set.txt" | grep . || true; } | xargs -r cp -p --parents -t "$JS")
[ -d "$BASE/stubs/sdk" ] && (cd "$BASE/stubs/sdk" && find . -name '*.java' -o -name '*.kt' | xargs -r cp -p --parents -t "$JS")
{ grep -rlE '\bR\$[A-Za-z_]+' "$JS" --include='*.java' || true; } | while read -r f; do
  perl -0pi -e 'my %m; $m{$2} = $1 while /^import\s+([\w.]+)\.R\$(\w+)\s*;/mg;
    s{^(import\s+[\w.]+\.R)\$(\w+)(\s*;)}{// $1.$2$3 (rewritten)}mg; s{\.R\$(\w+)\b}{.R.$1}g;
    s{(?<![\w.\$])R\$(\w+)\b}{exists $m{$1} ? "$m{$1}.R.$1" : "R.$1"}ge;' "$f"
done
# 3. aapt: app res, pins, AAR res (overlays); R for extra app pkgs, AAR pkgs with R.txt, pkgs of hand-written R
S=(); PKGS=(); APP=$(pkg "$BASE/src/main/AndroidManifest.xml")
for d in "$AAR"/*/; do d=${d%/}
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then S+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(pkg "$d/AndroidManifest.xml")"); fi
done
HAND=$(find "$BASE/src/main/java" \( -name 'R$*.java' -o -name R.java \) -exec sed -n 's/^package \([A-Za-z0-9_.]*\);.*/\1/p' {} + | sort -u)
EXTRA=$(printf '%s\n' ${APP_EXTRA//:/ } $HAND "${PKGS[@]}" | awk -v app="$APP" 'NF && $0 != app && !seen[$0]++' | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/aapt"
bash "$(dirname "$0")/r-pins.sh" "$BASE/src/main/java" "$OUT/aapt/pins" "$JS" "$BASE/src/main/res"   # hand-written values -> public.xml
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" $([ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets") \
  -S "$BASE/src/main/res" -S "$OUT/aapt/pins" "${S[@]}" -I "$FW" \
  -J "$GEN" -F "$OUT/aapt/resources.ap_" --extra-packages "$EXTRA"
# library R classes go to javac alone: Kotlin (K1) fails on nested library classes of a package that has Java sources
LIB=$OUT/generated-sources/aapt-lib; rm -rf "$LIB"; mkdir -p "$LIB"
(cd "$GEN" && find . -name R.java | grep -v '^./com/brisavex/' | xargs -r cp --parents -t "$LIB" && find . -name R.java | grep -v '^./com/brisavex/' | xargs -r rm)
echo "aapt.sh: $(find "$JS" -type f | wc -l) source files in target/app-src"
