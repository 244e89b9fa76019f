#!/usr/bin/env python3
"""Makes the AARs' aapt2-era resources readable by Debian's aapt (API 29).

usage: resfilter.py FRAMEWORK_DUMP OUT_DIR AAR_DIR...
FRAMEWORK_DUMP is `aapt dump resources framework-res.apk`; each AAR_DIR holds an unzipped AAR.
Each AAR's res/ is written filtered to OUT_DIR/<aar name>/, and OUT_DIR/_compat/ declares the
android attributes that API 29 lacks (renamed android_X). The rules are those of ../shared/BUILD.md Q3.
"""
import os
import re
import shutil
import sys
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
AAPT = 'http://schemas.android.com/aapt'
A = '{%s}' % ANDROID


def public_names(dump):
    names = {}
    for line in open(dump, encoding='utf-8', errors='replace'):
        m = re.search(r'spec resource 0x\w+ android:(\w+)/(\S+): flags=0x40000000', line)
        if m:
            names.setdefault(m.group(1), set()).add(m.group(2))
    return names


def parse(path):
    """Returns the tree, its namespace prefixes registered so that they are written back unchanged."""
    events, seen = ET.iterparse(path, events=['start-ns']), set()
    for _, (prefix, uri) in events:
        if prefix not in seen and not re.fullmatch(r'ns\d+', prefix):
            ET.register_namespace(prefix, uri)
        seen.add(prefix)
    return ET.ElementTree(events.root)


def write(tree, path):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    tree.write(path, encoding='utf-8', xml_declaration=True)


class Filter:
    def __init__(self, fw):
        self.fw = fw
        self.macros = {}
        self.compat_attrs = set()

    def known(self, kind, name):
        return name in self.fw.get(kind, set())

    def fix_value(self, text):
        """Inlines macros and replaces colours that API 29 lacks (rules 2 and 8)."""
        if not text or '@' not in text and '?' not in text:
            return text
        m = re.fullmatch(r'\s*@macro/(\S+)\s*', text)
        if m:
            return self.fix_value(self.macros[m.group(1)])
        m = re.fullmatch(r'\s*@\*?android:color/(\w+)\s*', text)
        if m and not self.known('color', m.group(1)):
            return '#ff808080'
        m = re.fullmatch(r'\s*\?\*?android:(?:attr/)?(\w+)\s*', text)
        if m and not self.known('attr', m.group(1)):
            return None
        return text

    def collect_macros(self, res_dir):
        for vdir in sorted(os.listdir(res_dir)):
            if not vdir.startswith('values'):
                continue
            for f in sorted(os.listdir(os.path.join(res_dir, vdir))):
                if not f.endswith('.xml'):
                    continue
                root = ET.parse(os.path.join(res_dir, vdir, f)).getroot()
                for e in root.iter('macro'):
                    self.macros[e.get('name')] = (e.text or '').strip()

    def values(self, src, dst):
        tree = parse(src)
        root = tree.getroot()
        for parent in list(root.iter()):
            for e in list(parent):
                if e.tag == 'macro':
                    parent.remove(e)
                    continue
                if e.tag == 'id':  # rule 1
                    e.tag = 'item'
                    e.set('type', 'id')
                if e.tag == 'dimen' and (e.text or '').strip().endswith('%'):  # rule 5
                    e.tag = 'item'
                    e.set('type', 'dimen')
                    e.set('format', 'fraction')
                if parent.tag == 'style' and e.tag == 'item':  # rule 8
                    name = e.get('name', '')
                    if name.startswith('android:') and not self.known('attr', name[8:]):
                        parent.remove(e)
                        continue
                if e.text:
                    fixed = self.fix_value(e.text)
                    if fixed is None:
                        parent.remove(e)
                        continue
                    e.text = fixed
            if parent.tag == 'declare-styleable':  # rules 3 and 4
                seen = set()
                for e in list(parent):
                    name = e.get('name', '')
                    if e.tag != 'attr':
                        continue
                    if name in seen:
                        parent.remove(e)
                        continue
                    seen.add(name)
                    if name.startswith('android:'):
                        e.attrib.pop('format', None)
                        if not self.known('attr', name[8:]):
                            e.set('name', 'android_' + name[8:])
                            self.compat_attrs.add('android_' + name[8:])
                            for c in list(e):
                                e.remove(c)
        write(tree, dst)

    def xml(self, src, dst, type_dir, out_dir):
        tree = parse(src)
        root = tree.getroot()
        base = os.path.splitext(os.path.basename(src))[0]
        count = [0]

        def walk(e):
            for key in list(e.attrib):
                v = e.attrib[key]
                if key.startswith(A) and not self.known('attr', key[len(A):]):  # rule 8
                    del e.attrib[key]
                    continue
                if v.startswith('@id/'):  # rule 6
                    v = '@+id/' + v[4:]
                fixed = self.fix_value(v)
                if fixed is None:
                    del e.attrib[key]
                else:
                    e.attrib[key] = fixed
            for c in list(e):
                if c.tag == '{%s}attr' % AAPT:  # rule 7
                    name = c.get('name')
                    inner = list(c)[0]
                    file = '%s__aapt%d' % (base, count[0])
                    count[0] += 1
                    walk(inner)
                    write(ET.ElementTree(inner), os.path.join(out_dir, type_dir, file + '.xml'))
                    e.remove(c)
                    attr = name.replace('android:', A)
                    e.set(attr, '@%s/%s' % (type_dir.split('-')[0], file))
                else:
                    walk(c)
        walk(root)
        write(tree, dst)

    def run(self, res_dir, out_dir):
        for tdir in sorted(os.listdir(res_dir)):
            for f in sorted(os.listdir(os.path.join(res_dir, tdir))):
                src = os.path.join(res_dir, tdir, f)
                dst = os.path.join(out_dir, tdir, f)
                if not f.endswith('.xml'):
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    shutil.copyfile(src, dst)
                elif tdir.startswith('values'):
                    self.values(src, dst)
                else:
                    self.xml(src, dst, tdir, out_dir)


def main(dump, out, *aars):
    flt = Filter(public_names(dump))
    with_res = [a for a in aars if os.path.isdir(os.path.join(a, 'res'))]
    for a in with_res:
        flt.collect_macros(os.path.join(a, 'res'))
    for a in with_res:
        flt.run(os.path.join(a, 'res'), os.path.join(out, os.path.basename(a)))
    compat = os.path.join(out, '_compat', 'values')
    os.makedirs(compat, exist_ok=True)
    with open(os.path.join(compat, 'compat_attrs.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in sorted(flt.compat_attrs):
            f.write('  <attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n'
                    % name)
        f.write('</resources>\n')


if __name__ == '__main__':
    main(*sys.argv[1:])
