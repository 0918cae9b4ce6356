"""Writes the R class of each library package from the library's own R.txt, with the ids that aapt
gave the whole app (names a library lists but the build doesn't have are left out).
Usage: library_r.py <app R.txt> <app package> <output dir> <unzipped AAR dir>..."""
import os
import re
import sys

app_txt, app_package, out = sys.argv[1:4]
ids = {}
for line in open(app_txt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    ids[(typ, name)] = (kind, value)

names_by_package = {}
for aar in sys.argv[4:]:
    r_txt = os.path.join(aar, 'R.txt')
    package = re.search(r'package="([^"]+)"', open(os.path.join(aar, 'AndroidManifest.xml')).read())
    if package is None or package.group(1) == app_package or not os.path.exists(r_txt):
        continue
    names = names_by_package.setdefault(package.group(1), set())
    for line in open(r_txt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in ids:
            names.add((parts[1], parts[2]))

for package, names in names_by_package.items():
    if not names:
        continue
    lines = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted({t for t, _ in names}):
        lines.append('  public static final class %s {' % typ)
        for t, name in sorted(names):
            if t == typ:
                kind, value = ids[(t, name)]
                java_kind = 'int[]' if kind == 'int[]' else 'int'
                lines.append('    public static final %s %s = %s;' % (java_kind, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')
