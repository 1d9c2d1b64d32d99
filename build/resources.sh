#!/usr/bin/env bash
# Resources: Debian's aapt (API 29 framework) compiles src/main/res with the resources of every AAR
# merged in, writes com.quadatro.app.R, an R class for each library (its own R.txt symbols with the
# merged ids), the resource package Robolectric loads (binary mode) and test_config.properties.
# Usage: resources.sh MANIFEST RES_DIR AAR_DIR WORK_DIR GEN_DIR TEST_CLASSES_DIR
set -euo pipefail
manifest=$1 res=$2 aars=$3 work=$4 gen=$5 testclasses=$6
fw=/usr/share/android-framework-res/framework-res.apk
libs=$work/libs app=$work/app
mkdir -p "$work"

# 1. library resources, unpacked once, lowered to what aapt 1 knows
if [ ! -f "$libs/.done" ] || [ "$0" -nt "$libs/.done" ] || [ -n "$(find "$aars" -name '*.aar' -newer "$libs/.done")" ]; then
  rm -rf "$libs"; mkdir -p "$libs"
  find "$aars" -name '*.aar' | sort | while read -r aar; do
    unzip -qo "$aar" 'res/*' R.txt -d "$libs/$(basename "$aar" .aar)" 2>/dev/null || [ $? -eq 11 ]
  done
  # folders qualified above v29 need attributes the API-29 framework lacks
  find "$libs" -mindepth 3 -maxdepth 3 -type d -regex '.*/res/[^/]*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
  aapt dump resources "$fw" | grep -o 'android:attr/[A-Za-z0-9_]*' | sed 's|.*/||' | sort -u > "$work/fw-attrs.txt"
  find "$libs" -path '*/res/values*/*.xml' -exec perl -0ne 'print "$1\t$2\n" while /<macro name="([^"]+)">(.*?)<\/macro>/gs' {} + > "$work/macros.txt"
  find "$libs" -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -0pi -e '
    BEGIN { local $/ = "\n"; for my $f ("'"$work"'/macros.txt", "'"$work"'/fw-attrs.txt") {
      open(F, "<", $f) or die; while (<F>) { chomp; my ($k, $v) = split /\t/, $_, 2; $f =~ /macros/ ? ($m{$k} = $v) : ($fw{$k} = 1) } close F } }
    s/\s*<macro name="[^"]+">.*?<\/macro>//gs;                       # macros: inlined
    1 while s/\@macro\/([\w.]+)/$m{$1}/g;
    s/<id name="/<item type="id" name="/g;                            # <id> is <item type="id">
    s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
    s{(<declare-styleable\b.*?</declare-styleable>)}{ my $s = $1;
      $s =~ s/<attr\b([^>]*?)\s+format="[^"]*"([^>]*name="android:)/<attr$1$2/g;   # no format on android: attrs
      $s =~ s/(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g;
      $s =~ s/<attr name="android:(\w+)"\s*\/>/$fw{$1} ? $& : "<attr format=\"float|integer|boolean|reference\" name=\"android_$1\"\/>"/ge;  # newer than API 29
      $s }gse;
    s/"\@id\//"\@+id\//g;                                            # forward @id/ references
  '
  touch "$libs/.done"
fi

# 2. aapt 1 wants attr as the first type it lays out, but the app's attrs are 0x7f03....: the app's
#    public.xml pins attr to type 03 and its other types above it, leaving 01 and 02 empty. Each type
#    that only the libraries have gets a pin here too, to the next free type id (a first pass lists them).
rm -rf "$app" "$work/probe"; mkdir -p "$app/res" "$work/probe/res" "$work/symbols"
if [ -d "$res" ]; then cp -r "$res/." "$app/res/"; cp -r "$res/." "$work/probe/res/"; fi
find "$work/probe/res" -path '*/values*/*.xml' -exec perl -0pi -e 's/<public\b[^>]*>//g' {} +
sources=(); for r in "$libs"/*/res; do [ -d "$r" ] && sources+=(-S "$r"); done
aapt package -f --auto-add-overlay --no-version-vectors -M "$manifest" -I "$fw" -S "$work/probe/res" "${sources[@]}" \
  -J "$work/probe" --output-text-symbols "$work/probe" 2>&1 | { grep -v -e '^nothing matches overlay file' -e '^$' || true; }
[ -f "$work/probe/R.txt" ] || { echo "aapt failed" >&2; exit 1; }
mkdir -p "$app/res/values"
cat "$app"/res/values*/*.xml 2>/dev/null | perl -ne 'print "$1 $2\n" while /<public\b[^>]*\btype="(\w+)"[^>]*\bid="0x7f([0-9a-fA-F]{2})/g' | sort -u > "$work/pinned.txt" || true
awk 'FILENAME == ARGV[1] { pinned[$1] = 1; used[tolower($2)] = 1; next }
  $2 != "styleable" && !($2 in pinned) && !($2 in seen) { seen[$2] = 1; order[++n] = $2 }
  $2 != "styleable" && !($2 in pinned) && !($2 in name && name[$2] !~ /_/) { name[$2] = $3 }   # R.txt writes dots in style names as _
  END { print "<resources>"; id = 3; if ("attr" in seen) list[++m] = "attr"
    for (i = 1; i <= n; i++) if (order[i] != "attr") list[++m] = order[i]
    for (i = 1; i <= m; i++) { while (sprintf("%02x", id) in used) id++; used[sprintf("%02x", id)] = 1
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", list[i], name[list[i]], id }
    print "</resources>" }' "$work/pinned.txt" "$work/probe/R.txt" > "$app/res/values/zz_pipeline_public.xml"

# 3. the merged package and the app R
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$fw" -S "$app/res" "${sources[@]}" \
  -J "$gen" --output-text-symbols "$work/symbols" -F "$work/resources.ap_" 2>&1 | { grep -v -e '^nothing matches overlay file' -e '^$' || true; }
[ -f "$gen/com/quadatro/app/R.java" ] || { echo "aapt failed" >&2; exit 1; }

# 4. each library's R class: the symbols its R.txt names, with the merged ids (0 where left out)
for txt in "$libs"/*/R.txt; do
  [ -s "$txt" ] || continue
  aar=$(find "$aars" -name "$(basename "$(dirname "$txt")").aar" | head -1)
  pkg=$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != com.quadatro.app ] || continue
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" 'NR == FNR { k = $2 " " $3; $1 = $2 = $3 = ""; v[k] = substr($0, 4); next }
    { k = $2 " " $3; val = (k in v) ? v[k] : ($1 == "int[]" ? "{ }" : "0"); c[$2] = c[$2] "    public static final " $1 " " $3 " = " val ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"; for (t in c) print "  public static final class " t " {\n" c[t] "  }"; print "}" }' \
    "$work/symbols/R.txt" "$txt" > "$gen/${pkg//.//}/R.java"
done

# 5. where Robolectric finds them
mkdir -p "$testclasses/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.quadatro.app\n' \
  "$manifest" "$work/resources.ap_" > "$testclasses/com/android/tools/test_config.properties"
