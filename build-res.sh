#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks each AAR on the class path (target/classpath.txt), puts
# its classes into target/classes, and makes R for the app and every AAR with Debian's aapt, with
# the packed resources and assets in target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=() pkgs=()
mkdir -p $t/classes $t/generated-sources/r
for a in $(tr ':' '\n' < $t/classpath.txt | grep '\.aar$'); do
  d=$t/aars/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    # aapt wants ids in values files as items.
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
for d in $t/aars/*/; do unzip -qo "$d/classes.jar" -d $t/classes; done
aapt p -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
