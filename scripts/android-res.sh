#!/usr/bin/env bash
# 把 target/aars 下的每个 AAR 解开：classes.jar 的类放进 target/classes，
# 再用 aapt 把 src/main/res 和各 AAR 的 res 一起编成 R.java 与资源包，供编译和 Robolectric 使用。
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
out=$target/aar-exploded
classes=$target/classes
gen=$target/generated-sources/r
apk=$target/resources.ap_
mkdir -p "$out" "$classes" "$gen"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        touch "$dir/.done"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done

# Robolectric 自己要的 AAR（androidx.test）只进测试类路径
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    unzip -qq -o -p "$aar" classes.jar > "$target/test-aar.jar"
    unzip -qq -o "$target/test-aar.jar" -d "$target/test-classes"
done
rm -f "$target/test-aar.jar"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    ${extra:+--extra-packages "$extra"} \
    -J "$gen" -F "$apk"
# 清单里声明了极光的自定义权限，aapt 会生成 Manifest.java；源码里已有同样的一份，留那份
rm -f "$gen/com/soldavel/ysa/Manifest.java"

# Robolectric 从测试类路径上的这个文件找到资源包和清单
conf=$target/test-classes/com/android/tools
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<CONF
android_resource_apk=$apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.soldavel.ysa
CONF
