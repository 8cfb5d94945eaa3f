#!/bin/sh
# Run by Maven at generate-sources: unpacks the AARs that it copied to target/aars, puts their
# classes on the class path (target/classes) and makes R.java and target/resources.ap_ with aapt.
set -e
rm -rf target/aar target/r && mkdir -p target/aar target/r target/classes
res="" pkgs="com.aspsine.swipetoloadlayout"
for aar in target/aars/*.aar; do
  d=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    # aapt v1 does not read <id name="x"/>.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
  fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -m -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r --extra-packages "$pkgs" -F target/resources.ap_
