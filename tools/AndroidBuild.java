/*
 * Unpacks the app's Android library archives and turns them into inputs a plain Java build can
 * use: their resource XML is rewritten for aapt 1, all resources are linked together, and
 * per-library R classes and jar contents go into the class output. The main mode runs these steps
 * in a fixed order: fixResources must edit files before aapt reads them, and link writes the R.txt
 * that libraryR reads. The test mode only unpacks classes and writes a Robolectric config naming
 * the resource apk that the main mode built. Manifest, res and assets paths are relative, so the
 * tool must run from the app's root folder.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build-time steps that Maven has no plugin for (run with `java tools/AndroidBuild.java`):
 *
 * <pre>
 *   main &lt;aars&gt; &lt;classes&gt; &lt;gen&gt; &lt;apk&gt; &lt;platform&gt;
 *        explode the app's AARs, rewrite their res/ for aapt 1, link all resources with aapt
 *        (R.java, R.txt, the resource apk), write each library's R class from its R.txt with the
 *        app's ids, and unzip every classes.jar and libs/*.jar into the class output.
 *   test &lt;aars&gt; &lt;test-classes&gt; &lt;apk&gt;
 *        unzip the test-only AARs' classes and point Robolectric at the resource apk.
 * </pre>
 */
public class AndroidBuild {
    /**
     * Used only to check for an assets folder; the other relative paths resolve against the same
     * working directory.
     */
    static final Path APP = Paths.get("").toAbsolutePath();

    public static void main(String[] args) throws Exception {
        // Any first argument other than "main" takes the test branch.
        if (args[0].equals("main")) {
            Path aars = Paths.get(args[1]), classes = Paths.get(args[2]), gen = Paths.get(args[3]);
            Path apk = Paths.get(args[4]), platform = Paths.get(args[5]);
            List<Path> exploded = explode(aars);
            List<Path> res = new ArrayList<>();
            // Only unpacked archives that have a res folder are passed to aapt, in the sorted
            // order explode returns.
            for (Path aar : exploded) if (Files.isDirectory(aar.resolve("res"))) res.add(aar.resolve("res"));
            fixResources(res);
            link(res, gen, apk, platform);
            libraryR(exploded, gen);
            for (Path aar : exploded) unzipClasses(aar, classes);
        } else {
            Path aars = Paths.get(args[1]), classes = Paths.get(args[2]), apk = Paths.get(args[3]);
            // A test run with no folder of test-only archives still writes the config below.
            if (Files.isDirectory(aars)) for (Path aar : explode(aars)) unzipClasses(aar, classes);
            Path config = classes.resolve("com/android/tools/test_config.properties");
            Files.createDirectories(config.getParent());
            // Written under the test class output so the file is on the test classpath; each run
            // overwrites it.
            Files.writeString(config, "android_resource_apk=" + apk.toAbsolutePath() + "\n");
        }
    }

    /** Each X.aar becomes the folder X.d beside it. */
    static List<Path> explode(Path aars) throws IOException {
        List<Path> out = new ArrayList<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(aars)) {
            // The walk is recursive, so archives in subfolders count too; sorting keeps the order,
            // and so the resource priority, the same between runs.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            // The folder takes the whole file name plus ".d", so lib.aar unpacks to lib.aar.d; a
            // rerun overwrites files but leaves stale ones in place.
            Path dir = Paths.get(aar + ".d");
            unzip(aar, dir, name -> true);
            out.add(dir);
        }
        return out;
    }

    interface Filter { boolean take(String name); }

    static void unzip(Path zip, Path dest, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.take(e.getName())) continue;
                // An entry whose name climbs out with "../" normalizes to a path outside dest,
                // fails the startsWith check and is skipped.
                Path target = dest.resolve(e.getName()).normalize();
                if (!target.startsWith(dest)) continue;
                Files.createDirectories(target.getParent());
                // Copies only the current entry's bytes; a later jar overwrites a class of the
                // same name from an earlier one.
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path aar, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        Path libs = aar.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
            s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
        }
        // META-INF entries are dropped except .kotlin_module files, so META-INF/MANIFEST.MF is
        // skipped but META-INF/x.kotlin_module is kept.
        for (Path jar : jars) unzip(jar, classes, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module"));
    }

    // ---- aapt 1 compatibility of today's AAR resources -------------------------------------

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=");
    /**
     * Matches a dimen whose value ends in %, so <dimen name="a">50%</dimen> becomes <item name="a"
     * type="dimen">50%</item>.
     */
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
    /**
     * (?s) lets a block span lines, and the lazy match ends each block at its own closing tag.
     */
    static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
    /**
     * Group 1 is the attr name; the tail is either a self-closing end or the body up to the first
     * </attr>.
     */
    static final Pattern ATTR = Pattern.compile("(?s)<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)");

    static void fixResources(List<Path> resDirs) throws IOException {
        for (Path res : resDirs) {
            List<Path> xmls;
            try (Stream<Path> s = Files.walk(res)) {
                xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
            }
            for (Path xml : xmls) {
                String text = Files.readString(xml), fixed = text;
                // Any folder whose name starts with "values", such as values-v21, is treated as a
                // values folder.
                boolean values = xml.getParent().getFileName().toString().startsWith("values");
                if (values) {
                    // Only the tag's opening changes, so <id name="x"/> becomes <item type="id"
                    // name="x"/>.
                    fixed = ID_TAG.matcher(fixed).replaceAll("<item type=\"id\" name=");
                    fixed = DIMEN_FRACTION.matcher(fixed).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
                    fixed = fixStyleables(fixed);
                } else {
                    // In layouts and other XML, each "@id/ reference becomes "@+id/ so aapt
                    // creates the id where it is used.
                    fixed = fixed.replace("\"@id/", "\"@+id/");
                }
                // Unchanged files are not rewritten.
                if (!fixed.equals(text)) Files.writeString(xml, fixed);
            }
        }
    }

    /** In each declare-styleable keep the first of duplicate attrs; android: attrs take no format. */
    static String fixStyleables(String text) {
        // Replacement text passes through quoteReplacement because attr text may hold $ or \,
        // which appendReplacement would treat as group references.
        Matcher m = STYLEABLE.matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR.matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) {
                String attr = a.group();
                // The seen set is per block, so an attr kept in two styleables stays in both,
                // while a second <attr name="color"/> in one block is removed.
                if (!seen.add(a.group(1))) attr = "";
                else if (a.group(1).startsWith("android:")) attr = attr.replaceAll("\\s+format=\"[^\"]*\"", "");
                a.appendReplacement(b, Matcher.quoteReplacement(attr));
            }
            a.appendTail(b);
            m.appendReplacement(out, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }

    // ---- aapt and R classes ----------------------------------------------------------------

    static void link(List<Path> libRes, Path gen, Path apk, Path platform) throws Exception {
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--no-crunch", "-M", "src/main/AndroidManifest.xml",
                "-I", platform.toString(), "-S", "src/main/res"));
        // The app's own src/main/res comes first; aapt 1 prefers the leftmost -S folder, so app
        // resources override library ones.
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(APP.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        // R.txt goes to gen's parent folder, which is where libraryR reads it.
        cmd.addAll(List.of("--output-text-symbols", gen.getParent().toString(), "-J", gen.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output is inherited, so its errors show before a nonzero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void libraryR(List<Path> aars, Path gen) throws IOException {
        Map<String, String> app = new HashMap<>();
        // Each line reads "type class name value", for example "int string app_name 0x7f0b0001",
        // keyed as "string app_name"; a limit of 4 keeps an int[] value's spaces inside f[3].
        for (String line : Files.readAllLines(gen.getParent().resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            app.put(f[1] + " " + f[2], line);
        }
        String appPackage = manifestPackage(Paths.get("src/main/AndroidManifest.xml"));
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path aar : aars) {
            Path rtxt = aar.resolve("R.txt");
            if (!Files.exists(rtxt) || !Files.exists(aar.resolve("AndroidManifest.xml"))) continue;
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            // A library sharing the app's package is skipped because aapt already wrote that
            // package's R into gen.
            if (pkg == null || pkg.equals(appPackage)) continue;
            // The TreeSet merges and dedups lines from archives that share a package and keeps the
            // output sorted.
            Set<String> lines = byPackage.computeIfAbsent(pkg, k -> new TreeSet<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                // The library's own ids are ignored: each name takes the app's linked line, and
                // names missing from the app's R.txt are dropped.
                String mine = app.get(f[1] + " " + f[2]);
                if (mine != null) lines.add(mine);
            }
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : e.getValue()) {
                String[] f = line.split(" ", 4);
                // Braces are stripped and put back, so "{ 0x7f010001,0x7f010002 }" is written as
                // "{ 0x7f010001,0x7f010002 }" in valid Java.
                String value = f[0].equals("int[]") ? "{ " + f[3].replaceAll("[{}]", "").trim() + " }" : f[3];
                types.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static final ").append(f[0]).append(' ').append(f[2])
                        .append(" = ").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            // For example, package com.example.lib is written to gen/com/example/lib/R.java,
            // replacing any earlier file.
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // Takes the first package attribute anywhere in the file, or null when there is none.
        return m.find() ? m.group(1) : null;
    }
}
