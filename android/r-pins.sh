#!/usr/bin/env bash
# r-pins.sh <src dir> <out res dir> <used dirs...>: hand-written R pieces (top-level R$<type>.java, or R.java with
# nested classes) -> values/public.xml (+ ids.xml: aapt1 needs ids declared in values) so aapt assigns exactly those
# values; only the names that the code or the resources under <used dirs> name are pinned
set -euo pipefail; SRC=$1; RES=$2; shift 2; rm -rf "$RES"; mkdir -p "$RES/values"
USED=$(grep -rhoE '\bR[.$][a-z]+\.[A-Za-z0-9_]+|@\+?[a-z]+/[A-Za-z0-9_]+' "$@" 2>/dev/null | sed -E 's#^R[.$]##; s#^@\+?##; s#[./]# #' | sort -u || true)
find "$SRC" \( -name 'R$*.java' -o -name R.java \) -print0 | xargs -0 -r awk '
  FNR == 1 { t = ""; if (match(FILENAME, /R\$[A-Za-z_]+\.java$/)) t = substr(FILENAME, RSTART + 2, RLENGTH - 7) }
  / class [A-Za-z_]+ *\{/ { match($0, /class [A-Za-z_]+/); c = substr($0, RSTART + 6, RLENGTH - 6); if (c != "R") t = c }
  t != "" && /static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/ {
    match($0, /int [A-Za-z0-9_]+/); n = substr($0, RSTART + 4, RLENGTH - 4)
    match($0, /= *(0x[0-9a-fA-F]+|[0-9]+)/); v = substr($0, RSTART, RLENGTH); sub(/= */, "", v)
    print t, n, (v ~ /^0x/ ? tolower(v) : sprintf("0x%08x", v + 0)) }' | sort -u |
  awk 'NR == FNR { used[$1 " " $2] = 1; next } ($1 " " $2) in used' <(echo "$USED") - > "$RES.txt"
dups=$(awk '{print $1, $2}' "$RES.txt" | uniq -d); [ -z "$dups" ] || { echo "conflicting R values: $dups" >&2; exit 1; }
# hand-written pieces of different packages sometimes give one value to two names: the first name keeps it
awk 'seen[$1 " " $3]++ { print "r-pins: " $2 " shares " $3 " with an earlier " $1 ", not pinned" > "/dev/stderr"; next } 1' "$RES.txt" > "$RES.tmp" && mv "$RES.tmp" "$RES.txt"
awk 'BEGIN { print "<resources>" } { printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $2, $3 } END { print "</resources>" }' "$RES.txt" > "$RES/values/public.xml"
awk 'BEGIN { print "<resources>" } $1 == "id" { printf "  <item type=\"id\" name=\"%s\"/>\n", $2 } END { print "</resources>" }' "$RES.txt" > "$RES/values/ids.xml"
echo "r-pins: $(wc -l < "$RES.txt") pinned"
