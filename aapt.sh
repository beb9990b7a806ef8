#!/bin/sh
# Usage: sh aapt.sh AAR...  Run from the project root by maven-antrun-plugin (phase
# generate-sources) with every AAR dependency, all scopes. Needs Debian's aapt and
# android-framework-res, and the JDK's jar and javac on PATH.
set -e
cd target
rm -rf aar generated-sources/r
mkdir -p classes generated-sources/r test-classes/com/android/tools
S= P= A=
for a in "$@"; do
  d=aar/$(basename $a .aar)
  mkdir -p $d
  (cd $d && jar xf $a classes.jar res AndroidManifest.xml)
  # AAR code goes straight into target/classes: on the kotlinc/javac class path and on
  # the test class path. Keep META-INF: kotlinc needs the *.kotlin_module files.
  [ -f $d/classes.jar ] && (cd classes && jar xf ../$d/classes.jar)
  if [ -d $d/res ]; then
    # Debian's aapt (v1) rejects aapt2's <id name="x"/> form.
    find $d/res -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    S="$S -S $d/res"
  fi
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
[ -d ../src/main/assets ] && A="-A ../src/main/assets"
# "Merged" manifest = source manifest + the uses-sdk AGP would inject from build.gradle
# (Robolectric takes targetSdkVersion from this text manifest, not from the apk).
sed 's#<application#<uses-sdk android:minSdkVersion="21" android:targetSdkVersion="35" />\n    <application#' \
  ../src/main/AndroidManifest.xml > AndroidManifest.xml
# R.java for the app and, with the same ids, for every library package (androidx.fragment.R,
# androidx.lifecycle.runtime.R, ...); resources.ap_ = resources.arsc + binary manifest +
# compiled XML (+ assets): what Robolectric's binary resource mode loads.
aapt package -f -m --auto-add-overlay \
  -M AndroidManifest.xml -S ../src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r --extra-packages "${P#:}" -F resources.ap_
javac --release 17 -d classes $(find generated-sources/r -name R.java)
printf 'android_resource_apk=%s/resources.ap_\nandroid_merged_manifest=%s/AndroidManifest.xml\n' \
  "$PWD" "$PWD" > test-classes/com/android/tools/test_config.properties
