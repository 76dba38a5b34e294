#!/usr/bin/env bash
# AndroidX AARs, which Maven can't resolve, onto the class path; aapt compiles res/ with theirs.
set -e
c=1.7.6 l=2.8.7 u=compose.ui:ui f=compose.foundation:foundation a=compose.animation:animation r=compose.runtime:runtime
mkdir -p target/aar && cd target
fetch() { [ -s "aar/$2" ] || curl -sSfo "aar/$2" "https://repo.maven.apache.org/maven2/$1/$2"; }
for lib in activity:activity:1.9.3 activity:activity-compose:1.9.3 arch.core:core-runtime:2.2.0 $a-android:$c $a-core-android:$c \
  $f-android:$c $f-layout-android:$c compose.material:material-ripple-android:$c compose.material3:material3-android:1.3.1 \
  $r-android:$c $r-saveable-android:$c $u-android:$c $u-geometry-android:$c $u-graphics-android:$c $u-text-android:$c \
  $u-unit-android:$c $u-util-android:$c $u-test-android:$c $u-test-junit4-android:$c core:core:1.13.1 core:core-ktx:1.13.1 \
  customview:customview-poolingcontainer:1.0.0 emoji2:emoji2:1.3.0 lifecycle:lifecycle-runtime-android:$l \
  lifecycle:lifecycle-runtime-compose-android:$l lifecycle:lifecycle-viewmodel-android:$l lifecycle:lifecycle-viewmodel-savedstate:$l \
  savedstate:savedstate:1.2.1 tracing:tracing:1.1.0 test:core:1.7.0 test:monitor:1.8.0 test.ext:junit:1.3.0 \
  test.espresso:espresso-core:3.7.0 test.espresso:espresso-idling-resource:3.7.0; do
  IFS=: read -r group name version <<< "$lib"
  fetch "androidx/${group//.//}/$name/$version" "$name-$version.aar"
done
fetch "org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/$1" "kotlin-compose-compiler-plugin-embeddable-$1.jar"
rm -rf aars gen && mkdir -p aars gen classes
for aar in aar/*.aar; do
  d=aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
done
sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|; /<attr name="android:lStar"\/>/d' $(find aars -path '*/res/values*' -name '*.xml')
packages= res=
for d in aars/*; do
  [ ! -s "$d/R.txt" ] || packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  [ ! -d "$d/res" ] || res="$res -S $d/res"
done
aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages "${packages#:}" -F resources.ap_
rm gen/com/valroria/commandcenter/R.java
javac -nowarn -d classes $(find gen -name R.java)
