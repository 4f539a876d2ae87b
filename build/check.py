#!/usr/bin/env python3
"""Which source files compile, and which don't yet.

Run after `mvn -B generate-sources` (which unpacks the AARs and writes R.java):

    python3 build/check.py            # every file at once: errors by file -> target/check/errors.txt
    python3 build/check.py --regen    # first run build/android.sh again (resources changed)
    python3 build/check.py --only com/zennero/base   # print the errors of the files under a path
    python3 build/check.py --fix      # then drop the failing files and their dependants until the
                                      # rest compiles alone, and write that list into the pom's
                                      # EXCLUDES block

Errors are collected with javac told not to stop at the first phase that fails, so each file's own
errors show even while other files are broken.
"""
import os, re, subprocess, sys, glob, fcntl, shutil

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
OUT = os.path.join(TARGET, "check")
MAIN = os.path.join(BASE, "src", "main", "java")
ERR = re.compile(r"^(/[^:]+\.java):(\d+): error: (.*)$")


def locked(cmd):
    """Runs a command that writes into target/ while holding target/.lock."""
    os.makedirs(TARGET, exist_ok=True)
    with open(os.path.join(TARGET, ".lock"), "w") as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        subprocess.run(cmd, cwd=BASE, check=True, stdout=subprocess.DEVNULL)


def classpath():
    cp_file = os.path.join(TARGET, "cp.txt")
    pom = os.path.join(BASE, "pom.xml")
    if not os.path.exists(cp_file) or os.path.getmtime(pom) > os.path.getmtime(cp_file):
        locked(["mvn", "-B", "-q", "generate-sources", "dependency:build-classpath", "-DincludeScope=compile",
                "-Dmdep.outputFile=" + cp_file])
    jars = [p for p in open(cp_file).read().strip().split(":") if p and not p.endswith(".aar")]
    return ":".join([os.path.join(TARGET, "aar-classes"), os.path.join(TARGET, "kotlin-classes")] + jars)


def source_roots():
    roots = [MAIN, os.path.join(TARGET, "generated-sources", "aapt")]
    roots += sorted(glob.glob(os.path.join(BASE, "stubs", "*")))
    return [r for r in roots if os.path.isdir(r) and not r.endswith("/server")]


def all_sources():
    files = []
    for root in source_roots():
        for dirpath, _, names in os.walk(root):
            files += [os.path.join(dirpath, n) for n in names if n.endswith(".java")]
    return sorted(files)


def javac(files, cp):
    os.makedirs(OUT, exist_ok=True)
    argfile = os.path.join(OUT, "sources-%d.txt" % os.getpid())
    with open(argfile, "w") as f:
        f.write("\n".join('"%s"' % s for s in files))
    lombok = [p for p in cp.split(":") if "lombok" in p]
    classes = os.path.join(OUT, "classes-%d" % os.getpid())
    cmd = ["javac", "-d", classes, "-cp", cp, "-encoding", "UTF-8", "-nowarn",
           "-implicit:none", "-sourcepath", "", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW",
           "-XDshould-stop.ifNoError=FLOW", "-J-Xmx3g"]
    if lombok:
        cmd += ["-processorpath", lombok[0]]
    else:
        cmd += ["-proc:none"]
    with open(os.path.join(TARGET, ".javac-slot-%d" % (os.getpid() % 3)), "w") as slot:
        fcntl.flock(slot, fcntl.LOCK_EX)  # at most three of these javac runs at once
        proc = subprocess.run(cmd + ["@" + argfile], capture_output=True, text=True)
    shutil.rmtree(classes, ignore_errors=True)
    errors = {}
    lines = proc.stderr.splitlines()
    for i, line in enumerate(lines):
        m = ERR.match(line)
        if m:
            detail = m.group(3)
            for extra in lines[i + 1:i + 5]:
                if extra.strip().startswith(("symbol:", "location:")):
                    detail += " | " + " ".join(extra.split())
            errors.setdefault(m.group(1), []).append("%s: %s" % (m.group(2), detail))
    return errors


def write_errors(errors, name):
    with open(os.path.join(OUT, name), "w") as f:
        for path in sorted(errors):
            for e in errors[path]:
                f.write("%s:%s\n" % (os.path.relpath(path, BASE), e))


def main():
    if "--regen" in sys.argv:
        locked(["bash", os.path.join(BASE, "build", "android.sh")])
    cp = classpath()
    files = all_sources()
    errors = javac(files, cp)
    write_errors(errors, "errors.txt")
    print("%d files, %d with errors, %d errors -> target/check/errors.txt"
          % (len(files), len(errors), sum(len(v) for v in errors.values())))
    if "--only" in sys.argv:
        prefix = sys.argv[sys.argv.index("--only") + 1]
        mine = {p: e for p, e in errors.items() if prefix in p}
        print("%d files with errors under %s" % (len(mine), prefix))
        for path in sorted(mine):
            for e in mine[path]:
                print("%s:%s" % (os.path.relpath(path, BASE), e))
    if "--fix" not in sys.argv:
        return
    out = set(errors)
    step = 0
    while True:
        rest = [f for f in files if f not in out]
        more = javac(rest, cp)
        step += 1
        write_errors(more, "errors-%d.txt" % step)
        print("  without %d files: %d more fail" % (len(out), len(more)))
        if not more:
            break
        out |= set(more)
    excluded = sorted(os.path.relpath(f, MAIN) for f in out if f.startswith(MAIN + os.sep))
    other = sorted(os.path.relpath(f, BASE) for f in out if not f.startswith(MAIN + os.sep))
    if other:
        print("files outside src/main/java that fail (fix them, they are not excluded):")
        print("\n".join("  " + o for o in other))
    with open(os.path.join(OUT, "excluded.txt"), "w") as f:
        f.write("\n".join(excluded) + "\n")
    pom = os.path.join(BASE, "pom.xml")
    lock = open(os.path.join(TARGET, ".lock"), "w")
    fcntl.flock(lock, fcntl.LOCK_EX)
    text = open(pom).read()
    begin = text.index("<!-- EXCLUDES BEGIN")
    begin = text.index("\n", begin) + 1
    end = text.index("<!-- EXCLUDES END")
    end = text.rindex("\n", 0, end) + 1
    # '$' in a pattern does not match itself in Maven's excludes: '?' stands for it.
    body = "".join("                        <exclude>%s</exclude>\n" % e.replace("$", "?") for e in excluded)
    open(pom, "w").write(text[:begin] + body + text[end:])
    print("%d of %d files excluded in pom.xml" % (len(excluded), len(files)))


if __name__ == "__main__":
    main()
