#!/bin/sh
# Packs src/main/res with aapt at the ids R.java gives; takes the android-all jar and the androidx.test:monitor AAR.
set -e
rm -rf target/res target/monitor && mkdir -p target/monitor && cp -r src/main/res target/res
awk '/class [a-z]+ \{/ { type = $5 }
  /static int/ { split($4, f, /[=;]/); printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, f[1], f[2] }' \
  src/main/java/com/norroria/app/R.java | { echo '<resources>'; cat; echo '</resources>'; } > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
cd target/monitor && jar xf "$2" classes.jar
