#!/usr/bin/env python3
"""The Android build steps that Maven lacks, run by pom.xml before compiling.

Fetches the libraries listed in android-deps.txt (one group:artifact:version[:aar] a line, the
whole closure, since AAR POMs name other AARs as jars), unzips their classes into target/classes,
merges their manifests into the app's, compiles all resources with Debian's aapt into R classes
and target/android/resources.ap_, and tells Robolectric where both are.
"""
import glob, os, re, shutil, subprocess, zipfile
import xml.etree.ElementTree as ET

T, C, PKG = 'target/android', 'target/classes', 'evbetra.app.speakerlouder90'
NS = {'android': 'http://schemas.android.com/apk/res/android', 'tools': 'http://schemas.android.com/tools'}
NAME, NODE = '{%s}name' % NS['android'], '{%s}node' % NS['tools']


def unzip_classes(jar):
    with zipfile.ZipFile(jar) as z:
        z.extractall(C, [n for n in z.namelist() if not re.match(r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$', n)])


if not os.path.exists(T + '/fetched'):
    deps = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                   '</dependency>' % (*(line.split(':') + ['jar'])[:4],) for line in open('android-deps.txt').read().split())
    os.makedirs(T, exist_ok=True)
    with open(T + '/pom.xml', 'w') as f:
        f.write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>deps</artifactId>'
                '<version>1</version><dependencies>%s</dependencies></project>' % deps)
    subprocess.run(['mvn', '-q', '-B', '-f', T + '/pom.xml', 'dependency:copy-dependencies', '-DoutputDirectory=lib'], check=True)
    for lib in glob.glob(T + '/lib/*'):
        if lib.endswith('.aar'):
            aar = T + '/aar/' + os.path.basename(lib)[:-4]
            zipfile.ZipFile(lib).extractall(aar)
            for jar in glob.glob(aar + '/classes.jar') + glob.glob(aar + '/libs/*.jar'):
                unzip_classes(jar)
        else:
            unzip_classes(lib)
    open(T + '/fetched', 'w').close()

# Library resources in aapt2-only syntax are rewritten for aapt; library manifests are merged.
for prefix, uri in NS.items():
    ET.register_namespace(prefix, uri)
manifest = ET.parse('src/main/AndroidManifest.xml').getroot()
application = manifest.find('application')
components = {e.get(NAME): e for e in application}
permissions = {e.get(NAME) for e in manifest.findall('uses-permission')}
res, packages = ['src/main/res', 'stubs/res'], ['com.mankirat.approck.lib']
shutil.rmtree(T + '/res', ignore_errors=True)
for aar in sorted(glob.glob(T + '/aar/*')):
    lib = ET.parse(aar + '/AndroidManifest.xml').getroot()
    if os.path.isdir(aar + '/res'):
        copy = shutil.copytree(aar + '/res', T + '/res/' + os.path.basename(aar))
        for values in glob.glob(copy + '/values*/*.xml'):
            with open(values) as f:
                text = f.read().replace('<id name=', '<item type="id" name=')
            with open(values, 'w') as f:
                text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
                f.write(re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r'\1', text))
        res.append(copy)
    if os.path.exists(aar + '/R.txt') and os.path.getsize(aar + '/R.txt'):
        packages.append(lib.get('package'))
    for permission in lib.findall('uses-permission'):
        if permission.get(NAME) not in permissions:
            permissions.add(permission.get(NAME))
            manifest.insert(0, permission)
    for component in lib.find('application') if lib.find('application') is not None else []:
        if component.get(NODE) == 'remove':
            continue
        if component.get(NAME) in components:
            components[component.get(NAME)].extend(list(component))
        else:
            components[component.get(NAME)] = component
            application.append(component)
with open(T + '/AndroidManifest.xml', 'w') as f:
    f.write(ET.tostring(manifest, encoding='unicode').replace('${applicationId}', PKG))

# Every @id/x is declared up front, since aapt does not take forward references.
ids = set()
for xml in [x for r in res for x in glob.glob(r + '/**/*.xml', recursive=True)]:
    with open(xml) as f:
        ids.update(re.findall(r'@id/([\w.]+)', f.read()))
os.makedirs(T + '/ids/values', exist_ok=True)
with open(T + '/ids/values/ids.xml', 'w') as f:
    f.write('<resources>%s</resources>' % ''.join('<item type="id" name="%s"/>' % i for i in sorted(ids)))

shutil.rmtree('target/generated-sources/r', ignore_errors=True)
os.makedirs('target/generated-sources/r')
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', T + '/AndroidManifest.xml',
                '-I', '/usr/share/android-framework-res/framework-res.apk',
                *[a for r in res + [T + '/ids'] for a in ('-S', r)],
                '--extra-packages', ':'.join(dict.fromkeys(packages)),
                '-J', 'target/generated-sources/r', '-F', T + '/resources.ap_'], check=True)
os.makedirs(C + '/com/android/tools', exist_ok=True)
with open(C + '/com/android/tools/test_config.properties', 'w') as f:
    f.write('android_merged_manifest=%s/AndroidManifest.xml\nandroid_resource_apk=%s/resources.ap_\n'
            'android_custom_package=%s\n' % (os.path.abspath(T), os.path.abspath(T), PKG))
