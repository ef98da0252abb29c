/*
 * Prepares Android libraries and resources for a plain JVM build: each AAR is unzipped into a
 * numbered folder, its jars' entries are copied into a class output folder, and its values.xml is
 * adjusted for aapt. The main AARs come back as Unpacked records (folder, manifest package,
 * whether its classes reference that package's R). main then uses these records to add one -S per
 * non-empty library res folder and to build the --extra-packages list for a single aapt run. The
 * main AARs must be unpacked before the command is built, because both the folders and usesOwnR
 * come from unpacking.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build helper run by exec-maven-plugin (JDK source launcher: java AndroidPrep.java ...).
 *
 * 1. unpacks every AAR into its own folder,
 * 2. copies the classes of each AAR's classes.jar and libs/*.jar into a class output folder
 *    (main AARs -> target/classes, test-only AARs -> target/test-classes),
 * 3. rewrites the aapt2-only {@code <id>} tag in the libraries' values,
 * 4. runs Debian's aapt once: R.java for the app package and for every AAR package that has
 *    resources or whose classes use their own R (--extra-packages), and the compiled resource
 *    package (resources.arsc + binary manifest) that Robolectric reads.
 *
 * Arguments, each one --key=value: --main-aars=PATHLIST --test-aars=PATHLIST --work=DIR --classes=DIR
 *   --test-classes=DIR --manifest=FILE --res=DIR --framework=APK --r-dir=DIR --apk=FILE [--assets=DIR] [--aapt=EXE]
 */
public class AndroidPrep {
    private static final Pattern PACKAGE =
            Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] argv) throws Exception {
        // Splits each argument at its first '=', so "--x=a=b" gives key "--x" and value "a=b". A
        // repeated key keeps its last value, and an argument with no '=' aborts the run.
        Map<String, String> a = new LinkedHashMap<>();
        for (String arg : argv) {
            int eq = arg.indexOf('=');
            if (eq < 0) throw new IllegalArgumentException("expected --key=value: " + arg);
            a.put(arg.substring(0, eq), arg.substring(eq + 1));
        }
        Path work = Paths.get(req(a, "--work"));
        List<Unpacked> mainAars = unpackAll(split(a.get("--main-aars")), work.resolve("main"),
                Paths.get(req(a, "--classes")));
        // Test AARs only supply classes; their resources are never passed to aapt.
        unpackAll(split(a.get("--test-aars")), work.resolve("test"), Paths.get(req(a, "--test-classes")));

        // aapt: app res first (it wins), then the libraries in dependency order
        List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("--aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay",
                "-M", req(a, "--manifest"),
                "-I", req(a, "--framework"),
                "-J", req(a, "--r-dir"),
                "-F", req(a, "--apk"),
                "-S", req(a, "--res")));
        if (a.containsKey("--assets")) cmd.addAll(List.of("-A", a.get("--assets"))); // the app's assets, read through AssetManager
        // A LinkedHashSet keeps first-seen dependency order and drops repeats, so two AARs that
        // share a manifest package produce one entry.
        Set<String> packages = new LinkedHashSet<>();
        for (Unpacked aar : mainAars) {
            Path res = aar.dir.resolve("res");
            boolean hasRes = Files.isDirectory(res) && !isEmptyDir(res);
            if (hasRes) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
            // an R class is needed for every library package whose code uses its own R
            if (hasRes || aar.usesOwnR) packages.add(aar.pkg);
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // aapt takes the package list joined with ':', for example "a.b:c.d".
            cmd.add(String.join(":", packages));
        }
        Files.createDirectories(Paths.get(req(a, "--r-dir")));
        Files.createDirectories(Paths.get(req(a, "--apk")).getParent());
        System.out.println("[android-prep] R classes for: " + packages);
        // inheritIO sends aapt's output straight to this process's console.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("[android-prep] aapt failed (" + rc + "): " + String.join(" ", cmd));
            // Exits with aapt's own code so the calling build fails; on success main simply
            // returns.
            System.exit(rc);
        }
    }

    /**
     * Record of one unpacked main AAR. usesOwnR starts false and is set by unpackAll after the
     * AAR's jars have been scanned.
     */
    static final class Unpacked {
        final Path dir;
        final String pkg;
        boolean usesOwnR;

        Unpacked(Path dir, String pkg) {
            this.dir = dir;
            this.pkg = pkg;
        }
    }

    private static List<Unpacked> unpackAll(List<Path> aars, Path into, Path classesOut) throws IOException {
        List<Unpacked> result = new ArrayList<>();
        // Only the unpack folder is wiped; the class output folder is not cleared, and files there
        // are overwritten by name.
        deleteTree(into); // no stale folders from earlier dependency versions
        int i = 0;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            // The two-digit index keeps dependency order when the folders are listed and separates
            // AARs with the same file name, for example index 3 and "core-1.0.aar" give
            // "03-core-1.0".
            Path dir = into.resolve(String.format("%02d-%s", i++, name));
            unzip(aar, dir);
            rewriteIdTags(dir.resolve("res/values/values.xml"));
            Unpacked u = new Unpacked(dir, packageOf(dir.resolve("AndroidManifest.xml")));
            result.add(u);
            List<Path> jars = new ArrayList<>();
            jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (var s = Files.list(libs)) {
                    // The libs jars are sorted so the copy order is fixed. Because they are copied
                    // after classes.jar, a same-named entry from a libs jar overwrites it, and a
                    // later AAR overwrites an earlier one.
                    s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            // Class files store referenced class names as slash-separated UTF-8, so package "a.b"
            // gives the byte pattern "a/b/R$", which matches any nested class of that R.
            byte[] ownR = (u.pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
            for (Path jar : jars) {
                // Uses |= rather than ||, so every jar is still copied after a match is found; a
                // missing classes.jar is skipped.
                if (Files.isRegularFile(jar)) u.usesOwnR |= extractClasses(jar, classesOut, ownR);
            }
        }
        return result;
    }

    /** Debian's aapt (v1) does not know the aapt2 shorthand {@code <id name="x"/>}: write it as an item. */
    private static void rewriteIdTags(Path values) throws IOException {
        if (!Files.isRegularFile(values)) return;
        String xml = new String(Files.readAllBytes(values), StandardCharsets.UTF_8);
        // Only the exact form with a single name attribute matches, for example <id name="foo"/>
        // becomes <item type="id" name="foo"/>.
        String fixed = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // The file is written back only when something changed.
        if (!fixed.equals(xml)) Files.write(values, fixed.getBytes(StandardCharsets.UTF_8));
    }

    private static void unzip(Path zip, Path dir) throws IOException {
        try (ZipFile zf = new ZipFile(zip.toFile())) {
            Enumeration<? extends ZipEntry> en = zf.entries();
            while (en.hasMoreElements()) {
                ZipEntry e = en.nextElement();
                Path out = dir.resolve(e.getName()).normalize();
                // Any entry whose normalized path would leave the target folder aborts with an
                // IOException.
                if (!out.startsWith(dir)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zf.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /** Copies the classes of a jar into out; tells whether any of them refers to the class prefix. */
    private static boolean extractClasses(Path jar, Path out, byte[] refersTo) throws IOException {
        boolean refers = false;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // META-INF content and module-info.class are not copied; all other entries,
                // including non-class resources, land in the output folder.
                if (e.isDirectory() || n.startsWith("META-INF/") || n.equals("module-info.class")) continue;
                Path target = out.resolve(n).normalize();
                if (!target.startsWith(out)) throw new IOException("bad entry " + n);
                byte[] bytes = in.readAllBytes();
                // Only .class entries are searched, and once one matches, the remaining entries
                // are copied without searching.
                if (!refers && n.endsWith(".class")) refers = indexOf(bytes, refersTo) >= 0;
                Files.createDirectories(target.getParent());
                Files.write(target, bytes);
            }
        }
        return refers;
    }

    /**
     * Plain byte-by-byte search that returns the first match offset, or -1 when there is none or
     * the needle is longer than the data.
     */
    private static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String packageOf(Path manifest) throws IOException {
        // DOTALL together with the lazy [^>]*? lets the package attribute sit on any line of the
        // <manifest> tag. The first match wins, and a manifest without one stops the build.
        Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    private static void deleteTree(Path root) throws IOException {
        if (!Files.exists(root)) return;
        try (var s = Files.walk(root)) {
            // Sorting the walk in reverse puts every child path before its parent folder, so each
            // folder is already empty when it is deleted.
            for (Path p : (Iterable<Path>) s.sorted(java.util.Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }

    private static boolean isEmptyDir(Path d) throws IOException {
        try (var s = Files.list(d)) {
            return s.findAny().isEmpty();
        }
    }

    private static List<Path> split(String pathList) {
        List<Path> r = new ArrayList<>();
        if (pathList == null) return r;
        // The list separator is the platform's, ':' on Unix and ';' on Windows. A null list gives
        // an empty result, and blank pieces are skipped.
        for (String s : pathList.split(java.io.File.pathSeparator)) {
            if (!s.isBlank()) r.add(Paths.get(s.trim()));
        }
        return r;
    }

    private static String req(Map<String, String> a, String k) {
        String v = a.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k);
        return v;
    }
}
