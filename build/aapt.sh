#!/usr/bin/env bash
# Makes R and target/resources.ap_ with Debian's aapt 1 (called by the pom in generate-sources):
# unpacks the AARs Maven copied to target/aar, puts their classes on the class path, patches their
# resources where aapt 1 can't read them, and links the app's resources over theirs.
set -e
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
for f in $T/aar/*.aar; do d=$T/aar-x/$(basename $f .aar); mkdir -p $d; unzip -qo $f -d $d; done
for d in $T/aar-x/*; do
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $T/classes -x 'META-INF/*.SF' 'META-INF/*.RSA'; fi
  done
done
find $T/aar-x -path '*/res/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find $T/aar-x -path '*/res/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
S=''; P=''
for d in $T/aar-x/*; do
  if [ -d $d/res ]; then S="$S -S $d/res"; fi
  if [ -s $d/R.txt ]; then P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)"; fi
done
A=''
if [ -d src/main/assets ]; then A='-A src/main/assets'; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:} -S src/main/res $S $A
