/*
 * The Android steps of the Maven build, for a machine with a JDK, Debian's aapt (v1) and framework-res.apk but no
 * Android SDK or Gradle. Run by exec-maven-plugin:
 *   unpack   - unpacks the AARs listed in a build-classpath file and merges their classes into one directory;
 *   res      - compiles the app's res with every AAR's res (rewritten where aapt v1 cannot read it) into one
 *              resources apk, and writes R.java for the app and for each library package, all with the same ids;
 *   sources  - copies the app's sources less the paths listed as out of the build into one source folder.
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AndroidBuild {
    /**
     * Namespace URI that rewriteElement uses to pick out android: attributes, and that
     * extractInline declares as xmlns:android on each file it splits out.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Namespace URI of the inline aapt:attr elements that extractInline lifts into files of their
     * own; it is also declared on each extracted file's root.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * Value written in place of a value, or a color attribute, whose framework reference
     * framework-res lacks, so the resource still exists and aapt can compile it.
     */
    static final String PLACEHOLDER_COLOR = "#FF808080";

    /**
     * args[0] picks the step; every argument after it is read as a "--key value" pair.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> opts = new HashMap<>();
        // substring(2) strips the leading "--", so "--out build/x" stores out -> build/x. The i +
        // 1 < length test drops a trailing key that has no value.
        for (int i = 1; i + 1 < args.length; i += 2) opts.put(args[i].substring(2), args[i + 1]);
        switch (args[0]) {
            case "unpack" -> unpack(Path.of(opts.get("aars")), Path.of(opts.get("out")), Path.of(opts.get("classes")));
            case "res" -> new AndroidBuild().res(opts);
            case "sources" -> sources(Path.of(opts.get("src")), Path.of(opts.get("excluded")), Path.of(opts.get("out")));
            default -> throw new IllegalArgumentException("unknown step " + args[0]);
        }
    }

    // ---------------------------------------------------------------- sources

    static void sources(Path src, Path excludedList, Path out) throws IOException {
        // Each non-blank line of the excluded-list file that does not start with # becomes a glob
        // matcher.
        List<PathMatcher> excluded = new ArrayList<>();
        for (String line : Files.readAllLines(excludedList)) {
            line = line.strip();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
        }
        // The output is emptied first, so a file that was deleted from src or newly excluded does
        // not linger; Files.copy without REPLACE_EXISTING would also throw on a leftover file.
        deleteTree(out);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(f);
                if (excluded.stream().anyMatch(m -> m.matches(rel))) continue;
                Path target = out.resolve(rel.toString());
                Files.createDirectories(target.getParent());
                Files.copy(f, target);
            }
        }
    }

    // ---------------------------------------------------------------- unpack

    static void unpack(Path aarList, Path out, Path classes) throws Exception {
        String list = Files.readString(aarList).strip();
        Path stamp = out.resolve("stamp.txt");
        // Returns at once when the AAR list is the same as the one recorded on the last run and
        // classes still holds an androidx directory; a wiped classes folder forces a full redo.
        if (Files.exists(stamp) && Files.readString(stamp).equals(list) && Files.isDirectory(classes.resolve("androidx"))) return;
        deleteTree(out);
        Files.createDirectories(out);
        // Insertion order follows the classpath, and it decides the visit order and thus
        // order.txt.
        Map<String, Path> byKey = new LinkedHashMap<>();  // groupId:artifactId -> aar
        Map<String, String> names = new HashMap<>();
        for (String p : list.split(java.io.File.pathSeparator)) {
            if (p.isBlank()) continue;
            Path aar = Path.of(p);
            Path version = aar.getParent(), artifact = version.getParent();
            String group = repoGroup(artifact.getParent());
            String key = group + ":" + artifact.getFileName();
            byKey.put(key, aar);
            String name = artifact.getFileName().toString();
            // The folder name is the bare artifact id unless an earlier artifact already took it.
            // For example, a:core followed by b.c:core gives "core" and "b.c.core", and the first
            // entry keeps the bare name.
            names.put(key, names.containsValue(name) ? group + "." + name : name);
        }
        for (Map.Entry<String, Path> e : byKey.entrySet()) {
            Path dir = out.resolve(names.get(e.getKey()));
            // A null filter extracts the whole AAR, including classes.jar, libs, res, assets,
            // R.txt and AndroidManifest.xml, into the library's own folder.
            unzip(Files.newInputStream(e.getValue()), dir, null);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path jar : jars)
                unzip(Files.newInputStream(jar), classes, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module"));
        }
        // order: dependents first, from the .pom beside each .aar
        Map<String, List<String>> deps = new HashMap<>();
        for (Map.Entry<String, Path> e : byKey.entrySet()) {
            // The pom is found at the AAR's path with its .aar ending swapped for .pom.
            Path pom = Path.of(e.getValue().toString().replaceAll("\\.aar$", ".pom"));
            List<String> d = new ArrayList<>();
            if (Files.exists(pom)) {
                // A lazy DOTALL regex over the raw pom text takes the first groupId and artifactId
                // inside each dependency block; scope and optional flags are not read.
                Matcher m = Pattern.compile("<dependency>.*?<groupId>(.*?)</groupId>.*?<artifactId>(.*?)</artifactId>.*?</dependency>", Pattern.DOTALL)
                        .matcher(Files.readString(pom));
                while (m.find()) {
                    String k = m.group(1).strip() + ":" + m.group(2).strip();
                    // A key that is not on the classpath is retried with "-android" added to the
                    // artifact id; dependencies still not found are left out.
                    if (!byKey.containsKey(k)) k = k + "-android";
                    if (byKey.containsKey(k)) d.add(k);
                }
            }
            deps.put(e.getKey(), d);
        }
        // A depth-first post-order puts each library after the libraries it depends on, and
        // reading it backwards puts dependents first. For example, if A depends on B, post is [B,
        // A] and order is [A, B].
        List<String> post = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String k : byKey.keySet()) visit(k, deps, seen, post);
        List<String> order = new ArrayList<>();
        for (int i = post.size() - 1; i >= 0; i--) order.add(names.get(post.get(i)));
        // order.txt holds folder names, not keys; res reads it to choose each library's folder and
        // the order of the -S arguments.
        Files.write(out.resolve("order.txt"), order);
        // The stamp is written last, so a failure part-way leaves the old stamp or none, and the
        // next run unpacks again.
        Files.writeString(stamp, list);
    }

    static void visit(String k, Map<String, List<String>> deps, Set<String> seen, List<String> post) {
        // The seen set keeps a key from being emitted twice and ends a cycle where it reaches a
        // key already visited.
        if (!seen.add(k)) return;
        for (String d : deps.get(k)) visit(d, deps, seen, post);
        post.add(k);
    }

    /**
     * Walks up from the group directory, adding each name to the front, until it reaches a folder
     * named "repository" or the root. For example, .../repository/androidx/core gives
     * "androidx.core".
     */
    static String repoGroup(Path groupDir) {
        List<String> parts = new ArrayList<>();
        for (Path p = groupDir; p != null && p.getFileName() != null && !p.getFileName().toString().equals("repository"); p = p.getParent())
            parts.add(0, p.getFileName().toString());
        return String.join(".", parts);
    }

    interface NameFilter { boolean keep(String name); }

    static void unzip(InputStream in, Path dir, NameFilter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.keep(e.getName()))) continue;
                // Normalising and then checking startsWith skips any entry whose name would land
                // outside dir, such as "../x", so nothing is written for it.
                Path target = dir.resolve(e.getName()).normalize();
                if (!target.startsWith(dir)) continue;
                Files.createDirectories(target.getParent());
                // Copies only the current entry's bytes; the ZipInputStream ends each read at the
                // entry's boundary.
                Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Deeper paths are sorted first so that each directory is already empty when it is
            // deleted.
            for (Path p : s.sorted((a, b) -> b.getNameCount() - a.getNameCount()).toList()) Files.delete(p);
        }
    }

    // ---------------------------------------------------------------- res

    final Set<String> framework = new HashSet<>();          // "type/name" of public framework resources
    /**
     * Maps a framework attr name to its id, first from framework-res and then topped up from
     * android-all; writeLibraryR reads it for android_ styleable entries.
     */
    final Map<String, Integer> frameworkAttrIds = new HashMap<>();
    /**
     * Log of what rewriting removed or replaced for one library; it is cleared before each library
     * and written to <lib>.dropped.txt.
     */
    final List<String> dropped = new ArrayList<>();

    void res(Map<String, String> o) throws Exception {
        Path out = Path.of(o.get("out")), libs = Path.of(o.get("libs")), gen = Path.of(o.get("gen"));
        String aapt = o.get("aapt");
        // Both framework tables must be filled before any rewriting, since frameworkKnown and
        // rewriteElement check against them.
        readFramework(aapt, o.get("framework"));
        readAndroidAll(o.get("android-all"));
        List<String> order = Files.readAllLines(libs.resolve("order.txt"));
        Path resOut = out.resolve("res");
        Files.createDirectories(resOut);
        Path assets = out.resolve("assets");
        // Assets are rebuilt on every run: library assets are copied in library order, then the
        // app's assets, so a later copy replaces an earlier file at the same path.
        deleteTree(assets);
        Files.createDirectories(assets);
        // The app's res is the first -S, and each library's rewritten res is added after it. -J
        // with -m writes R.java under package folders in gen, and --output-text-symbols writes the
        // R.txt into out that is read after aapt runs.
        List<String> command = new ArrayList<>(List.of(aapt, "package", "-f", "--no-crunch", "--auto-add-overlay",
                "-M", o.get("manifest"), "-I", o.get("framework"), "-F", out.resolve("resources.ap_").toString(),
                "-J", gen.toString(), "-m", "--output-text-symbols", out.toString(),
                "--min-sdk-version", o.get("min-sdk"), "--target-sdk-version", o.get("target-sdk"),
                "-S", o.get("app-res")));
        String libStamp = Files.readString(libs.resolve("stamp.txt"));
        Path stamp = resOut.resolve("stamp.txt");
        // Rewritten library res is reused only when unpack's stamp is unchanged since the last
        // rewrite.
        boolean cached = Files.exists(stamp) && Files.readString(stamp).equals(libStamp);
        if (!cached) {
            // When the stamp has changed, each library's old rewritten output is deleted before it
            // is rewritten.
            for (String lib : order) deleteTree(resOut.resolve(lib));
        }
        List<String[]> libPackages = new ArrayList<>();  // {package, R.txt}
        for (String lib : order) {
            Path dir = libs.resolve(lib);
            if (Files.isDirectory(dir.resolve("assets"))) copyTree(dir.resolve("assets"), assets);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // A library gets an R class only if it has a manifest package and a non-empty R.txt.
            if (pkg != null && Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0)
                libPackages.add(new String[]{pkg, dir.resolve("R.txt").toString()});
            if (!Files.isDirectory(dir.resolve("res"))) continue;
            Path target = resOut.resolve(lib);
            if (!cached) {
                dropped.clear();
                rewriteLibrary(dir.resolve("res"), target);
                Files.write(resOut.resolve(lib + ".dropped.txt"), dropped);
            }
            // The -S for the rewritten copy is added even when cached, so the command lists every
            // library that has res.
            command.add("-S");
            command.add(target.toString());
        }
        // The stamp is written before aapt runs, so an aapt failure does not cause the next run to
        // rewrite the libraries again.
        Files.writeString(stamp, libStamp);
        Path appAssets = Path.of(o.get("assets"));
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
        command.add("-A");
        command.add(assets.toString());
        Files.createDirectories(gen);
        // The full command is saved, joined by spaces, as aapt-command.txt next to the outputs.
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", command));
        Process p = new ProcessBuilder(command).inheritIO().start();
        // A non-zero exit stops the build before any library R class or the test config is
        // written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The app's R.txt covers every resource of the merged build, so library R classes take
        // their numbers from here and agree with resources.ap_.
        Map<String, String> ids = readSymbols(out.resolve("R.txt"));
        String appPackage = manifestPackage(Path.of(o.get("manifest")));
        for (String[] lp : libPackages) {
            // A library whose package is the app's own is skipped, since aapt already wrote that
            // R.java under -J.
            if (lp[0].equals(appPackage)) continue;
            writeLibraryR(lp[0], Path.of(lp[1]), ids, gen);
        }
        Path config = Path.of(o.get("test-config"));
        Files.createDirectories(config.getParent());
        // Writes a properties file of absolute paths for the resource apk, manifest and merged
        // assets, plus the app package, at the test-config path.
        Files.writeString(config, "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_merged_manifest=" + Path.of(o.get("manifest")).toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                // Relative paths are resolved through toString so a source tree on one file system
                // maps onto the target; existing files are overwritten.
                Path t = to.resolve(from.relativize(f).toString());
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." in the raw manifest text; returns null when the file or
        // the attribute is absent.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    void readFramework(String aapt, String frameworkApk) throws Exception {
        // aapt's stderr is merged into the dump, and its exit code is not checked.
        Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkApk).redirectErrorStream(true).start();
        String dump = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        // Keeps only the spec lines flagged 0x40000000, which are the entries the framework set
        // records. For example, "spec resource 0x0101000f android:attr/foo: flags=0x40000000" adds
        // attr/foo with id 0x0101000f.
        Matcher m = Pattern.compile("spec resource 0x([0-9a-f]+) android:([a-z]+)/(\\S+): flags=0x40000000").matcher(dump);
        while (m.find()) {
            framework.add(m.group(2) + "/" + m.group(3));
            if (m.group(2).equals("attr")) frameworkAttrIds.put(m.group(3), Integer.parseUnsignedInt(m.group(1), 16));
        }
    }

    /** Framework attrs newer than framework-res get their real id from android-all's android.R.attr. */
    void readAndroidAll(String jar) throws Exception {
        // A null parent loader makes android.R$attr load only from the given jar, and
        // initialize=false loads it without running its static initialisers. putIfAbsent keeps
        // framework-res's id when both sources have a name.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{Path.of(jar).toUri().toURL()}, null)) {
            for (java.lang.reflect.Field f : Class.forName("android.R$attr", false, loader).getFields())
                frameworkAttrIds.putIfAbsent(f.getName(), f.getInt(null));
        }
    }

    // ------------------------------------------------ library res rewriting for aapt v1 and framework-res 29

    void rewriteLibrary(Path res, Path target) throws Exception {
        // Works in passes: parse every XML file and collect all macros from values folders first,
        // since a file in any folder may use a macro defined in any values file; then index the
        // names per values folder; then rewrite and write each file.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        // Sorting fixes the order, so parsing and dropped-log entries are the same on every run.
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().toList(); }
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Map<Path, Document> docs = new LinkedHashMap<>();
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            Document d;
            try {
                d = dbf.newDocumentBuilder().parse(f.toFile());
            } catch (org.xml.sax.SAXException e) {
                // A file that fails to parse stays out of docs and is later copied as it is.
                continue;
            }
            docs.put(f, d);
            if (!folderType(f).equals("values")) continue;
            for (Element e : children(d.getDocumentElement()))
                if (e.getTagName().equals("macro")) {
                    macros.put(e.getAttribute("name"), e.getTextContent().strip());
                    // Macro definitions are taken out of the values file once recorded, so the
                    // written file has no <macro> elements.
                    e.getParentNode().removeChild(e);
                }
        }
        // names defined per values folder, for fallbacks
        Map<String, Set<String>> valuesByFolder = new HashMap<>();
        for (Map.Entry<Path, Document> e : docs.entrySet()) {
            if (!folderType(e.getKey()).equals("values")) continue;
            // Keyed by the full folder name, for example "values-v21", with entries in the form
            // "tag/name"; hasFallback searches this.
            Set<String> names = valuesByFolder.computeIfAbsent(e.getKey().getParent().getFileName().toString(), k -> new HashSet<>());
            for (Element v : children(e.getValue().getDocumentElement())) names.add(v.getTagName() + "/" + v.getAttribute("name"));
        }
        for (Path f : files) {
            Path rel = res.relativize(f);
            Path t = target.resolve(rel.toString());
            Files.createDirectories(t.getParent());
            Document d = docs.get(f);
            // Non-XML files and XML that failed to parse are copied byte for byte.
            if (d == null) {
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String folder = f.getParent().getFileName().toString();
            if (folderType(f).equals("values")) rewriteValues(d, macros, folder, valuesByFolder, rel);
            else rewriteFile(d, macros, f, t, rel);
            // A document is written out only if it still has a root element.
            if (d.getDocumentElement() != null) write(d, t);
        }
    }

    static String folderType(Path f) {
        String folder = f.getParent().getFileName().toString();
        int dash = folder.indexOf('-');
        // Gives the part of the folder name before the first dash: "drawable-v24" gives "drawable"
        // and "values" gives "values".
        return dash < 0 ? folder : folder.substring(0, dash);
    }

    static List<Element> children(Node n) {
        List<Element> out = new ArrayList<>();
        NodeList list = n.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) if (list.item(i) instanceof Element e) out.add(e);
        return out;
    }

    static final Pattern FRAMEWORK_REF = Pattern.compile("[@?]\\*?android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");

    /** True when a value names only framework resources that framework-res has. */
    boolean frameworkKnown(String value) {
        // A value with no framework reference at all, including an empty one, counts as known.
        Matcher m = FRAMEWORK_REF.matcher(value);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!framework.contains(type + "/" + m.group(2))) return false;
        }
        return true;
    }

    String expandMacros(String value, Map<String, String> macros) {
        // Up to ten rounds, so a macro whose body names another macro is expanded too. For
        // example, @macro/a -> "@macro/b" -> "@dimen/x" takes two rounds. An unknown macro stays
        // as written, and the loop then ends after ten rounds.
        for (int i = 0; i < 10 && value.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(value);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            value = sb.toString();
        }
        return value;
    }

    void expandTextMacros(Node n, Map<String, String> macros) {
        // Recurses over every descendant, expanding text nodes and every attribute value.
        if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().contains("@macro/"))
            n.setNodeValue(expandMacros(n.getNodeValue(), macros));
        if (n instanceof Element e) {
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr a = (Attr) attrs.item(i);
                if (a.getValue().contains("@macro/")) a.setValue(expandMacros(a.getValue(), macros));
            }
        }
        NodeList list = n.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) expandTextMacros(list.item(i), macros);
    }

    void rewriteValues(Document d, Map<String, String> macros, String folder, Map<String, Set<String>> byFolder, Path rel) {
        Element root = d.getDocumentElement();
        expandTextMacros(root, macros);
        for (Element e : children(root)) {
            String tag = e.getTagName(), name = e.getAttribute("name");
            // <id name="x"/> is rewritten as <item type="id" name="x"/>.
            if (tag.equals("id")) {
                Element item = d.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", name);
                root.replaceChild(item, e);
            } else if (tag.equals("dimen") && !e.getTextContent().strip().matches("(@|\\?).*|-?[0-9.]+(dp|dip|sp|px|pt|in|mm)")) {
                String v = e.getTextContent().strip();
                Element item = d.createElement("item");
                item.setAttribute("type", "dimen");
                item.setAttribute("name", name);
                item.setAttribute("format", v.endsWith("%") ? "fraction" : "float");
                item.setTextContent(v);
                root.replaceChild(item, e);
            } else if (tag.equals("declare-styleable")) {
                for (Element a : children(e)) {
                    String an = a.getAttribute("name");
                    // Only android: attrs in a styleable are checked: unknown ones are removed and
                    // logged, and known ones lose their format attribute.
                    if (!an.startsWith("android:")) continue;
                    if (!framework.contains("attr/" + an.substring(8))) {
                        dropped.add(rel + ": styleable " + name + " " + an);
                        e.removeChild(a);
                    } else a.removeAttribute("format");
                }
            } else if (tag.equals("style")) {
                String parent = e.getAttribute("parent");
                if (!parent.isEmpty() && (parent.startsWith("android:") || parent.startsWith("@android:"))
                        && !framework.contains("style/" + parent.replaceFirst("^@?android:(style/)?", ""))) {
                    dropped.add(rel + ": style " + name + " parent " + parent);
                    e.setAttribute("parent", "");
                }
                for (Element item : children(e)) {
                    String in = item.getAttribute("name");
                    boolean unknownAttr = in.startsWith("android:") && !framework.contains("attr/" + in.substring(8));
                    // An item is removed when its name is an android: attr the framework lacks, or
                    // when its value refers to a framework resource that is absent.
                    if (unknownAttr || !frameworkKnown(item.getTextContent())) {
                        dropped.add(rel + ": style " + name + " item " + in);
                        e.removeChild(item);
                    }
                }
            } else if (!frameworkKnown(e.getTextContent())) {
                // Any other value with an unknown framework reference is removed when a
                // lower-version folder defines the same name; otherwise its text becomes
                // PLACEHOLDER_COLOR, whatever the tag.
                if (hasFallback(folder, tag + "/" + name, byFolder)) {
                    dropped.add(rel + ": " + tag + " " + name + " (fallback)");
                    root.removeChild(e);
                } else {
                    dropped.add(rel + ": " + tag + " " + name + " (placeholder)");
                    e.setTextContent(PLACEHOLDER_COLOR);
                }
            }
        }
    }

    static boolean hasFallback(String folder, String key, Map<String, Set<String>> byFolder) {
        // Only folders ending in -vN can have a fallback. Lower folders are the base without a
        // version or base-vM with M < N. For values-night-v31, values-night and values-night-v29
        // count, but values does not.
        Matcher m = Pattern.compile("(.*)-v(\\d+)$").matcher(folder);
        if (!m.matches()) return false;
        String base = m.group(1);
        int v = Integer.parseInt(m.group(2));
        for (Map.Entry<String, Set<String>> e : byFolder.entrySet()) {
            String f = e.getKey();
            Matcher fm = Pattern.compile("(.*)-v(\\d+)$").matcher(f);
            boolean lower = f.equals(base) || (fm.matches() && fm.group(1).equals(base) && Integer.parseInt(fm.group(2)) < v);
            if (lower && e.getValue().contains(key)) return true;
        }
        return false;
    }

    /**
     * Numbers the files split out of one source file; rewriteFile resets it, so names start at 1
     * for each file.
     */
    int inlineCount;

    void rewriteFile(Document d, Map<String, String> macros, Path f, Path t, Path rel) throws Exception {
        Element root = d.getDocumentElement();
        // Order matters: macros are expanded first, then inline blocks are extracted and rewritten
        // in their own files, and only then is the remaining tree rewritten.
        expandTextMacros(root, macros);
        inlineCount = 0;
        extractInline(d, root, f, t);
        rewriteElement(root, rel);
    }

    /** aapt2's inline <aapt:attr name="android:x"> children become files of their own. */
    void extractInline(Document d, Element e, Path f, Path t) throws Exception {
        // children returns a list copy, so removing c inside the loop does not skip its siblings
        // the way a live NodeList would.
        for (Element c : children(e)) {
            if (AAPT_NS.equals(c.getNamespaceURI()) && c.getLocalName().equals("attr")) {
                List<Element> inner = children(c);
                String base = t.getFileName().toString().replace(".xml", "");
                // For example, the first block in drawable/ic_a.xml becomes
                // drawable/ic_a__inline_1.xml and is referenced as @drawable/ic_a__inline_1.
                String name = base + "__inline_" + (++inlineCount);
                Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                // Only the first child element of the aapt:attr block is kept.
                Element copy = (Element) nd.importNode(inner.get(0), true);
                nd.appendChild(copy);
                // The copy becomes the root of its own file, so it must declare the android and
                // aapt prefixes itself.
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:aapt", AAPT_NS);
                // Nested inline blocks inside the copy are split out too and share the counter, so
                // their names do not collide.
                extractInline(nd, copy, f, t);
                rewriteElement(copy, Path.of(name));
                write(nd, t.getParent().resolve(name + ".xml"));
                String attr = c.getAttribute("name");
                String type = folderType(t);
                // The reference is set on the parent element under the attr's own qualified name;
                // names without the android: prefix go into the res-auto namespace.
                e.setAttributeNS(attr.startsWith("android:") ? ANDROID_NS : "http://schemas.android.com/apk/res-auto", attr, "@" + type + "/" + name);
                e.removeChild(c);
            } else extractInline(d, c, f, t);
        }
    }

    void rewriteElement(Element e, Path rel) {
        NamedNodeMap attrs = e.getAttributes();
        // The loop runs backwards because removing an attribute shifts the indexes of the ones
        // after it.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !framework.contains("attr/" + a.getLocalName())) {
                dropped.add(rel + ": attribute android:" + a.getLocalName());
                e.removeAttributeNode(a);
                continue;
            }
            String v = a.getValue();
            // "@id/x" becomes "@+id/x", so aapt creates the id even if no file declares it.
            if (v.startsWith("@id/")) a.setValue("@+id/" + v.substring(4));
            else if (!frameworkKnown(v)) {
                // An attribute named color that holds an unknown framework reference gets the
                // placeholder; any other such attribute is removed.
                if (a.getLocalName().equals("color")) {
                    dropped.add(rel + ": " + a.getName() + "=" + v + " (placeholder)");
                    a.setValue(PLACEHOLDER_COLOR);
                } else {
                    dropped.add(rel + ": attribute " + a.getName() + "=" + v);
                    e.removeAttributeNode(a);
                }
            }
        }
        for (Element c : children(e)) rewriteElement(c, rel);
    }

    static void write(Document d, Path t) throws Exception {
        var tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        tf.transform(new DOMSource(d), new StreamResult(w));
        Files.createDirectories(t.getParent());
        Files.writeString(t, w.toString());
    }

    // ---------------------------------------------------------------- R

    /** "type name" -> value text, from aapt's R.txt (the styleable arrays keyed "styleable[] name"). */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> out = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            // For example, "int attr foo 0x7f040001" is stored as "attr foo" -> "0x7f040001", and
            // an "int[] styleable Bar { ... }" line is stored as "styleable[] Bar". Lines with
            // fewer than four fields are skipped, and a later duplicate line overwrites an earlier
            // one.
            out.put((p[0].equals("int[]") ? "styleable[] " : p[1] + " ") + p[2], p[3]);
        }
        return out;
    }

    /**
     * Names come from the library's own R.txt, but values come from the merged ids, so the
     * library's own numbers are never used.
     */
    void writeLibraryR(String pkg, Path libR, Map<String, String> ids, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        Map<String, List<String>> styleables = new LinkedHashMap<>();
        List<String> lines = Files.readAllLines(libR);
        for (String line : lines) {
            String[] p = line.split(" ", 4);
            // A first pass collects every styleable array name, so each index line in the second
            // pass can find its owner wherever it appears.
            if (p.length == 4 && p[0].equals("int[]")) styleables.put(p[2], new ArrayList<>());
        }
        for (String line : lines) {
            String[] p = line.split(" ", 4);
            if (p.length < 4 || p[0].equals("int[]")) continue;
            if (p[1].equals("styleable")) {
                // The longest array name followed by "_" owns the entry. With arrays View and
                // View_Layout, the entry View_Layout_g goes to View_Layout as "g". The library's
                // own index values are thrown away and worked out again below.
                String owner = styleables.keySet().stream().filter(s -> p[2].startsWith(s + "_"))
                        .max((a, b) -> a.length() - b.length()).orElse(null);
                if (owner != null) styleables.get(owner).add(p[2].substring(owner.length() + 1));
            } else {
                String v = ids.get(p[1] + " " + p[2]);
                // Resources missing from the merged build, such as ones dropped during rewriting,
                // get no field.
                if (v == null) continue;
                types.computeIfAbsent(p[1], k -> new StringBuilder())
                        .append("    public static final int ").append(p[2]).append(" = ").append(v).append(";\n");
            }
        }
        StringBuilder styleable = new StringBuilder();
        for (Map.Entry<String, List<String>> s : styleables.entrySet()) {
            List<long[]> attrs = new ArrayList<>();  // {id, index in list}
            List<String> names = s.getValue();
            for (int i = 0; i < names.size(); i++) {
                String n = names.get(i);
                // An android_ entry takes the framework id by the name after the prefix; any other
                // entry, or one with no framework id, takes the merged "attr n" id. Entries with
                // no id are left out of the array.
                Integer id = n.startsWith("android_") ? frameworkAttrIds.get(n.substring(8)) : null;
                if (id == null) {
                    String v = ids.get("attr " + n);
                    if (v != null) id = Integer.decode(v);
                }
                // The id is masked to an unsigned long so the sort treats all 32 bits as unsigned.
                if (id != null) attrs.add(new long[]{id & 0xffffffffL, i});
            }
            // Index constants follow the sorted position. For example, with a (0x7f040001) and
            // android_b (0x01010001), the array is {0x01010001, 0x7f040001}, S_android_b = 0 and
            // S_a = 1.
            attrs.sort((a, b) -> Long.compare(a[0], b[0]));
            styleable.append("    public static final int[] ").append(s.getKey()).append(" = { ")
                    .append(attrs.stream().map(a -> String.format("0x%08x", a[0])).collect(Collectors.joining(", "))).append(" };\n");
            for (int i = 0; i < attrs.size(); i++)
                styleable.append("    public static final int ").append(s.getKey()).append('_').append(names.get((int) attrs.get(i)[1]))
                        .append(" = ").append(i).append(";\n");
        }
        // The TreeMap puts the styleable class among the other type classes in alphabetical order.
        if (styleable.length() > 0) types.put("styleable", styleable);
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        src.append("}\n");
        // The file goes to gen/<package as folders>/R.java, the same layout aapt's -J output uses.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }
}
