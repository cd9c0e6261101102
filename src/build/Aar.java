import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.ToolProvider;

/**
 * Makes the AARs/jars that maven-dependency-plugin copied to target/aar usable by a plain JVM build
 * (what AGP would otherwise do). Run in the project directory: java Aar.java [app R.java ...]
 * 1. unzips every jar, and every AAR's classes.jar + libs/*.jar, into target/classes;
 * 2. generates + compiles the library R classes (from each AAR's R.txt and AndroidManifest.xml package)
 *    with one app-wide id per (type, name), as AGP does; ids already in the app's R.java are reused/avoided;
 * 3. writes the libraries' default strings, pinned to those ids (public.xml), to target/res and runs aapt
 *    to produce target/resources.ap_ (resource table + binary manifest) for Robolectric.
 */
class Aar {
    public static void main(String[] args) throws Exception {
        // Everything the build writes goes under target; res is target/res/values, so the -S for
        // aapt uses its parent.
        Path target = Path.of("target"), out = target.resolve("classes"), res = target.resolve("res/values");
        List<Path> aars = new ArrayList<>();
        try (var ds = Files.newDirectoryStream(target.resolve("aar"))) { ds.forEach(aars::add); }
        // The stamp compares the list as a string, so it is sorted to make a different directory
        // listing order still match.
        Collections.sort(aars);
        Path stamp = out.resolve(".aars");                              // skip unzipping if unchanged
        // Only the sorted file names are compared, so an AAR replaced under the same name is not
        // unzipped again.
        boolean extract = !Files.exists(stamp) || !Files.readString(stamp).equals(aars.toString());
        // Tree maps and sets keep the generated R sources, ids and XML in the same order on every
        // run.
        Map<String, List<String[]>> rtxt = new TreeMap<>();            // package -> R.txt rows
        Map<String, TreeSet<String>> names = new TreeMap<>();          // type -> resource names
        Map<String, String> strings = new TreeMap<>();                 // string name -> <string> element
        Set<String> xmlns = new TreeSet<>();                           // namespaces those elements use
        for (Path p : aars) {
            if (p.toString().endsWith(".jar")) {
                if (extract) unzip(Files.newInputStream(p), out);
                continue;
            }
            try (ZipFile z = new ZipFile(p.toFile())) {
                String pkg = null, values = "";
                List<String[]> rows = new ArrayList<>();
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (extract && (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")))
                        unzip(z.getInputStream(e), out);
                    else if (n.equals("AndroidManifest.xml")) {
                        // The manifest is read as text and its package attribute is found by a
                        // pattern.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(z, e));
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        for (String l : read(z, e).split("\n"))
                            if (!l.isBlank()) rows.add(l.trim().split(" ", 4));
                    } else if (n.equals("res/values/values.xml")) values = read(z, e);
                }
                // An AAR without R.txt rows gives classes only, with no R class and no strings.
                if (rows.isEmpty()) continue;
                rtxt.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(rows);
                for (String[] r : rows)
                    if (!r[1].equals("styleable")) names.computeIfAbsent(r[1], k -> new TreeSet<>()).add(r[2]);
                // One pattern does two jobs: group 1 is set for a <string>, otherwise the match is
                // an xmlns declaration. putIfAbsent lets the first AAR in sorted order win a
                // duplicated name.
                Matcher m = Pattern.compile("(?s)<string name=\"(\\w+)\"[^>]*>.*?</string>|xmlns:\\w+=\"[^\"]*\"").matcher(values);
                while (m.find())
                    if (m.group(1) == null) xmlns.add(m.group());
                    else strings.putIfAbsent(m.group(1), m.group());
            }
        }
        // The stamp is written only after every archive was read without an exception.
        Files.writeString(stamp, aars.toString());

        // ids 0x7fTTEEEE. Types and entries already used by the app's R.java keep their bytes; a library
        // resource with the same type/name as an app resource shares its id (the app's value wins, as in AGP).
        Map<String, Integer> ids = new HashMap<>(), typeByte = new HashMap<>(), next = new HashMap<>();
        for (int k = 0; k < args.length; k++) {
            String type = null;
            // A class line sets the current type, and each int field after it records type/name.
            // Values are decimal or 0x7f hex. int[] fields never match.
            Matcher m = Pattern.compile("class (\\w+)|int (\\w+) *= *(\\d+|0x7f\\w{6})").matcher(Files.readString(Path.of(args[k])));
            while (m.find())
                if (m.group(1) != null) type = m.group(1);
                else {
                    int id = Integer.decode(m.group(3));
                    ids.put(type + "/" + m.group(2), id);
                    // Bits 16 to 23 are the type byte, so 0x7f020005 gives 0x02.
                    typeByte.put(type, id >> 16 & 0xff);
                    // This is one past the highest entry the app uses, so 0x7f020005 gives 6.
                    next.merge(type, (id & 0xffff) + 1, Math::max);
                }
        }
        // This is a snapshot of the app's own keys, taken before library ids are added.
        Set<String> app = new HashSet<>(ids.keySet());
        for (var e : names.entrySet()) {
            // A type the app lacks gets one more than the highest type byte yet assigned. It is 1
            // when the app has none.
            int tb = typeByte.computeIfAbsent(e.getKey(), t -> typeByte.values().stream().reduce(0, Math::max) + 1);
            int i = next.getOrDefault(e.getKey(), 0);
            // i advances only when a new id is given. A name the app already has keeps the app's
            // id. If the app's highest string is 5, library strings start at 6.
            for (String n : e.getValue()) if (ids.putIfAbsent(e.getKey() + "/" + n, 0x7f000000 | tb << 16 | i) == null) i++;
        }

        List<String> files = new ArrayList<>(List.of("-d", out.toString(), "-nowarn"));
        for (var e : rtxt.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            List<String[]> rows = e.getValue();
            Set<String> seen = new HashSet<>();
            for (int r = 0; r < rows.size(); r++) {
                String[] row = rows.get(r);
                // Rows of several AARs that share a package are concatenated; a repeated field is
                // written once.
                if (!seen.add(row[0] + row[1] + "/" + row[2])) continue;
                StringBuilder b = types.computeIfAbsent(row[1], k -> new StringBuilder());
                if (!row[1].equals("styleable"))
                    b.append(String.format("public static int %s=0x%08x;", row[2], ids.get(row[1] + "/" + row[2])));
                else if (row[0].equals("int[]")) {
                    // AAR R.txt ids are placeholders; the rows X_attr = i after the array say which attr is at i:
                    // android_* keep their framework id, the others get the new id; then sort like aapt does
                    String body = row[3].replaceAll("[{}\\s]", "");
                    String[] old = body.isEmpty() ? new String[0] : body.split(",");
                    int[] nv = new int[old.length];
                    List<String[]> idx = new ArrayList<>();
                    // This consumes the index rows that directly follow the array and are named
                    // after it plus "_".
                    while (r + 1 < rows.size() && rows.get(r + 1)[0].equals("int") && rows.get(r + 1)[2].startsWith(row[2] + "_")) {
                        String[] ir = rows.get(++r);
                        String attr = ir[2].substring(row[2].length() + 1);
                        int i = Integer.parseInt(ir[3]);
                        // An attr with no id becomes 0.
                        nv[i] = attr.startsWith("android_") ? Integer.decode(old[i]) : ids.getOrDefault("attr/" + attr, 0);
                        idx.add(ir);
                    }
                    int[] sorted = nv.clone();
                    // Sorting is ascending, so framework attrs (0x01…) come before app ids
                    // (0x7f…).
                    Arrays.sort(sorted);
                    b.append("public static final int[] ").append(row[2]).append("={");
                    for (int x : sorted) b.append(String.format("0x%08x,", x));
                    b.append("};");
                    for (String[] ir : idx)
                        b.append(String.format("public static int %s=%d;", ir[2], Arrays.binarySearch(sorted, nv[Integer.parseInt(ir[3])])));
                }
            }
            StringBuilder j = new StringBuilder("package " + e.getKey() + ";public final class R{");
            types.forEach((k, v) -> j.append("public static final class ").append(k).append("{").append(v).append("}"));
            Path f = target.resolve("r-src/" + e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, j.append("}"));
            files.add(f.toString());
        }
        // Null streams send javac's output to the standard streams. Any error stops the build.
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, files.toArray(new String[0])) != 0)
            throw new IllegalStateException("javac failed on the R classes");

        // The collected xmlns declarations go on the root, so prefixed elements inside the copied
        // strings still parse.
        StringBuilder v = new StringBuilder("<resources " + String.join(" ", xmlns) + ">\n"), pub = new StringBuilder("<resources>\n");
        for (String k : app) // the app's R.java ids stay: pin each of its resources
            pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", k.split("/")[0],
                    k.startsWith("style/") ? k.substring(6).replace('_', '.') : k.split("/")[1], ids.get(k)));
        strings.forEach((n, x) -> {
            // Only strings some R.txt declares are copied. A string the app defines itself is
            // skipped, so the app's value wins.
            if (!ids.containsKey("string/" + n) || app.contains("string/" + n)) return;
            v.append(x).append('\n');
            pub.append(String.format("<public type=\"string\" name=\"%s\" id=\"0x%08x\"/>\n", n, ids.get("string/" + n)));
        });
        Files.createDirectories(res);
        Files.writeString(res.resolve("androidx.xml"), v.append("</resources>\n"));
        Files.writeString(res.resolve("public.xml"), pub.append("</resources>\n"));
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", res.getParent().toString(), "-S", "src/main/res", "--auto-add-overlay",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", target.resolve("resources.ap_").toString()).inheritIO().start();
        // inheritIO shows aapt's own errors before this exception.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static String read(ZipFile z, ZipEntry e) throws IOException {
        try (InputStream in = z.getInputStream(e)) { return new String(in.readAllBytes()); }
    }

    static void unzip(InputStream raw, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(raw)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directories come from each file's parent. Manifests, module-info and versioned
                // classes are left out. Later jars overwrite files of the same name.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/"))
                    continue;
                Path f = out.resolve(n);
                Files.createDirectories(f.getParent());
                // Files.copy reads only up to the end of the current entry.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
