#!/usr/bin/env python3
"""generate-sources step: links the main sources that the build compiles into target/main-src.
Usage: sources.py BASEDIR [all]
Every file under src/main/java and stubs/android is linked, except the paths that build-excludes.txt
names (one path a line, relative to BASEDIR; '#' starts a comment). With 'all' (the probe) nothing is left out; with the path of another list, that list is used instead."""
import os, shutil, sys
BASE = os.path.abspath(sys.argv[1]); ALL = len(sys.argv) > 2 and sys.argv[2] == 'all'
LIST = sys.argv[2] if len(sys.argv) > 2 and os.path.isfile(sys.argv[2]) else f"{BASE}/build-excludes.txt"
OUT = f"{BASE}/target/main-src"
excluded = set()
if not ALL:
    for line in open(LIST, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line: excluded.add(line)
shutil.rmtree(OUT, ignore_errors=True)
count = 0
for root in ('src/main/java', 'stubs/android'):
    for d, _, files in os.walk(f"{BASE}/{root}"):
        for f in files:
            rel = os.path.relpath(f"{d}/{f}", BASE)
            if rel in excluded or not f.endswith(('.kt', '.java')): continue
            dst = f"{OUT}/{os.path.relpath(f'{d}/{f}', f'{BASE}/{root}')}"
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(f"{d}/{f}", dst); count += 1
missing = [e for e in excluded if not os.path.exists(f"{BASE}/{e}")]
if missing: sys.exit('build-excludes.txt names missing files:\n' + '\n'.join(sorted(missing)))
print(f"sources: {count} files compiled{' (probe: exclude list ignored)' if ALL else f', {len(excluded)} excluded'}")
