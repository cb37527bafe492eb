#!/usr/bin/env python3
"""Android part of the Maven build, which plain Maven lacks.

Unpacks the classes of the AARs that pom.xml lists into the class output folders, compiles the
SDK's resources with the AARs' resources through Debian's aapt against Debian's framework-res.apk,
writes R for io.weldaria.sdk and for each AAR package, and writes the test_config.properties that
Robolectric reads to find the manifest and the compiled resources.

usage: android.py <project dir> <build dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'io.weldaria.sdk'


def aar_list(path):
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith('.aar')]


def unpack(aar, into, classes):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(into, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    os.makedirs(classes, exist_ok=True)
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.startswith('META-INF/') or entry.startswith('META-INF/services/') or entry.endswith('.kotlin_module'):
                        z.extract(entry, classes)
    return out


def aapt1_resources(res):
    """Rewrites the aapt2-only syntax of a library's resources into what aapt1 reads."""
    for folder, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(folder, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', new)
            if not os.path.basename(folder).startswith('values'):
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def manifest_package(folder):
    manifest = os.path.join(folder, 'AndroidManifest.xml')
    if not os.path.exists(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


def symbols(path):
    """Reads an R.txt: (java type, kind, name, value) rows."""
    rows = []
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def write_r(package, rows, final, out, extra=''):
    kinds = {}
    for jtype, kind, name, value in rows:
        kinds.setdefault(kind, []).append((jtype, name, final.get((kind, name), value)))
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(kinds):
        lines.append('    public static final class %s {' % kind)
        for jtype, name, value in kinds[kind]:
            lines.append('        public static final %s %s = %s;' % (jtype, name, value))
        lines.append('    }')
    lines.append(extra + '}')
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def main(project, build):
    aars = os.path.join(build, 'aars')
    main_aars = aar_list(os.path.join(build, 'aar-main.txt'))
    test_aars = [a for a in aar_list(os.path.join(build, 'aar-test.txt')) if a not in main_aars]
    libraries = [unpack(a, aars, os.path.join(build, 'classes')) for a in main_aars]
    for a in test_aars:
        unpack(a, aars, os.path.join(build, 'test-classes'))

    res_dirs = []
    for lib in libraries:
        res = os.path.join(lib, 'res')
        if os.path.isdir(res) and os.listdir(res):
            aapt1_resources(res)
            res_dirs.append(res)

    src = os.path.join(project, 'src', 'main')
    gen = os.path.join(build, 'generated-sources', 'r')
    text_symbols = os.path.join(build, 'r-symbols')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(text_symbols, exist_ok=True)
    apk = os.path.join(build, 'resources.ap_')
    assets = os.path.join(src, 'assets')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', os.path.join(src, 'AndroidManifest.xml'), '-I', FRAMEWORK,
               '-S', os.path.join(src, 'res')]
    for res in res_dirs:
        command += ['-S', res]
    if os.path.isdir(assets):
        command += ['-A', assets]
    command += ['-J', gen, '--output-text-symbols', text_symbols, '-F', apk]
    subprocess.run(command, check=True)

    final_rows = symbols(os.path.join(text_symbols, 'R.txt'))
    final = {(kind, name): value for _, kind, name, value in final_rows}

    # aapt1 has no navigation type: the graphs are xml resources, also named as R.navigation.
    r_java = os.path.join(gen, *PACKAGE.split('.'), 'R.java')
    graphs = [os.path.splitext(f)[0] for f in os.listdir(os.path.join(src, 'res', 'xml'))
              if 'nav' in f] if os.path.isdir(os.path.join(src, 'res', 'xml')) else []
    if graphs:
        text = open(r_java).read()
        block = '    public static final class navigation {\n' + ''.join(
            '        public static final int %s = %s;\n' % (g, final[('xml', g)]) for g in graphs) + '    }\n'
        text = text[:text.rstrip().rfind('}')] + block + '}\n'
        open(r_java, 'w').write(text)

    for lib in libraries:
        package = manifest_package(lib)
        r_txt = os.path.join(lib, 'R.txt')
        if package and package != PACKAGE and os.path.exists(r_txt) and os.path.getsize(r_txt):
            write_r(package, symbols(r_txt), final, gen)

    config = os.path.join(build, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(src, 'AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=%s\n' % PACKAGE)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
