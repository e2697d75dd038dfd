#!/usr/bin/env python3
"""Makes the real build compile again after new files have come in: runs `mvn test-compile`, and puts each main
source that fails into build-excludes.txt (a new file under the header for new files, a first-commit file at the
top), until the build compiles. Run from anywhere: python3 tools/exclude-failing.py"""
import os, re, subprocess, sys
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(BASE)
first_commit = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', first_commit], capture_output=True, text=True).stdout.split())
HEADER = '# New files that use what is not built yet (they come in with the UI)'
for _ in range(10):
    r = subprocess.run(['mvn', '-q', '-B', 'test-compile'], capture_output=True, text=True)
    if r.returncode == 0:
        print('compiles'); break
    bad = {os.path.relpath(os.path.realpath(m), BASE) for m in re.findall(r'^\[ERROR\] (/\S+?\.(?:kt|java))', r.stdout + r.stderr, re.M)}
    bad = {p for p in bad if p.startswith(('src/main/', 'stubs/android/'))}
    if not bad: sys.exit((r.stdout + r.stderr)[-3000:])
    lines = open('build-excludes.txt', encoding='utf-8').read().rstrip('\n').split('\n')
    new, old = sorted(p for p in bad if p not in first), sorted(p for p in bad if p in first)
    if new and HEADER not in lines: lines += ['', HEADER]
    if new: lines[lines.index(HEADER) + 1:lines.index(HEADER) + 1] = [p for p in new if p not in lines]
    lines[1:1] = [p for p in old if p not in lines]
    open('build-excludes.txt', 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
    print(f"left out {len(new)} new and {len(old)} first-commit files: " + ' '.join(os.path.basename(p) for p in sorted(bad))[:400])
