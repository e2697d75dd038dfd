#!/usr/bin/env python3
"""The probe: compiles every main source (first commit and new, the exclude list ignored), never fails,
and prints the compile errors counted by file and by package, then their total.
Usage: python3 tools/probe.py [--files N]   (full list in target/probe.txt)"""
import os, re, subprocess, sys
from collections import Counter
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
top = int(sys.argv[sys.argv.index('--files') + 1]) if '--files' in sys.argv else 40
r = subprocess.run(['mvn', '-B', '-q', '-f', f"{BASE}/pom.xml", 'compile', '-Dprobe=all'], capture_output=True, text=True)
out = r.stdout + r.stderr
errors = set()
for m in re.finditer(r'^\[ERROR\] (/\S+?\.(?:kt|java))(?::|: )[\[(](\d+), ?(\d+)[\])] (.*)$', out, re.M):
    path = os.path.realpath(m.group(1))
    errors.add((os.path.relpath(path, BASE), int(m.group(2)), int(m.group(3)), m.group(4).strip()))
by_file = Counter(e[0] for e in errors)
by_pkg = Counter(os.path.dirname(e[0]).split('/java/', 1)[-1].replace('/', '.') for e in errors)
with open(f"{BASE}/target/probe.txt", 'w') as f:
    for e in sorted(errors): f.write(f"{e[0]}:{e[1]}:{e[2]}: {e[3]}\n")
print(f"errors by file (top {top} of {len(by_file)}):")
for p, n in by_file.most_common(top): print(f"{n:6}  {p}")
print("errors by package:")
for p, n in by_pkg.most_common(): print(f"{n:6}  {p}")
if not errors and r.returncode:
    print(out[-3000:])
print(f"total: {len(errors)} errors in {len(by_file)} files (kotlinc stops before javac: Java files show only once Kotlin compiles)")
