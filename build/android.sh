#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts their
# classes on the class path and builds the resources with Debian's aapt into target/app.ap_.
set -e
t=target
rm -rf $t/aar $t/clash $t/generated-sources/r
mkdir -p $t/aar $t/clash $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for aar in $t/aars/*.aar $t/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    out=$t/classes
    case $aar in $t/test-aars/*) out=$t/test-classes ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$out"
    done
    if [ -d "$d/res" ] && [ $out = $t/classes ]; then
        # The values files were written for aapt2; aapt (v1) reads them after these rewrites.
        find "$d/res" -path '*/values*/*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|g' \
            -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
# These two classes share their names with packages of the project's sources: javac would refuse
# those packages, so they join the tests' class path from their own folder.
mv $t/classes/com/applovin/exoplayer2/d.class $t/classes/com/applovin/exoplayer2/h.class $t/clash/
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/app.ap_
# The app's own R is the committed one.
rm $t/generated-sources/r/com/sellavex/cakhiatv/R.java
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/app.ap_" \
    > $t/test-classes/com/android/tools/test_config.properties
