#!/usr/bin/env bash
# Does the Android build steps that Maven has no plugin for, in generate-sources (pom.xml runs it):
# unpacks the AndroidX .aar files that maven-dependency-plugin copied to target/aar (classes into
# target/classes, resources beside), generates the AIDL interfaces, compiles src/main/res with the
# libraries' resources into target/resources.ap_ and writes the libraries' R classes, and tells
# Robolectric where the compiled resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar-res $t/generated-sources/aidl $t/generated-sources/r
mkdir -p $t/classes $t/aar-res $t/generated-sources/aidl $t/generated-sources/r

res_args=() packages=()
for aar in $t/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-res/$name
  unzip -q -o "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $t/classes
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # aapt 1 takes ids in values files only as <item type="id"/>
    find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res_args+=(-S "$dir/res")
  fi
done

for aidl_file in $(find src/main/aidl -name '*.aidl' 2>/dev/null); do
  aidl -Isrc/main/aidl -o$t/generated-sources/aidl "$aidl_file"
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^androidx.appcompat$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I $framework -S src/main/res "${res_args[@]}" -F $t/resources.ap_ \
  -J $t/generated-sources/r --custom-package androidx.appcompat --extra-packages "$extra"

mkdir -p $t/classes/com/android/tools
cat > $t/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.galnevex.genbachecker3
EOF
