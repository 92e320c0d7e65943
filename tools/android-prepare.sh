#!/usr/bin/env bash
# Turns the AAR dependencies that Maven resolved into what javac, aapt and Robolectric can use.
# Run by exec-maven-plugin in generate-sources, after dependency:list has written $DEPS_LIST.
#
#  1. every AAR (main or test scope) is unzipped under $BUILD_DIR/android/aar/<groupId>_<artifactId>/
#     and its res/ rewritten where aapt v1 cannot read what aapt2-era AARs contain (normalize_res)
#  2. main-scope AARs: classes.jar (+ libs/*.jar) unzipped into target/classes -> on compile + test class path
#     test-scope AARs (androidx.test:monitor, ...): into target/test-classes   -> on test class path only
#  3. aapt (Debian's v1) links app res + every AAR's res/ and assets/ against framework-res.apk (API 29)
#     plus a generated stub APK with the public framework resources added after API 29 (android:lStar,
#     @android:color/system_*, ...), ids read from android-all's android.R$*; writes R.java for the app
#     package (final ids) and for every library package (--extra-packages), and the compiled resources.ap_
#  4. writes com/android/tools/test_config.properties for Robolectric's binary resources mode
#  5. copies android-all without android/os/Build* for the test JVM's class path (see pom.xml)
set -euo pipefail

: "${BASEDIR:?}" "${BUILD_DIR:?}" "${OUTPUT_DIR:?}" "${TEST_OUTPUT_DIR:?}" "${APP_PACKAGE:?}" "${DEPS_LIST:?}"
EXTRA_PACKAGES="${EXTRA_PACKAGES:-}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}"
RES_DIR="${RES_DIR:-$BASEDIR/src/main/res}"
ASSETS_DIR="${ASSETS_DIR:-$BASEDIR/src/main/assets}"
R_OUT="${R_OUT:-$BUILD_DIR/generated-sources/android-r}"
TEST_CONFIG_DIR="${TEST_CONFIG_DIR:-$BUILD_DIR/generated-test-resources/android}"

WORK="$BUILD_DIR/android"
AAR_DIR="$WORK/aar"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
command -v zip >/dev/null || { echo "zip not found: apt-get install -y zip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }
[ -f "$DEPS_LIST" ] || { echo "$DEPS_LIST not found (dependency:list must run first)" >&2; exit 1; }

mkdir -p "$AAR_DIR" "$OUTPUT_DIR" "$TEST_OUTPUT_DIR" "$R_OUT" "$TEST_CONFIG_DIR/com/android/tools"

# Rewrites what newer AARs (built by aapt2) contain and aapt v1 rejects, keeping the meaning:
#  <id name="x"/>                               -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr format="float" name="android:alpha"/>  -> <attr name="android:alpha"/> ("Attribute ... has already been defined")
#  attr="@id/x" in layouts etc. (x declared further on, which aapt2 allows) -> attr="@+id/x" ("No resource found")
#  <dimen name="d">30%</dimen>                  -> <item name="d" type="dimen" format="fraction">30%</item>
#  <macro name="m">value</macro> + @macro/m    -> value inlined, macro dropped ("Found tag macro where item is expected")
normalize_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -E -i \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$1" -name '*.xml' -not -path '*/values*/*' -type f -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
  if grep -rlq '<macro ' "$1"; then
    find "$1" -name '*.xml' -type f -print0 | xargs -0 perl -0777 -i -e '
      my %m; my @f = @ARGV; local @ARGV;
      for my $f (@f) { open my $h, "<", $f or die; local $/; my $t = <$h>;
        while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $m{$1} = $2 } }
      for my $f (@f) { open my $h, "<", $f or die; local $/; my $t = <$h>; my $o = $t;
        $t =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}sg;
        for (1..5) { $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
        if ($t ne $o) { open my $w, ">", $f or die; print $w $t } }' 
  fi
}

: > "$WORK/test-aar-classes.txt"
res_args=()          # -S dirs, app first: aapt gives the first match precedence (left to right)
asset_args=()        # -A dirs of the libraries, after the app's
lib_packages=()
android_all=""

# dependency:list lines: "   g:a:type[:classifier]:version:scope:/abs/path[ -- module ...]" (tree pre-order)
while IFS= read -r line; do
  line="${line#"${line%%[![:space:]]*}"}"; line="${line%% -- module*}"
  case "$line" in *:*:*:*:*) ;; *) continue ;; esac
  IFS=: read -r -a f <<< "$line"
  n=${#f[@]}; g=${f[0]}; a=${f[1]}; type=${f[2]}; scope=${f[n-2]}; file=${f[n-1]}
  if [ "$g:$a" = "org.robolectric:android-all" ]; then android_all="$file"; continue; fi
  [ "$type" = "aar" ] || continue
  dir="$AAR_DIR/${g}_${a}"
  if [ ! -f "$dir/.stamp" ] || [ "$file" -nt "$dir/.stamp" ] || [ "$(cat "$dir/.stamp")" != "$file" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$file" -d "$dir"
    normalize_res "$dir/res"
    echo "$file" > "$dir/.stamp"
  fi
  case "$scope" in test) dest="$TEST_OUTPUT_DIR" ;; *) dest="$OUTPUT_DIR" ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$dest"
    if [ "$scope" = test ]; then unzip -Z1 "$jar" | grep '\.class$' >> "$WORK/test-aar-classes.txt" || true; fi
  done
  [ "$scope" = test ] && continue        # test-only AARs bring classes, not app resources
  has_res=false
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then has_res=true; res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then asset_args+=(-A "$dir/assets"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  # a library needs an R class only if it has resources or R symbols
  if [ -n "$pkg" ] && { $has_res || [ -s "$dir/R.txt" ]; }; then lib_packages+=("$pkg"); fi
done < "$DEPS_LIST"
rm -f "$OUTPUT_DIR/META-INF/MANIFEST.MF" "$TEST_OUTPUT_DIR/META-INF/MANIFEST.MF"

# Stub "android" package holding the public framework resources newer than framework-res.apk (API 29),
# with their real ids read from android-all's android.R$*: aapt v1 then accepts references such as
# <attr name="android:lStar"/> (androidx.core >= 1.7) or @android:color/system_neutral1_600 (material >= 1.9).
# Only the ids matter: at run time Robolectric's own android-all supplies the real values.
# (styles are left out: android.R.style mangles their dotted names)
includes=(-I "$FRAMEWORK_RES")
if [ -n "$android_all" ]; then
  stub="$WORK/framework-stub"
  if [ ! -f "$stub/stub.apk" ] || [ "$android_all" -nt "$stub/stub.apk" ] || [ "$FRAMEWORK_RES" -nt "$stub/stub.apk" ]; then
    rm -rf "$stub"; mkdir -p "$stub/res/values"
    aapt dump resources "$FRAMEWORK_RES" \
      | sed -nE 's#.*spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+):.*#\1/\2#p' | sort -u > "$stub/old.txt"
    for t in attr id string dimen color drawable integer bool; do
      javap -constants -cp "$android_all" "android.R\$$t" \
        | sed -nE "s#.*public static final int ([A-Za-z0-9_]+) = (-?[0-9]+);#$t/\1 \2#p"
    done | sort > "$stub/all.txt"
    join -v1 "$stub/all.txt" "$stub/old.txt" > "$stub/new.txt"
    echo '<manifest package="android"/>' > "$stub/AndroidManifest.xml"
    { echo '<resources>'
      while read -r tn id; do
        t=${tn%%/*}; n=${tn#*/}
        case $t in
          attr)     echo "  <attr name=\"$n\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>" ;;
          id)       echo "  <item type=\"id\" name=\"$n\"/>" ;;
          string)   echo "  <string name=\"$n\">$n</string>" ;;
          dimen)    echo "  <dimen name=\"$n\">0dp</dimen>" ;;
          color)    echo "  <color name=\"$n\">#000000</color>" ;;
          drawable) echo "  <drawable name=\"$n\">#00000000</drawable>" ;;
          integer)  echo "  <integer name=\"$n\">0</integer>" ;;
          bool)     echo "  <bool name=\"$n\">false</bool>" ;;
        esac
        printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$t" "$n" "$id"
      done < "$stub/new.txt"
      echo '</resources>'; } > "$stub/res/values/values.xml"
    aapt package -f -x -M "$stub/AndroidManifest.xml" -S "$stub/res" -F "$stub/stub.apk"
    echo "android-prepare: stub of $(wc -l < "$stub/new.txt") framework resources newer than framework-res.apk"
  fi
  includes+=(-I "$stub/stub.apk")
fi

# android-all for the test JVM's class path, without android/os/Build* (see the surefire notes in pom.xml)
if [ -n "$android_all" ]; then
  nobuild="$WORK/android-all-nobuild.jar"
  if [ ! -f "$nobuild" ] || [ "$android_all" -nt "$nobuild" ]; then
    cp "$android_all" "$nobuild.tmp"
    zip -q -d "$nobuild.tmp" 'android/os/Build.class' 'android/os/Build$*.class'
    mv "$nobuild.tmp" "$nobuild"
  fi
fi

extra=$(printf '%s\n' ${EXTRA_PACKAGES//:/ } "${lib_packages[@]}" | grep -v -x -F "$APP_PACKAGE" | awk 'NF && !seen[$0]++' | paste -sd: -)
assets=(); [ -d "$ASSETS_DIR" ] && assets=(-A "$ASSETS_DIR")
assets+=("${asset_args[@]}")

rm -rf "$R_OUT"; mkdir -p "$R_OUT"
# aapt v1 warns on every library string lacking translations etc.; keep errors, drop known noise
set +e
extra_args=(); [ -n "$extra" ] && extra_args=(--extra-packages "$extra")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$RES_DIR" "${res_args[@]}" "${assets[@]}" "${includes[@]}" \
  --custom-package "$APP_PACKAGE" "${extra_args[@]}" \
  -J "$R_OUT" -F "$WORK/resources.ap_" 2> "$WORK/aapt.log"
rc=$?
set -e
grep -v -E 'ResTable_typeSpec entry count inconsistent|is beyond type entryCount|is larger than entry count|Package not found for resource #01|has no default translation|^warning: overwriting|^\s*$' "$WORK/aapt.log" | head -n 50 >&2 || true
[ $rc -eq 0 ] || { echo "aapt failed ($rc), full log: $WORK/aapt.log" >&2; exit $rc; }

# shoppinglibrary's R2 (the ids its @BindView annotations name): the same ids as its R
shop_r="$R_OUT/com/mm/medicalman/shoppinglibrary/R.java"
[ -f "$shop_r" ] && sed -e 's/^public final class R {/public final class R2 {/' "$shop_r" > "${shop_r%R.java}R2.java"

# classes unpacked into target/test-classes are not tests: surefire must not load them while it looks for tests
# (names like androidx.test...TestOutputEmitter match its patterns; outside Robolectric some cannot be linked)
{ echo "# written by tools/android-prepare.sh: classes of test-scope AARs"; sort -u "$WORK/test-aar-classes.txt"; } \
  > "$WORK/surefire-excludes.txt"

cp "$MANIFEST" "$WORK/AndroidManifest.xml"
cat > "$TEST_CONFIG_DIR/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$WORK/AndroidManifest.xml
android_merged_assets=$ASSETS_DIR
android_resource_apk=$WORK/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "android-prepare: ${#lib_packages[@]} library R packages, $(( ${#res_args[@]} / 2 )) library res dirs, R.java in $R_OUT"
