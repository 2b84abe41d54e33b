#!/usr/bin/env bash
# build/converge.sh [--all]: development aid. Compiles; every file with an error goes onto the pom's not-built
# list; repeats until the build compiles. --all first empties the list (tries every file).
# Logs of each round: target/converge/round-N.log (errors per file are there).
set -u
top=$(git rev-parse --show-toplevel); cd "$top"
[ "${1:-}" = "--all" ] && python3 build/not_built.py remove '*'
rm -rf target/converge; mkdir -p target/converge
for i in $(seq 1 60); do
  log=target/converge/round-$i.log
  # Classes of files set aside in an earlier round must not satisfy their users.
  rm -rf target/classes/com/lanlatra target/classes/com/jalvemex target/classes/com/library target/classes/com/brinovia \
    target/classes/kotlinx/android target/classes/androidx/databinding/DataBinderMapperImpl*.class \
    target/classes/androidx/databinding/DataBindingComponent.class target/classes/com/chad/library/DataBinderMapperImpl*.class
  mvn -o -q -B compile > "$log" 2>&1 && { echo "compiles after round $i; $(python3 build/not_built.py list | wc -l) files not built"; exit 0; }
  new=$(grep -oE '^(\[ERROR\]|e:) (file://)?/[^:]+\.(java|kt)' "$log" | sed -E 's#^(\[ERROR\]|e:) (file://)?##; s#.*/(target/included-src|src/main/java)/##' | grep -v '^/' | sort -u)
  stubs=$(grep -oE '^(\[ERROR\]|e:) (file://)?/[^:]+/stubs/[^:]+' "$log" | sort -u)
  if [ -n "$stubs" ]; then echo "errors in stubs/ (fix them):"; echo "$stubs"; exit 1; fi
  if [ -z "$new" ]; then echo "no file errors; see $log"; exit 1; fi
  echo "round $i: $(echo "$new" | wc -l) files set aside"
  python3 build/not_built.py add $new >/dev/null
done
