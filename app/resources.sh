#!/usr/bin/env bash
# Compiles the app's res/ with the res/ of every unpacked AAR (Debian's aapt, framework-res.apk),
# writes R.java for com.mt.enterprise and each library package, and Robolectric's test config.
#   $1 project root   $2 unpacked AARs   $3 this module's target folder
set -euo pipefail
root=$1; aars=$2; target=$3
main=$root/src/main
gen=$target/generated-sources/r
assets=$main/assets; [ -d "$assets" ] || assets=$target/assets
rm -rf "$gen"; mkdir -p "$gen" "$assets" "$target/generated-test-resources/com/android/tools"
args=(); pkgs=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  --extra-packages "$extra" -A "$assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_"
# Packages whose R$layout lies under src/main/java keep theirs: drop the generated one.
while IFS= read -r own; do
  r=$gen/$(dirname "${own#$root/src/main/java/}")/R.java
  [ -f "$r" ] && awk '/^    public static final class layout \{/{skip=1} !skip{print} skip&&/^    \}/{skip=0}' "$r" >"$r.tmp" && mv "$r.tmp" "$r"
done < <(find "$root/src/main/java" -name 'R$layout.java')
cat >"$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.mt.enterprise
PROPS
