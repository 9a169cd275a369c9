#!/usr/bin/env bash
# Runs at generate-sources (pom.xml). Maven puts no AAR on a class path, so this unpacks the classes
# of every AAR (target/aar/main -> target/classes, target/aar/test -> target/test-classes), then
# builds with Debian's aapt (v1) the R classes of the app and of every library, and the one resource
# package that Robolectric reads (target/resources.ap_, with src/main/assets).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar/x $t/lstar $t/generated-sources/r $t/resources.ap_
mkdir -p $t/aar/x $t/classes $t/test-classes $t/generated-sources/r $t/lstar/res/values

unpack() { # aar, classes dir
  local d=$t/aar/x/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
}
for a in $t/aar/main/*.aar; do unpack "$a" $t/classes; done
for a in $t/aar/test/*.aar; do [ -f "$t/aar/main/$(basename "$a")" ] || unpack "$a" $t/test-classes; done

res=(); pkgs=()
for d in $t/aar/x/*/; do
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    # aapt v1 reads no <id name="x"/> (aapt2's form).
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[^/>]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
done

# framework-res.apk is API 29; androidx.core names android:lStar (API 31), declared here under its id.
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $t/lstar/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $t/lstar/res/values/public.xml
aapt package -f -x -M $t/lstar/AndroidManifest.xml -S $t/lstar/res -I $fw -F $t/lstar/lstar.apk

app=()
[ -d src/main/res ] && app+=(-S src/main/res)
[ -d src/main/assets ] && app+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${app[@]}" "${res[@]}" \
  -I $fw -I $t/lstar/lstar.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_ 2>&1 | grep -v 'beyond type entryCount' || true
[ -f $t/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }

# The three keys Robolectric reads from the test class path.
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.valdelix.app
EOF
