#!/usr/bin/env bash
# The build's resource step (pom.xml). AndroidX AARs can't be resolved transitively by Maven: they
# are fetched one by one from Maven Central and unpacked onto the class path. Debian's aapt compiles
# res/ with theirs, and javac their R classes. The app's R stays R.java, pinned by public.xml.
set -e
c=1.7.6 l=2.8.7 u=androidx.compose.ui f=androidx.compose.foundation a=androidx.compose.animation
mkdir -p target/aar && cd target
fetch() { [ -s "aar/$2" ] || curl -sSfo "aar/$2" "https://repo.maven.apache.org/maven2/$1/$2"; }
for lib in androidx.activity:activity:1.9.3 androidx.activity:activity-compose:1.9.3 androidx.arch.core:core-runtime:2.2.0 \
  $a:animation-android:$c $a:animation-core-android:$c $f:foundation-android:$c $f:foundation-layout-android:$c \
  androidx.compose.material:material-ripple-android:$c androidx.compose.material3:material3-android:1.3.1 \
  androidx.compose.runtime:runtime-android:$c androidx.compose.runtime:runtime-saveable-android:$c $u:ui-android:$c \
  $u:ui-geometry-android:$c $u:ui-graphics-android:$c $u:ui-text-android:$c $u:ui-unit-android:$c $u:ui-util-android:$c \
  $u:ui-test-android:$c $u:ui-test-junit4-android:$c androidx.core:core:1.13.1 androidx.core:core-ktx:1.13.1 \
  androidx.customview:customview-poolingcontainer:1.0.0 androidx.emoji2:emoji2:1.3.0 \
  androidx.lifecycle:lifecycle-runtime-android:$l androidx.lifecycle:lifecycle-runtime-compose-android:$l \
  androidx.lifecycle:lifecycle-viewmodel-android:$l androidx.lifecycle:lifecycle-viewmodel-savedstate:$l \
  androidx.savedstate:savedstate:1.2.1 androidx.tracing:tracing:1.1.0 androidx.test:core:1.7.0 androidx.test:monitor:1.8.0 \
  androidx.test.ext:junit:1.3.0 androidx.test.espresso:espresso-core:3.7.0 androidx.test.espresso:espresso-idling-resource:3.7.0; do
  IFS=: read -r group name version <<< "$lib"
  fetch "${group//.//}/$name/$version" "$name-$version.aar"
done
fetch "org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/$1" "kotlin-compose-compiler-plugin-embeddable-$1.jar"
rm -rf aars gen && mkdir -p aars gen classes
for aar in aar/*.aar; do
  d=aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
done
# Two forms of newer libraries that aapt v1 can't read.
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
