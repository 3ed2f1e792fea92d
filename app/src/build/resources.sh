#!/usr/bin/env bash
# Compiles the manifest, res/ and assets of the project and the res/ of the AARs with Debian's
# aapt into the resource package that Robolectric loads, and writes R.java for the packages that
# have no R file in the tree. Run by the build: resources.sh ROOT OUT
set -euo pipefail
root=$1; out=$2
aars=$root/android-deps/target/aar-res
framework=/usr/share/android-framework-res/framework-res.apk
res=(-S "$root/001_com/src/main/res")
[ -d "$root/005_naver/src/main/res" ] && res+=(-S "$root/005_naver/src/main/res")
# packages whose R is in the tree already (002_support, 001_com) get none generated
have=" android.support.v7.appcompat android.support.v7.cardview android.support.v7.recyclerview android.support.mediacompat android.support.compat android.support.coordinatorlayout "
packages=com.dalvevo.support:com.naver.glink.android.sdk:com.kakao
# AndroidX res repeats the support library's under other formats that aapt v1 refuses: its R
# classes are made from the support library's res, whose names are the same
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] || continue
  pkg=$(cat "$dir/package")
  case "$pkg" in androidx.*) ;; *) res+=(-S "$dir/res") ;; esac
  case "$have" in *" $pkg "*) ;; *) packages=$packages:$pkg ;; esac
done
assets=()
[ -d "$root/001_com/src/main/assets" ] && assets=(-A "$root/001_com/src/main/assets")
mkdir -p "$out/r"
aapt package -f -m --non-constant-id --auto-add-overlay \
  -M "$root/001_com/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" "${assets[@]}" \
  -J "$out/r" --custom-package com.dalvevo.support --extra-packages "$packages" \
  -F "$out/resources.ap_"
mkdir -p "$out/test-config/com/android/tools"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/001_com/src/main/AndroidManifest.xml
android_custom_package=air.cn.kx.yttx.efun
PROPS
