#!/usr/bin/env bash
# The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# the AARs' classes onto the class path, Debian's aapt compiling the app's resources with the
# AARs' into a resource apk, the R classes of the app and of each library, and the config file
# through which Robolectric finds the manifest and the resource apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/lib-res $T/generated-sources/r $T/r-txt $T/resources.ap_
mkdir -p $T/aar-x $T/lib-res $T/generated-sources/r $T/r-txt $T/classes $T/test-classes

# AAR classes: main ones into target/classes, test-only ones into target/test-classes.
for f in $T/aar-test/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p $T/aar-x/$n && unzip -qo "$f" -d $T/aar-x/$n
  out=$T/test-classes
  [ -f $T/aar/$n.aar ] && out=$T/classes
  for j in $T/aar-x/$n/classes.jar $T/aar-x/$n/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
done

# aapt1 refuses a few things that aapt2 accepts in the AARs' resources; rewrite them.
for d in $T/aar-x/*/res; do
  n=$(basename "$(dirname "$d")")
  [ -f $T/aar/$n.aar ] || continue
  cp -r "$d" $T/lib-res/$n
  find $T/lib-res/$n -name '*.xml' -path '*/values*' -exec perl -0pi -e '
    s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
    s#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="$1"/>#g;
    s#(<attr name="android:[^"]+")\s+format="[^"]*"#$1#g;
    s#<attr\s+format="[^"]*"\s+(name="android:[^"]+")#<attr $1#g;
    s#<dimen name="([^"]+)">([^<]*%)</dimen>#<item type="dimen" name="$1">$2</item>#g;
  ' {} +
done

# Every @+id name in one values file, so that an @id reference may come before its declaration.
mkdir -p $T/lib-res/ids/values
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $T/lib-res --include='*.xml' | sort -u |
    sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > $T/lib-res/ids/values/ids.xml

# Debian's framework-res.apk is API 29: a small "android" package declares the newer public
# resources that the AARs use (android:attr/lStar, the system_* colours) at their real ids.
J=${1:-$HOME/.m2/repository}/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
X=$T/android-extra && rm -rf $X && mkdir -p $X/res/values
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $X/AndroidManifest.xml
{ javap -cp "$J" -constants 'android.R$attr' | grep -E ' lStar = ' | sed -E 's#.* (\w+) = ([0-9]+);#attr \1 \2#'
  javap -cp "$J" -constants 'android.R$color' | grep -E ' system_(accent|neutral)[123]_[0-9]+ = ' |
    sed -E 's#.* (\w+) = ([0-9]+);#color \1 \2#'; } > $X/list
awk 'BEGIN { print "<resources>" } END { print "</resources>" }
  $1 == "attr" { print "  <attr name=\"" $2 "\" format=\"float\"/>" }
  $1 == "color" { print "  <color name=\"" $2 "\">#ff808080</color>" }' $X/list > $X/res/values/values.xml
awk 'BEGIN { print "<resources>" } END { print "</resources>" }
  { printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, $3 }' $X/list > $X/res/values/public.xml
aapt package -f -x -M $X/AndroidManifest.xml -S $X/res -I $FRAMEWORK -F $X.apk 2>&1 | grep -v "^ResourceType W" || true

# The resource apk: the app's res first, then the AARs' (with aapt1 the first -S wins, so a
# library comes before the ones it builds on).
order="material appcompat-1 appcompat-resources play-services lottie circularSeekBar constraintlayout fragment"
S="-S src/main/res"
for p in $order; do for d in $T/lib-res/$p*; do S="$S -S $d"; done; done
for d in $T/lib-res/*; do case " $S " in *" -S $d "*) ;; *) S="$S -S $d";; esac; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I $X.apk -I $FRAMEWORK $S -F $T/resources.ap_ \
  -J $T/generated-sources/r --output-text-symbols $T/r-txt 2>&1 | grep -v '^ResourceType W' || true
[ -f $T/resources.ap_ ] && [ -f $T/r-txt/R.txt ]
python3 build/library_r.py $T/r-txt/R.txt com.example.myspeakercleaner $T/generated-sources/r \
  $(for f in $T/aar/*.aar; do echo $T/aar-x/$(basename "$f" .aar); done)

# Robolectric finds the manifest and the resource apk through this class-path file.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.example.myspeakercleaner
PROPS
