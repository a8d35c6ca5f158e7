#!/usr/bin/env python3
"""Prepares what Maven cannot: the Android libraries that come as AARs, and the resources.

1. Fetches every artifact in build/android-libs.txt (a flat, resolved list) through Maven.
2. Puts the classes of all of them into target/android/android-libs.jar (the pom names it).
3. Copies each AAR's res/ eased for Debian's aapt v1, then links them with src/main/res:
   R.java for the app and each library package (target/generated-sources/r) and the
   resources file target/android/resources.ap_ that Robolectric loads.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, "target", "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.vellalix.pruviteveryday"


def fetch(libs):
    dl = os.path.join(OUT, "dl")
    items = "".join(
        f"<artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>{t}</type></artifactItem>" for g, a, v, t in libs)
    pom = os.path.join(OUT, "fetch-pom.xml")
    with open(pom, "w") as f:
        f.write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>android-libs</artifactId><version>1</version>
<build><plugins><plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-dependency-plugin</artifactId>
<version>3.6.1</version><configuration><outputDirectory>{dl}</outputDirectory><artifactItems>{items}</artifactItems>
</configuration></plugin></plugins></build></project>""")
    subprocess.run(["mvn", "-B", "-q", "-f", pom, "dependency:copy"], check=True)
    return dl


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def ease_values(text):
    text = MACRO.sub("", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?', r'<attr name="\2"', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'(<dimen name="[^"]+">)[0-9.]+%(</dimen>)', r"\g<1>0dp\2", text)
    return text


def copy_res(src, dst, macros):
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copy(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if folder.startswith("values"):
                text = ease_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(d, "w", encoding="utf-8").write(text)


def main():
    libs = [tuple(l.split(":")) for l in open(os.path.join(ROOT, "build", "android-libs.txt")).read().split()]
    os.makedirs(OUT, exist_ok=True)
    dl = fetch(libs)
    merged = os.path.join(OUT, "android-libs.jar")
    res_dirs, packages, seen, macros = [], [], set(), {}
    with zipfile.ZipFile(merged + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
        def add_jar(data_zip):
            for entry in data_zip.infolist():
                n = entry.filename
                if n in seen or n.endswith("/") or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", n):
                    continue
                seen.add(n)
                out.writestr(entry, data_zip.read(n))
        for g, a, v, t in libs:
            path = os.path.join(dl, f"{a}-{v}.{t}")
            with zipfile.ZipFile(path) as z:
                if t != "aar":
                    add_jar(z)
                    continue
                extract = os.path.join(OUT, "aar", f"{a}-{v}")
                shutil.rmtree(extract, ignore_errors=True)
                z.extractall(extract)
            libs_dir = os.path.join(extract, "libs")
            for jar in ["classes.jar"] + ["libs/" + j for j in (sorted(os.listdir(libs_dir)) if os.path.isdir(libs_dir) else [])]:
                if os.path.exists(os.path.join(extract, jar)):
                    with zipfile.ZipFile(os.path.join(extract, jar)) as z:
                        add_jar(z)
            manifest = open(os.path.join(extract, "AndroidManifest.xml"), encoding="utf-8").read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = os.path.join(extract, "res")
            if os.path.isdir(res) and os.listdir(res):
                res_dirs.append((res, os.path.join(OUT, "res", a)))
                for folder in os.listdir(res):
                    if folder.startswith("values"):
                        for name in os.listdir(os.path.join(res, folder)):
                            macros.update(MACRO.findall(open(os.path.join(res, folder, name), encoding="utf-8").read()))
                if package not in packages:
                    packages.append(package)
    os.replace(merged + ".tmp", merged)
    for res, eased in res_dirs:
        shutil.rmtree(eased, ignore_errors=True)
        copy_res(res, eased, macros)

    gen = os.path.join(ROOT, "target", "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    assets = os.path.join(OUT, "assets")
    os.makedirs(assets, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--extra-packages", ":".join(packages), "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for _, eased in res_dirs:
        cmd += ["-S", eased]
    cmd += ["-A", assets, "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(OUT, "resources.ap_")]
    subprocess.run(cmd, check=True)
    # androidx.core reads ColorStateListItem_android_lStar, which API 29's aapt cannot know.
    for dirpath, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(dirpath, name)
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"(\s*)public static (final )?int (\w+)_lStar\s*=\s*(\d+);",
                          lambda m: m.group(0) + ("" if f"{m.group(3)}_android_lStar" in text else
                                                  f"{m.group(1)}public static {m.group(2) or ''}int "
                                                  f"{m.group(3)}_android_lStar={m.group(4)};"), text)
            open(path, "w", encoding="utf-8").write(text)

    config = os.path.join(OUT, "test-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.join(OUT, 'resources.ap_')}\n"
                f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n"
                f"android_merged_assets={assets}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    sys.exit(main())
