#!/usr/bin/env python3
"""Android half of the Maven build (Maven has no AAR support).

Called by exec-maven-plugin with the build directory. Reads the AAR paths that
dependency:build-classpath listed in aars.txt, then:
  1. unpacks each AAR; its classes.jar and libs/*.jar go into target/classes;
  2. copies each AAR's res/ with the rewrites Debian's aapt 10 needs (it was written for aapt2);
  3. links the app's res/ (first, so it wins) with every library's by aapt against Debian's
     framework-res.apk, writing R.java and target/resources.ap_ (with src/main/assets);
  4. gives each library package an R whose nested classes extend the app's, so one id table
     serves all;
  5. writes com/android/tools/test_config.properties so Robolectric loads resources.ap_.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
app_pkg = "com.evvoto.horoscope.astrology"
framework = "/usr/share/android-framework-res/framework-res.apk"
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
work = os.path.join(target, "aars")

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)')
ANDROID_ATTR_FORMAT = re.compile(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?')
NEW_API = re.compile(r"-v(\d+)$")


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    jetified = os.path.join(target, "jetified", os.path.basename(aar))
    if os.path.exists(jetified):
        aar = jetified  # rewritten to AndroidX names by tools/Jetify.java
    out = os.path.join(work, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for m in z.namelist():
                        if not m.startswith("META-INF/") or m.startswith("META-INF/services/"):
                            z.extract(m, classes)
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    pkg = re.search(r'package="([^"]+)"', manifest).group(1)
    return out, pkg


def rewrite_res(src, dst):
    """Copies a library res/ folder into dst in a form aapt 10 links."""
    if os.path.isdir(dst):
        return
    for folder in sorted(os.listdir(src)):
        m = NEW_API.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            if folder.startswith("values"):
                text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
                text = ANDROID_ATTR_FORMAT.sub(r"<attr \1", text)
                text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(d, "w", encoding="utf-8").write(text)


def main():
    os.makedirs(classes, exist_ok=True)
    listed = open(os.path.join(target, "aars.txt")).read().strip()
    aars = [a for a in listed.split(os.pathsep) if a]
    res_dirs, packages = [], []
    for aar in aars:
        out, pkg = unpack(aar)
        packages.append(pkg)
        if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
            fixed = os.path.join(out, "res-aapt")
            rewrite_res(os.path.join(out, "res"), fixed)
            res_dirs.append(fixed)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
           "-S", os.path.join(base, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)

    app_dir = os.path.join(gen, *app_pkg.split("."))
    manifest_java = os.path.join(app_dir, "Manifest.java")
    if os.path.exists(manifest_java):
        os.remove(manifest_java)  # the first commit holds its own Manifest class
    r_path = os.path.join(app_dir, "R.java")
    r = open(r_path, encoding="utf-8").read()
    r = r.replace("public final class R {", "public class R {")
    r = r.replace("public static final class ", "public static class ")
    open(r_path, "w", encoding="utf-8").write(r)
    nested = re.findall(r"public static class (\w+) \{", r)
    for pkg in sorted(set(packages) - {app_pkg}):
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join("  public static final class %s extends %s.R.%s {}\n" % (n, app_pkg, n) for n in nested)
        open(os.path.join(d, "R.java"), "w").write(
            "package %s;\n\n/** Library ids: the app's table, linked by aapt. */\npublic final class R {\n%s}\n" % (pkg, body))

    props = os.path.join(classes, "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=%s\n" % app_pkg)


main()
