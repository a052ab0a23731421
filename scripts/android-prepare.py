#!/usr/bin/env python3
"""Runs in generate-sources: unpacks the AARs that Maven copied to target/aar, merges their classes
into target/classes (Robolectric's test AARs into target/test-classes), runs aapt over the app's and
the AARs' resources into target/resources.ap_ and the app's R, writes an R for each library package
from target/R.txt, and stages the Kotlin sources without the files the pom's exclude list names."""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

TARGET = sys.argv[1] if len(sys.argv) > 1 else "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.kean.supercleaner"


def unpack(aar, into):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(TARGET, "aar", "unpacked", name)
    if not os.path.isdir(dest):
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
    jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar"))
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith(".class") and not entry.startswith("META-INF/"):
                        z.extract(entry, into)
    package = ET.parse(os.path.join(dest, "AndroidManifest.xml")).getroot().get("package")
    r_txt = os.path.join(dest, "R.txt")
    has_r = os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0
    res = os.path.join(dest, "res")
    return package, has_r, res if os.path.isdir(res) and os.listdir(res) else None


def write_library_r(packages):
    """Each library package gets an R holding the app's ids, as the app build would give it."""
    types = {}
    with open(os.path.join(TARGET, "R.txt")) as f:
        for line in f:
            kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
            types.setdefault(rtype, []).append((kind, name, value))
    for package in packages:
        out = [f"package {package};\n\npublic final class R {{\n"]
        for rtype, entries in types.items():
            out.append(f"    public static final class {rtype} {{\n")
            for kind, name, value in entries:
                if kind == "int[]":
                    value = "{ " + value.strip("{} ") + " }"
                out.append(f"        public static final {kind} {name} = {value};\n")
            out.append("    }\n")
        out.append("}\n")
        path = os.path.join(TARGET, "generated-sources", "r", *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write("".join(out))


def pom_excludes():
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    root = ET.parse("pom.xml").getroot()
    for plugin in root.iterfind(".//m:plugin", ns):
        if plugin.findtext("m:artifactId", namespaces=ns) == "maven-compiler-plugin":
            return [e.text.strip() for e in plugin.iterfind("m:configuration/m:excludes/m:exclude", ns)]
    return []


def stage_sources(excludes):
    """kotlinc has no exclude list: both compilers read the source roots through a tree of links
    that leaves those files out."""
    staged = os.path.join(TARGET, "staged-src")
    shutil.rmtree(staged, ignore_errors=True)
    for root in ("src/main/java", "stubs"):
        for dirpath, _, files in os.walk(root):
            for name in files:
                rel = os.path.relpath(os.path.join(dirpath, name), root)
                if any(fnmatch.fnmatch(rel, p) or fnmatch.fnmatch(rel, p.replace("**/", "")) for p in excludes):
                    continue
                dest = os.path.join(staged, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(os.path.abspath(os.path.join(dirpath, name)), dest)


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    main_aars = sorted(glob.glob(os.path.join(TARGET, "aar", "main", "*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(TARGET, "aar", "all", "*.aar")))
                 if os.path.basename(a) not in main_names]
    res_dirs, r_packages = [], set()
    for aar in main_aars:
        package, has_r, res = unpack(aar, classes)
        if has_r:
            r_packages.add(package)
        if res:
            res_dirs.append(res)
    for aar in test_aars:
        unpack(aar, test_classes)

    gen = os.path.join(TARGET, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-I", FRAMEWORK, "--output-text-symbols", TARGET, "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)
    r_packages.discard(APP_PACKAGE)
    write_library_r(sorted(r_packages))
    stage_sources(pom_excludes())


if __name__ == "__main__":
    sys.exit(main())
