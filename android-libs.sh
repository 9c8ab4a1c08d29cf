#!/usr/bin/env bash
# Run by the build in target/: unpacks each AAR's classes onto the class path, takes the two
# indicator sources from the apklib, and has aapt make R and the resource apk that Robolectric reads.
set -e
rm -rf aar gen
mkdir -p aar classes test-classes gen/r gen/lib/com/viewpagerindicator
res=
for f in libs/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case $f in *androidx.test*) out=test-classes ;; *) out=classes ;; esac
  unzip -qo "$d/classes.jar" -d $out
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
done
unzip -qo libs/*.apklib -d aar/vpi
cp aar/vpi/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java gen/lib/com/viewpagerindicator
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -S aar/vpi/res -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:com.viewpagerindicator -J gen/r -F resources.apk
