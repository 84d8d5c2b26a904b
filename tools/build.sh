#!/usr/bin/env bash
# The project's build: tools/build.sh [maven goals...] (default: test).
#  1. fetches the Android libraries (tools/aars.xml) and puts their classes.jar files on the class path;
#  2. makes R for com.zenrizo and every other package whose R the code uses, and the resources apk, with
#     Debian's aapt, linking the libraries' res/ (and writes Robolectric's test_config.properties);
#  3. copies src/main/java less the files of tools/not-built.txt and runs Maven on it.
# Everything it makes lies in target/android.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/jar" "$T/res" "$T/gen" "$T/src" "$T/config" "$T/assets"
mkdir -p "$T/aar" "$T/jar/main" "$T/jar/test" "$T/res" "$T/gen" "$T/config/com/android/tools" "$T/assets"

# 1. the libraries
mvn -q -B -f tools/aars.xml dependency:copy-dependencies -Dmdep.prependGroupId=true -DoutputDirectory="$PWD/$T/aar"
testing=$(sed -n '/<!-- for the tests -->/,$p' tools/aars.xml | grep -oE '<groupId>[^<]+</groupId><artifactId>[^<]+' | sed -E 's#<groupId>([^<]+)</groupId><artifactId>#\1.#')
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  kind=main
  for t in $testing; do [[ $name == "$t"-* ]] && kind=test; done
  dir="$T/res/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" classes.jar 'libs/*.jar' res/'*' 'assets/*' AndroidManifest.xml R.txt -d "$dir" 2>/dev/null || true
  [[ -d $dir/assets ]] && cp -r "$dir/assets/." "$T/assets/"
  [[ -f $dir/classes.jar ]] && (cd "$T/jar/$kind" && unzip -qo "../../res/$name/classes.jar")
  for lib in "$dir"/libs/*.jar; do [[ -f $lib ]] && (cd "$T/jar/$kind" && unzip -qo "$OLDPWD/$lib"); done
  # aapt v1 knows no <id> tag (aapt2's form): it takes <item type="id">
  [[ -d $dir/res ]] && grep -rlZ '<id ' "$dir/res" | xargs -r -0 sed -i -E 's#<id ([^>]*)/>#<item type="id" \1/>#g' || true
  if [[ -s $dir/R.txt ]]; then
    packages+=("$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
find "$T"/jar/*/META-INF -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
(cd "$T/jar/main" && jar cf ../../aars.jar .)
(cd "$T/jar/test" && jar cf ../../aars-test.jar .)

# 2. the resources: every R package that the code imports or uses from its own package
packages+=($(python3 - <<'EOF'
import os, re
found = set()
for root, _, files in os.walk('src/main/java'):
    for f in files:
        if not f.endswith(('.kt', '.java')):
            continue
        text = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
        found.update(re.findall(r'^import ([\w.]+)\.R(?:\.\w+)*(?:\s+as\s+\w+)?;?\s*$', text, re.M))
        if re.search(r'(?<![\w.])R\.(?:id|layout|string|drawable|color|dimen|style|attr|styleable|menu|anim|array|plurals|integer|bool|font|raw|xml|animator|mipmap|interpolator|transition)\b', text) \
                and not re.search(r'^import [\w.]+\.R\b', text, re.M):
            m = re.search(r'^package ([\w.]+)', text, re.M)
            if m:
                found.add(m.group(1))
found.discard('com.zenrizo')
print(' '.join(sorted(found)))
EOF
))
overlays=()
for dir in "$T"/res/*/res; do overlays+=(-S "$dir"); done
[[ -d src/main/assets ]] && cp -r src/main/assets/. "$T/assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${overlays[@]}" -A "$T/assets" \
  -I "$FRAMEWORK" -J "$T/gen" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$T/config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zenrizo
EOF

# 3. the sources that build, and Maven
cp -r src/main/java "$T/src"
{ grep -vE '^\s*(#|$)' tools/not-built.txt || true; } | (cd "$T/src" && xargs -r -d '\n' rm -f --)
mvn -B "${@:-test}"
