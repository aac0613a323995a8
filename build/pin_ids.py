#!/usr/bin/env python3
"""Writes target/pins/values/public.xml so that aapt gives every resource under
src/main/res the id that the given R.java holds for it."""
import os, re, glob
from xml.etree import ElementTree as ET

R = "src/main/java/com/jalrorex/app/R.java"
RES = "src/main/res"
OUT = "target/pins/values"

ids, kind = {}, None
for line in open(R, encoding="utf-8"):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r"\s*public static final int (\w+) = (0x7f[0-9a-fA-F]{6});", line)
    if m and kind != "styleable":
        ids[(kind, m.group(1))] = m.group(2)

defined, layout_ids = set(), set()
for path in glob.glob(os.path.join(RES, "*", "*")):
    folder = os.path.basename(os.path.dirname(path)).split("-")[0]
    name = os.path.basename(path).split(".")[0]
    if folder != "values":
        defined.add((folder, name))
    if path.endswith(".xml"):
        text = open(path, encoding="utf-8").read()
        layout_ids.update(re.findall(r'@\+id/(\w+)', text))
        if folder == "values":
            for el in ET.fromstring(text):
                t = el.tag
                if t in ("string-array", "integer-array"):
                    t = "array"
                elif t == "item":
                    t = el.get("type")
                elif t == "declare-styleable":
                    for a in el.iter("attr"):
                        defined.add(("attr", a.get("name")))
                    continue
                if t:
                    defined.add((t, el.get("name")))
defined.update(("id", i) for i in layout_ids)

os.makedirs(OUT, exist_ok=True)
with open(os.path.join(OUT, "public.xml"), "w", encoding="utf-8") as f:
    f.write("<resources>\n")
    for (t, n) in sorted(defined):
        if (t, n.replace(".", "_")) in ids:
            if t == "id" and n in layout_ids:
                f.write('  <item type="id" name="%s"/>\n' % n)
            f.write('  <public type="%s" name="%s" id="%s"/>\n' % (t, n, ids[(t, n.replace(".", "_"))]))
    f.write("</resources>\n")
