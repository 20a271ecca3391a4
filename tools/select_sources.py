#!/usr/bin/env python3
"""Copies the app's sources into the folder the compilers read, less the files named in the excluded list.
usage: select_sources.py SRC_DIR EXCLUDED_LIST OUT_DIR
The list holds one file a line: its path under SRC_DIR, then the reason; '#' starts a comment line.
Copies keep their times, so an unchanged file is not copied again; files that left the selection are removed."""
import os, shutil, sys
src, listing, out = sys.argv[1:4]
excluded = set()
for line in open(listing, encoding='utf-8'):
    line = line.strip()
    if line and not line.startswith('#'):
        excluded.add(line.split()[0])
missing = sorted(p for p in excluded if not os.path.isfile(os.path.join(src, p)))
if missing:
    sys.exit('excluded-sources.txt names files that do not exist: ' + ', '.join(missing))
wanted = set()
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel not in excluded and f.endswith(('.java', '.kt')):
            wanted.add(rel)
for rel in wanted:
    s, d = os.path.join(src, rel), os.path.join(out, rel)
    if os.path.exists(d) and os.stat(d).st_mtime == os.stat(s).st_mtime and os.stat(d).st_size == os.stat(s).st_size:
        continue
    os.makedirs(os.path.dirname(d), exist_ok=True)
    shutil.copy2(s, d)
for root, _, files in os.walk(out):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), out)
        if rel not in wanted:
            os.remove(os.path.join(root, f))
print(f'select_sources: {len(wanted)} files compiled, {len(excluded)} left out (excluded-sources.txt)')
