#!/usr/bin/env python3
"""Dev-time: writes the whole Android dependency closure into pom.xml.

Maven cannot resolve AndroidX/Material graphs by itself (typeless AAR references, exact ranges,
nearest-wins). This reads android-deps.txt, resolves the graph the way Gradle does (highest version
wins, with pins), and writes every artifact with its real type and no transitive dependencies between
the markers <!-- android-deps:begin --> and <!-- android-deps:end --> of pom.xml.

android-deps.txt lines:
  group:artifact:version          a root (compile scope)
  group:artifact:version test     a test-only root
  =group:artifact:version         force one artifact's version ('*' as artifact: the whole group)
  !group:artifact                 drop from the graph
"""
import os
import re
import sys
import urllib.request
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.environ.get("MAVEN_REPO_LOCAL", os.path.expanduser("~/.m2/repository"))
REMOTE = "https://repo.maven.apache.org/maven2"
NS = "{http://maven.apache.org/POM/4.0.0}"


def fetch(g, a, v, ext):
    path = os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")
    if not os.path.exists(path):
        url = f"{REMOTE}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
        try:
            data = urllib.request.urlopen(url, timeout=60).read()
        except Exception:
            return None
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(data)
    return path


def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 0, "rc": 0}.get(re.sub(r"\d+", "", p.lower()), 1)
            key.append((rank - 1 if rank == 0 else 1, 0, p))
    return key


def clean_version(v):
    v = v.strip()
    m = re.match(r"^[\[(]([^,\])]*)(,[^\])]*)?[\])]$", v)
    if m:
        return m.group(1).strip() or None
    return v


POMS = {}


def pom(g, a, v):
    if (g, a, v) in POMS:
        return POMS[(g, a, v)]
    path = fetch(g, a, v, "pom")
    if path is None:
        sys.exit(f"no POM for {g}:{a}:{v}")
    root = ET.parse(path).getroot()

    def t(el, name, default=None):
        x = el.find(NS + name)
        return x.text.strip() if x is not None and x.text else default

    info = {"props": {}, "managed": {}, "deps": [], "packaging": t(root, "packaging", "jar")}
    parent = root.find(NS + "parent")
    if parent is not None:
        p = pom(t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version"))
        info["props"].update(p["props"])
        info["managed"].update(p["managed"])
    info["props"].update({"project.version": v, "project.groupId": g, "pom.version": v, "version": v})
    props = root.find(NS + "properties")
    if props is not None:
        for p in props:
            info["props"][p.tag.replace(NS, "")] = (p.text or "").strip()

    def subst(s):
        for _ in range(5):
            if s is None or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: info["props"].get(m.group(1), m.group(0)), s)
        return s

    dm = root.find(f"{NS}dependencyManagement/{NS}dependencies")
    if dm is not None:
        for d in dm:
            dg, da, dv = subst(t(d, "groupId")), subst(t(d, "artifactId")), subst(t(d, "version"))
            if t(d, "scope") == "import" and dv:
                info["managed"].update(pom(dg, da, clean_version(dv))["managed"])
            elif dv:
                info["managed"][(dg, da)] = clean_version(dv)
    deps = root.find(f"{NS}dependencies")
    if deps is not None:
        for d in deps:
            scope = t(d, "scope", "compile")
            if scope in ("test", "provided", "system") or t(d, "optional") == "true":
                continue
            dg, da = subst(t(d, "groupId")), subst(t(d, "artifactId"))
            dv = subst(t(d, "version")) or info["managed"].get((dg, da))
            if dv is None or "${" in dv:
                continue
            info["deps"].append((dg, da, clean_version(dv)))
    POMS[(g, a, v)] = info
    return info


def real_type(g, a, v):
    packaging = pom(g, a, v)["packaging"]
    if packaging == "aar":
        return "aar"
    if packaging in ("jar", "bundle"):
        return "jar"
    if fetch(g, a, v, "aar"):
        return "aar"
    if fetch(g, a, v, "jar"):
        return "jar"
    return "pom"


def main():
    roots, pins, drops = [], {}, set()
    with open(os.path.join(ROOT, "android-deps.txt")) as f:
        for line in f:
            line = line.split("#")[0].strip()
            if not line:
                continue
            if line.startswith("="):
                g, a, v = line[1:].split(":")
                pins[(g, a)] = v
            elif line.startswith("!"):
                drops.add(tuple(line[1:].split(":")))
            else:
                parts = line.split()
                g, a, v = parts[0].split(":")
                roots.append((g, a, v, "test" if len(parts) > 1 and parts[1] == "test" else "compile"))

    def pinned(g, a, v):
        return pins.get((g, a)) or pins.get((g, "*")) or v

    chosen = {}
    while True:
        changed = False
        seen = set()
        stack = [(g, a, v) for g, a, v, _ in roots]
        while stack:
            g, a, v = stack.pop()
            if (g, a) in drops:
                continue
            v = pinned(g, a, v)
            old = chosen.get((g, a))
            if old is None or vkey(v) > vkey(old):
                chosen[(g, a)] = v
                changed = True
            v = chosen[(g, a)]
            if (g, a, v) in seen:
                continue
            seen.add((g, a, v))
            stack.extend(pom(g, a, v)["deps"])
        if not changed:
            break

    # Scopes: reachable from a compile root with the final versions is compile, else test.
    scope = {}
    for wanted in ("compile", "test"):
        stack = [(g, a) for g, a, _, s in roots if s == wanted]
        while stack:
            key = stack.pop()
            if key in scope or key in drops:
                continue
            scope[key] = wanted
            stack.extend((dg, da) for dg, da, _ in pom(key[0], key[1], chosen[key])["deps"])

    out = []
    for (g, a) in sorted(scope):
        v = chosen[(g, a)]
        typ = real_type(g, a, v)
        if typ == "pom":
            continue
        lines = [f"      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"]
        if typ != "jar":
            lines.append(f"<type>{typ}</type>")
        if scope[(g, a)] == "test":
            lines.append("<scope>test</scope>")
        lines.append("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
        out.append("".join(lines))
    pom_path = os.path.join(ROOT, "pom.xml")
    text = open(pom_path).read()
    begin, end = "<!-- android-deps:begin -->", "<!-- android-deps:end -->"
    head, rest = text.split(begin)
    _, tail = rest.split(end)
    new = head + begin + "\n" + "\n".join(out) + "\n      " + end + tail
    if "--check" in sys.argv:
        sys.exit(0 if new == text else 1)
    open(pom_path, "w").write(new)
    print(f"{len(out)} artifacts written")


main()
