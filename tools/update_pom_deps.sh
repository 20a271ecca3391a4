#!/bin/bash
# regenerate deps/closure.txt from deps/roots.txt and put its <dependency> lines into pom.xml between the
# BEGIN/END generated markers (needs the registry for new POMs)
set -e; cd "$(dirname "$0")/.."; mkdir -p target
python3 tools/aar_closure.py $(grep -v '^#' deps/roots.txt) > deps/closure.txt
python3 tools/gen_deps.py < deps/closure.txt > target/deps.xml
python3 - <<'PY'
import re
pom = open('pom.xml').read(); deps = open('target/deps.xml').read()
pom = re.sub(r'(<!-- BEGIN generated.*?-->\n).*?(    <!-- END generated -->)', lambda m: m.group(1) + deps + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
PY
echo "pom.xml: $(grep -c '<dependency>' pom.xml) dependencies ($(grep -c ':aar$' deps/closure.txt) AARs)"
