#!/usr/bin/env python3
"""Android resource step of the Maven build (phase generate-sources).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars (and those npm serves, NPM_AARS,
   fetched with npm pack when missing): its classes.jar and
   libs/*.jar go into target/classes (test AARs into target/test-classes), its res/ into
   target/aar/<name>/res with the entries that aapt v1 (framework-res.apk, API 29) can't read left out.
2. Runs aapt over src/main/res and the AARs' res: target/resources.ap_ and the final ids (R.txt).
3. Writes the R classes to target/generated-sources/android: the app's in full, each library's
   from its R.txt, and each own package's R with the fields that its users read. Packages that
   hold a first-commit R.java get none.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.belnovia.belnovia'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TEST_AARS = ('monitor-', 'core-1.6')  # androidx.test
# support-library AARs that only the refresh-layout kernel's classes need: their res clash with androidx
CLASSES_ONLY_AARS = ('support-compat-', 'viewpager-28', 'recyclerview-v7-', 'design-28', 'coordinatorlayout-28')
# (npm package, version, the AAR in its tarball)
NPM_AARS = [('react-native', '0.69.12', 'android/com/facebook/react/react-native/%(v)s/react-native-%(v)s-release.aar')]
SOURCE_ROOTS = [os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'stubs')]
# values that aapt v1 can't link against API 29
BAD_VALUE = re.compile(r'android:(lStar|fontVariationSettings|windowSplashScreen\w*|'
                       r'windowLayoutInDisplayCutoutMode|dialogCornerRadius|\w*Elevation\w*Ambient\w*|'
                       r'textFontWeight|windowOptOutEdgeToEdgeEnforcement)\b|@android:color/system_|'
                       r'@android:dimen/system_|\?android:attr/(dialogCornerRadius|textAppearanceLargePopupMenu)\b')


def sh(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    return r.stdout


def api_level(folder):
    m = re.search(r'-v(\d+)(?:$|-)', folder)
    return int(m.group(1)) if m else 0


def read_macros(src):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for name in os.listdir(os.path.join(src, folder)):
                text = open(os.path.join(src, folder, name), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    return macros


def filter_res(src, dst):
    """Copies an AAR's res folder, leaving out what aapt v1 rejects and putting macros in place."""
    macros = read_macros(src)
    for _ in range(3):
        macros = {k: re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), v)
                  for k, v in macros.items()}
    for folder in os.listdir(src):
        if api_level(folder) > 29:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            data = open(os.path.join(src, folder, name), 'rb').read()
            if name.endswith('.xml'):
                text = data.decode('utf-8')
                if folder.startswith('values'):
                    text = re.sub(r'<macro\b.*?</macro>', '', text, flags=re.S)
                    text = re.sub(r'<item[^>]*name="android:\w+"[^>]*>[^<]*</item>',
                                  lambda m: '' if BAD_VALUE.search(m.group(0)) else m.group(0), text)
                    text = re.sub(r'<(attr|item|color|dimen)\b[^>]*>[^<]*</\1>',
                                  lambda m: '' if BAD_VALUE.search(m.group(0)) else m.group(0), text)
                    text = re.sub(r'<attr name="android:(lStar|fontVariationSettings)"\s*/>', '', text)
                    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
                    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', text)
                else:
                    if re.search(r'@android:color/system_|\?android:attr/dialogCornerRadius', text):
                        continue
                    text = re.sub(r'\s+android:(lStar|fontVariationSettings)="[^"]*"', '', text)
                    text = re.sub(r'"@id/', '"@+id/', text)
                text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                data = text.encode('utf-8')
            open(os.path.join(dst, folder, name), 'wb').write(data)


def fetch_npm_aars():
    """AARs that npm serves (not Maven): npm pack into target/npm, the release AAR into target/aars."""
    for pkg, ver, path in NPM_AARS:
        dst = os.path.join(T, 'aars', '%s-%s.aar' % (pkg, ver))
        if os.path.exists(dst):
            continue
        npm = os.path.join(T, 'npm')
        os.makedirs(npm, exist_ok=True)
        tgz = os.path.join(npm, '%s-%s.tgz' % (pkg, ver))
        if not os.path.exists(tgz):
            sh('npm', 'pack', '%s@%s' % (pkg, ver), '--pack-destination', npm)
        import tarfile
        with tarfile.open(tgz) as t, open(dst + '.part', 'wb') as out:
            shutil.copyfileobj(t.extractfile('package/' + path % {'v': ver}), out)
        os.replace(dst + '.part', dst)


def unpack_aars():
    res_dirs, rtxt = [], {}
    fetch_npm_aars()
    aars = sorted(os.listdir(os.path.join(T, 'aars'))) if os.path.isdir(os.path.join(T, 'aars')) else []
    stamp_dir = os.path.join(T, 'aar')
    for aar in aars:
        name = aar[:-4]
        out = os.path.join(stamp_dir, name)
        classes = os.path.join(T, 'test-classes' if aar.startswith(TEST_AARS) else 'classes')
        done = os.path.join(out, '.done')
        marker = open(done).read().splitlines() if os.path.exists(done) else None
        # the classes it put in target/classes (a clean of the compiler's stale outputs may remove some)
        if marker is None or not all(os.path.exists(os.path.join(classes, m)) for m in marker):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(os.path.join(T, 'aars', aar)) as z:
                z.extractall(os.path.join(out, 'raw'))
            raw = os.path.join(out, 'raw')
            jars = [os.path.join(raw, 'classes.jar')] if os.path.exists(os.path.join(raw, 'classes.jar')) else []
            if os.path.isdir(os.path.join(raw, 'libs')):
                jars += [os.path.join(raw, 'libs', j) for j in os.listdir(os.path.join(raw, 'libs')) if j.endswith('.jar')]
            os.makedirs(classes, exist_ok=True)
            marker = []
            for j in jars:
                with zipfile.ZipFile(j) as z:
                    for info in z.infolist():
                        if not info.is_dir() and not info.filename.endswith('module-info.class'):
                            z.extract(info, classes)
                            if info.filename.endswith('.class'):
                                marker.append(info.filename)
            if os.path.isdir(os.path.join(raw, 'res')):
                filter_res(os.path.join(raw, 'res'), os.path.join(out, 'res'))
            open(done, 'w').write('\n'.join(marker))
        if aar.startswith(CLASSES_ONLY_AARS):
            continue
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
        raw = os.path.join(out, 'raw')
        manifest = os.path.join(raw, 'AndroidManifest.xml')
        if os.path.exists(os.path.join(raw, 'R.txt')) and os.path.exists(manifest):
            pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if pkg and os.path.getsize(os.path.join(raw, 'R.txt')):
                rtxt.setdefault(pkg.group(1), []).append(os.path.join(raw, 'R.txt'))
    return res_dirs, rtxt


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    syms = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def restore_android_attrs(syms, rtxt):
    """Puts the android attrs that filter_res leaves out (lStar, fontVariationSettings) back into the
    styleables that name them, with the framework id from the AAR's R.txt, sorted by id as aapt does:
    the libraries' code reads their index fields (e.g. ColorStateListItem_android_lStar)."""
    for path in sorted(p for paths in rtxt.values() for p in paths):
        lib = read_symbols(path)
        for (typ, name), (_, index) in lib.items():
            m = re.match(r'(\w+)_android_(lStar|fontVariationSettings)$', name)
            if typ != 'styleable' or not m or (typ, name) in syms or (typ, m.group(1)) not in syms:
                continue
            old = [int(i, 16) for i in re.findall(r'0x[0-9a-fA-F]+', syms[(typ, m.group(1))][1])]
            attr = [int(i, 16) for i in re.findall(r'0x[0-9a-fA-F]+', lib[(typ, m.group(1))][1])][int(index)]
            new = sorted(old + [attr])
            for key, (jtype, value) in list(syms.items()):
                if key[0] == typ and jtype == 'int' and key[1].startswith(m.group(1) + '_'):
                    syms[key] = (jtype, str(new.index(old[int(value)])))
            syms[(typ, name)] = ('int', str(new.index(attr)))
            syms[(typ, m.group(1))] = ('int[]', '{ %s }' % ', '.join('0x%08x' % i for i in new))


def write_r(package, fields, syms, gen):
    by_type = {}
    for typ, name in sorted(fields):
        if (typ, name) in syms:
            by_type.setdefault(typ, []).append((name,) + syms[(typ, name)])
    out = [f'package {package};\n\npublic final class R {{\n  private R() {{}}\n']
    for typ, items in sorted(by_type.items()):
        out.append(f'  public static final class {typ} {{\n    private {typ}() {{}}\n')
        for name, jtype, value in items:
            if jtype == 'int[]':
                out.append(f'    public static final int[] {name} = {value};\n')
            else:
                out.append(f'    public static final int {name} = {value};\n')
        out.append('  }\n')
    out.append('}\n')
    path = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(''.join(out))


IMPORT_R = re.compile(r'^import\s+([\w.]+)\.R\s*;?\s*$', re.M)
PACKAGE = re.compile(r'^package\s+([\w.]+)', re.M)
R_USE = re.compile(r'\bR\s*\.\s*(\w+)\s*\.\s*(\w+)')
FQ_R_USE = re.compile(r'\b([a-z][\w]*(?:\.[a-z_][\w]*)+)\.R\s*\.\s*(\w+)\s*\.\s*(\w+)')
IMPORT_R_ALIAS = re.compile(r'^import\s+([\w.]+)\.R\s+as\s+(\w+)\s*$', re.M)


def own_r_fields(have_r):
    """Maps each own R package to the (type, name) fields that the sources read."""
    want = {}
    for root in SOURCE_ROOTS:
        for d, _, files in os.walk(root):
            for f in files:
                if not f.endswith(('.java', '.kt')):
                    continue
                text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                for pkg, typ, name in FQ_R_USE.findall(text):
                    want.setdefault(pkg, set()).add((typ, name))
                for pkg, alias in IMPORT_R_ALIAS.findall(text):
                    use = re.compile(r'\b' + alias + r'\s*\.\s*(\w+)\s*\.\s*(\w+)')
                    want.setdefault(pkg, set()).update(use.findall(text))
                if not R_USE.search(text):
                    continue
                imports = IMPORT_R.findall(text)
                pm = PACKAGE.search(text)
                pkg = imports[0] if imports else (pm.group(1) if pm else None)
                if pkg:
                    want.setdefault(pkg, set()).update(R_USE.findall(text))
    for pkg in have_r:
        want.pop(pkg, None)
    return want


def first_commit_r_packages():
    pkgs = set()
    for root in SOURCE_ROOTS:
        for d, _, files in os.walk(root):
            if 'R.java' in files:
                pm = PACKAGE.search(open(os.path.join(d, 'R.java'), encoding='utf-8').read())
                if pm:
                    pkgs.add(pm.group(1))
    return pkgs


def main():
    res_dirs, rtxt = unpack_aars()
    gen = os.path.join(T, 'generated-sources', 'android')
    scratch = os.path.join(T, 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    shutil.rmtree(scratch, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(scratch)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    # aapt v1 has no 'navigation' type: the graphs go in as xml resources and R.navigation names their ids
    navs = sorted(glob.glob(os.path.join(ROOT, 'src/main/res/navigation/*.xml')))
    if navs:
        navres = os.path.join(T, 'navres', 'xml')
        shutil.rmtree(os.path.dirname(navres), ignore_errors=True)
        os.makedirs(navres)
        for n in navs:
            shutil.copy(n, navres)
        cmd += ['-S', os.path.dirname(navres), '--ignore-assets',
                '!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:<dir>navigation']
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    cmd += ['-I', FRAMEWORK, '-J', scratch, '--output-text-symbols', scratch,
            '-F', os.path.join(T, 'resources.ap_')]
    sh(*cmd)
    syms = read_symbols(os.path.join(scratch, 'R.txt'))
    for n in navs:
        name = os.path.basename(n)[:-4]
        syms[('navigation', name)] = syms[('xml', name)]
    restore_android_attrs(syms, rtxt)
    have_r = first_commit_r_packages()
    write_r(APP_PACKAGE, syms.keys(), syms, gen)
    done = {APP_PACKAGE} | have_r
    for pkg, paths in rtxt.items():
        if pkg in done:
            continue
        fields = set()
        for p in paths:
            fields.update(read_symbols(p).keys())
        write_r(pkg, fields, syms, gen)
        done.add(pkg)
    for pkg, fields in own_r_fields(done).items():
        write_r(pkg, fields, syms, gen)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == '__main__':
    main()
