#!/usr/bin/env bash
# Run by Maven in the initialize phase (pom.xml). It puts the classes of the library AARs that
# dependency:copy-dependencies left in target/aars into target/classes, makes R.java and the
# resources apk with Debian's aapt from the app's res and the AARs' res, writes Robolectric's
# test_config.properties, and builds native-lib for this machine.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar-res" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/aar-res" "$t/generated-sources/r" "$t/native" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" classes.jar 'res/*' -d "$t/aar-res/$name" 2>/dev/null || true
  [ -f "$t/aar-res/$name/classes.jar" ] && unzip -q -o "$t/aar-res/$name/classes.jar" -x "META-INF/*" -d "$t/classes" >/dev/null 2>&1
  [ -d "$t/aar-res/$name/res" ] && res+=(-S "$t/aar-res/$name/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.apk" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.compat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.v7.recyclerview:android.support.transition:android.support.constraint:de.hdodenhof.circleimageview
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=com.pelviza.cliente
PROPS
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" src/main/cpp/native-lib.c -o "$t/native/libnative-lib.so"
