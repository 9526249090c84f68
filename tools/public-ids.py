#!/usr/bin/env python3
"""Reads the first commit's R pieces (src/main/r-ids) and prints the resource ids they record.

Usage: public-ids.py R_IDS_DIR [SYMBOLS_FILE [STYLE_NAMES_FILE]]
Without SYMBOLS_FILE it prints "type name id" for every (type, name) and reports clashes.
With SYMBOLS_FILE (aapt --output-text-symbols R.txt of a first pass) it prints a values file
with <public> lines for the resources that exist, so that aapt gives them the pieces' ids
(a style's field name has _ where the style's name has a dot: STYLE_NAMES_FILE lists the names).
Where pieces give one resource different ids, the id that most pieces give stands. anim and
attr stay unpinned (aapt v1 requires attr at type 0x01), styleable is no resource type.
"""
import os, re, sys
from collections import Counter, defaultdict

FIELD = re.compile(r'static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+)\s*;')
NESTED = re.compile(r'static\s+final\s+class\s+(\w+)')
TOP = re.compile(r'class\s+R\$(\w+)')
UNPINNED = {"anim", "attr", "styleable"}
ALIASES = {"Id": "id", "id_2": "id"}

def pieces(root):
    votes = defaultdict(Counter)
    for d, _, files in os.walk(root):
        for f in files:
            if not f.endswith(".java"):
                continue
            kind = None
            with open(os.path.join(d, f), encoding="utf-8") as fh:
                for line in fh:
                    line = re.sub(r'//.*', '', line)
                    m = NESTED.search(line) or TOP.search(line)
                    if m:
                        kind = ALIASES.get(m.group(1), m.group(1))
                        continue
                    m = FIELD.search(line)
                    if m and kind:
                        votes[(kind, m.group(1))][int(m.group(2), 0)] += 1
    return votes

def main():
    votes = pieces(sys.argv[1])
    ids = {key: c.most_common(1)[0][0] for key, c in votes.items()}
    if len(sys.argv) < 3:
        for key, c in sorted(votes.items()):
            if len(c) > 1:
                print("clash", key, {hex(v): n for v, n in c.items()}, file=sys.stderr)
        for (t, n), v in sorted(ids.items()):
            print(t, n, hex(v))
        return
    defined = set()
    with open(sys.argv[2]) as fh:
        for line in fh:
            parts = line.split()
            if len(parts) >= 3 and parts[0] == "int":
                defined.add((parts[1], parts[2]))
    styles = {}
    if len(sys.argv) > 3:
        with open(sys.argv[3]) as fh:
            styles = {n.replace(".", "_"): n for n in fh.read().split()}
    print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
    for (t, n), v in sorted(ids.items(), key=lambda kv: kv[1]):
        if t in UNPINNED or (t, n) not in defined:
            continue
        if t == "style":
            n = styles.get(n, n)
        print(f'    <public type="{t}" name="{n}" id="0x{v:08x}" />')
        if t == "id":
            print(f'    <item type="id" name="{n}" />')
    print('</resources>')

if __name__ == "__main__":
    main()
