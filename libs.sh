#!/usr/bin/env bash
# Run by the build, as Maven puts no AAR on a class path: fetches each library below alone, unpacks its
# classes into target/classes (or test-classes), and makes the R classes and resource apk with aapt.
set -e
cd "$(dirname "$0")/target"
[ -f app.apk ] && exit 0
dir=classes
while read -r g v t names; do
    [ $g = test: ] && dir=test-classes && continue
    for n in $names; do
        items+="<artifactItem><groupId>$g</groupId><artifactId>$n</artifactId><version>$v</version><type>$t</type><outputDirectory>$dir</outputDirectory></artifactItem>"
    done
done <<'LIST'
androidx.compose.runtime 1.7.5 aar runtime-android runtime-saveable-android
androidx.compose.ui 1.7.5 aar ui-android ui-geometry-android ui-graphics-android ui-text-android ui-unit-android ui-util-android
androidx.compose.foundation 1.7.5 aar foundation-android foundation-layout-android
androidx.compose.animation 1.7.5 aar animation-android animation-core-android
androidx.compose.material 1.7.5 aar material-ripple-android
androidx.compose.material 1.7.8 aar material-icons-core-android material-icons-extended-android
androidx.compose.material3 1.3.1 aar material3-android
androidx.activity 1.9.3 aar activity activity-compose
androidx.core 1.13.1 aar core
androidx.savedstate 1.2.1 aar savedstate
androidx.lifecycle 2.8.7 aar lifecycle-runtime-android lifecycle-runtime-compose-android lifecycle-viewmodel-android lifecycle-viewmodel-savedstate
androidx.lifecycle 2.8.7 jar lifecycle-common-jvm
androidx.arch.core 2.2.0 aar core-runtime
androidx.arch.core 2.2.0 jar core-common
androidx.collection 1.4.5 jar collection-jvm
androidx.emoji2 1.3.0 aar emoji2
androidx.customview 1.0.0 aar customview-poolingcontainer
test:
androidx.test 1.8.0 aar monitor
androidx.compose.ui 1.7.6 aar ui-test-android ui-test-junit4-android
androidx.test 1.7.0 aar core
androidx.test.ext 1.3.0 aar junit
androidx.test.espresso 3.7.0 aar espresso-core espresso-idling-resource
androidx.tracing 1.2.0 aar tracing
androidx.core 1.13.1 aar core-ktx
org.hamcrest 1.3 jar hamcrest-library
org.jetbrains.kotlinx 1.11.0 jar kotlinx-coroutines-test-jvm
LIST
mkdir -p lib aar gen
echo "<project><modelVersion>4.0.0</modelVersion><groupId>libs</groupId><artifactId>libs</artifactId><version>1</version><build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version><configuration><artifactItems>$items</artifactItems></configuration></plugin></plugins></build></project>" > lib/pom.xml
mvn -q -f lib/pom.xml dependency:copy
for f in lib/*/*.*; do
    d=${f%/*} d=${d#lib/} a=aar/${f##*/}
    [[ $f == *.jar ]] && unzip -qo $f -d $d && continue
    unzip -qo $f -d $a
    [ -f $a/classes.jar ] && unzip -qo $a/classes.jar -d $d
    if [ -d $a/res ]; then
        # aapt reads no aapt2 <id/> and no android:lStar, which framework-res.apk lacks.
        find $a/res -path '*/values*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' {} +
        res+=" -S $a/res" pkgs+=:$(grep -o 'package="[^"]*' $a/AndroidManifest.xml | cut -d'"' -f2)
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J gen -F app.apk.tmp
javac -nowarn -d classes $(find gen -name R.java ! -path 'gen/app/*')
mv app.apk.tmp app.apk
