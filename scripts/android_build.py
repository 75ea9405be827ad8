#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts every AAR's classes on the class path and
runs Debian's aapt over the app's res/ and the AARs' res/, making R, the resources apk and
Robolectric's test_config.properties.  Usage: android_build.py <basedir> <aar-classpath-file>"""
import os, re, shutil, subprocess, sys, zipfile

base, listing = sys.argv[1], sys.argv[2]
target = os.path.join(base, 'target')
classes = os.path.join(target, 'classes')
unpacked = os.path.join(target, 'aars')
gen = os.path.join(target, 'generated-sources', 'aapt')
framework = '/usr/share/android-framework-res/framework-res.apk'

def rewrite(res):
    """Rewrites the AAR resource XML that aapt v1 rejects."""
    for name in os.listdir(res):
        m = re.search(r'-v(\d+)$', name)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, name))
    for folder, _, files in os.walk(res):
        kind = os.path.basename(folder).split('-')[0]
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(folder, f)
            with open(path, encoding='utf-8') as fh:
                text = old = fh.read()
            if kind == 'values':
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr ([^>]*?)format="[^"]*"\s*([^>]*?name="android:)', r'<attr \1\2', text)
                text = re.sub(r'(<attr [^>]*?name="android:[^"]*")\s*format="[^"]*"', r'\1', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            if text != old:
                with open(path, 'w', encoding='utf-8') as fh:
                    fh.write(text)

aars = [p for p in open(listing).read().strip().split(os.pathsep) if p.endswith('.aar')]
resdirs, packages = [], []
os.makedirs(classes, exist_ok=True)
for aar in aars:
    out = os.path.join(unpacked, os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        if os.path.isdir(os.path.join(out, 'res')):
            rewrite(os.path.join(out, 'res'))
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
    res = os.path.join(out, 'res')
    if os.path.isdir(res) and os.listdir(res):
        resdirs.append(res)
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
       '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', framework,
       '-S', os.path.join(base, 'src/main/res')]
for res in resdirs:
    cmd += ['-S', res]
cmd += ['--extra-packages', ':'.join(sorted(set(packages))), '-J', gen,
        '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)

props = os.path.join(target, 'generated-test-resources', 'com', 'android', 'tools')
os.makedirs(props, exist_ok=True)
with open(os.path.join(props, 'test_config.properties'), 'w') as fh:
    fh.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.jaldenex.android\n'
             % (os.path.join(target, 'resources.ap_'), os.path.join(base, 'src/main/AndroidManifest.xml')))
