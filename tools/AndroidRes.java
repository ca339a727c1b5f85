/*
 * Prepares Android resources and library classes for a build that has no Android SDK, ending in
 * one aapt run. main sets the shared static paths base, target and out first; unpackAar needs out,
 * and it unpacks every AAR under out/aars, sending jar classes to a class folder through
 * extractJar and safe. main then gathers res/ and assets/ folders in priority order, the app's
 * first and then the AARs' in the order given. ResMerger folds the res folders together and
 * copyFirstWins does the same for assets. aapt then reads only these merged results and writes
 * R.java and the resources APK.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Stands in for the Android Gradle plugin's resource steps, for a Maven build without the SDK.
 * Run with the JDK's single-file launcher:
 *   java tools/AndroidRes.java BASEDIR APP_PACKAGE MAIN_AARS_FILE TEST_AARS_FILE
 * where the two files hold ':'-separated .aar paths from dependency:build-classpath.
 *  1. extracts each AAR's classes.jar (and libs/*.jar) into target/classes (test-only AARs into
 *     target/test-classes), so they are on javac's, kotlinc's and surefire's class paths;
 *     (the app's own res/values/public.xml survives, so numeric ids in the code keep their values);
 *  2. merges src/main/res and every AAR's res/ into target/android/res (first wins; an attr
 *     is defined once, later definitions become references; equal styleables are united),
 *     because aapt 1 refuses the same enum/flag attr in two resource directories;
 *  3. runs aapt: R.java for the app package and every library package (--extra-packages),
 *     and a resources APK target/android/resources.ap_;
 *  4. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
 */
public class AndroidRes {
  /**
   * Attributes in this namespace are dropped from merged elements, and its xmlns declaration is
   * never carried over to merged roots.
   */
  static final String TOOLS_NS = "http://schemas.android.com/tools";
  static Path base, target, out;

  public static void main(String[] a) throws Exception {
    base = Paths.get(a[0]).toAbsolutePath();
    String appPkg = a[1];
    List<String> mainAars = split(a[2]), testAars = split(a[3]);
    // An AAR listed for both main and test is unpacked once, into target/classes; only the AARs
    // left over go to target/test-classes.
    testAars.removeAll(mainAars);
    target = base.resolve("target");
    out = target.resolve("android");
    // Clearing out removes the merged resources and unpacked AARs of the last run, so a dropped
    // AAR leaves none behind; target/classes is not cleared.
    deleteTree(out);
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);

    List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
    // The app's res/ must be first: merging is first-wins, and ResMerger treats index 0 as the
    // app's folder whose public ids are kept.
    resDirs.add(base.resolve("src/main/res"));
    assetDirs.add(base.resolve("src/main/assets"));
    TreeSet<String> libPackages = new TreeSet<>();
    for (String aar : mainAars) {
      Path dir = unpackAar(Paths.get(aar), classes);
      resDirs.add(dir.resolve("res"));
      assetDirs.add(dir.resolve("assets"));
      Path rTxt = dir.resolve("R.txt");
      // A library gets an R class only if it has a res/ folder or a non-empty R.txt and a manifest
      // package that differs from the app's; aapt writes the app package's R anyway, and the
      // TreeSet sorts the packages and holds each only once.
      boolean hasRes = Files.isDirectory(dir.resolve("res"))
          || (Files.exists(rTxt) && Files.size(rTxt) > 0);
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      if (hasRes && pkg != null && !pkg.equals(appPkg)) libPackages.add(pkg);
    }
    // Test-only AARs give classes only; their resources and assets are not merged.
    for (String aar : testAars) unpackAar(Paths.get(aar), testClasses);

    Path mergedRes = out.resolve("res"), mergedAssets = out.resolve("assets");
    new ResMerger().merge(resDirs, mergedRes);
    Files.createDirectories(mergedAssets);
    for (Path d : assetDirs) copyFirstWins(d, mergedAssets);
    // aapt 1 refuses asset file names that are not ASCII: it packages a copy without them, and
    // Robolectric reads the assets from the merged folder, which holds them all.
    Path apkAssets = out.resolve("apk-assets");
    copyFirstWins(mergedAssets, apkAssets);
    try (var s = Files.walk(apkAssets)) {
      // Only the file name is tested; for example a file named with Chinese characters is removed
      // from apk-assets but stays in the merged assets.
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator)
        if (!f.getFileName().toString().matches("\\p{ASCII}*")) Files.delete(f);
    }

    Path gen = target.resolve("generated-sources/r");
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = out.resolve("resources.ap_");
    // -m writes R.java under package folders inside -J, -f overwrites existing output, -I puts the
    // framework resources on the include path, and -F names the APK written; AAPT and
    // ANDROID_FRAMEWORK_RES from the environment replace the default paths.
    List<String> cmd = new ArrayList<>(List.of(
        env("AAPT", "/usr/bin/aapt"), "package", "-f", "-m", "--no-version-vectors",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
        "-S", mergedRes.toString(), "-A", apkAssets.toString(),
        "-I", env("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk"),
        "-J", gen.toString(), "-F", apk.toString()));
    if (!libPackages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", libPackages));
    }
    // inheritIO sends aapt's messages to this console; a non-zero exit stops the build, and the
    // exception shows the whole command.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);

    // These keys point Robolectric at the app's manifest, the merged assets (which still hold the
    // non-ASCII names), the resource APK and the package whose R to use.
    Path props = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Files.writeString(props,
        "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
            + "android_merged_assets=" + mergedAssets + "\n"
            + "android_resource_apk=" + apk + "\n"
            + "android_custom_package=" + appPkg + "\n");
    System.out.println("AndroidRes: " + mainAars.size() + " AARs (+" + testAars.size()
        + " test-only), R for " + appPkg + " and " + libPackages.size() + " library packages");
  }

  /**
   * An empty variable counts as unset, so the default is used.
   */
  static String env(String k, String def) {
    String v = System.getenv(k);
    return v == null || v.isEmpty() ? def : v;
  }

  /**
   * The whole file is trimmed and split on ':', and empty pieces are dropped, so an empty file
   * gives an empty list.
   */
  static List<String> split(String file) throws IOException {
    List<String> r = new ArrayList<>();
    for (String s : Files.readString(Paths.get(file)).trim().split(":")) if (!s.isEmpty()) r.add(s);
    return r;
  }

  /** Unzips the AAR (less its jars) to target/android/aars/NAME; jars' classes go to classDir. */
  static Path unpackAar(Path aar, Path classDir) throws IOException {
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = out.resolve("aars").resolve(name);
    try (ZipFile zf = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(zf.entries())) {
        if (e.isDirectory()) continue;
        String n = e.getName();
        try (InputStream in = zf.getInputStream(e)) {
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            extractJar(in, classDir);
          } else {
            Path f = safe(dir, n);
            Files.createDirectories(f.getParent());
            Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
    return dir;
  }

  static void extractJar(InputStream in, Path dest) throws IOException {
    // The ZipInputStream is not closed here, since closing it would close the caller's stream,
    // which unpackAar's try already closes.
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      // META-INF entries are skipped, so the manifests and signature files of many jars do not
      // pile up in the class folder.
      if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
      Path f = safe(dest, e.getName());
      Files.createDirectories(f.getParent());
      // Files.copy reads only up to the end of the current entry, because ZipInputStream reports
      // end of stream at each entry's boundary.
      Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  /**
   * An entry such as "res/../../x" normalizes to a path outside dir and is rejected; the exception
   * stops the whole run.
   */
  static Path safe(Path dir, String entry) {
    Path f = dir.resolve(entry).normalize();
    if (!f.startsWith(dir)) throw new IllegalArgumentException("bad zip entry " + entry);
    return f;
  }

  /**
   * A missing manifest, or one without a package attribute (getAttribute gives "" then), gives
   * null, and such a library gets no R class.
   */
  static String manifestPackage(Path manifest) throws Exception {
    if (!Files.exists(manifest)) return null;
    String p = parse(manifest).getDocumentElement().getAttribute("package");
    return p.isEmpty() ? null : p;
  }

  /**
   * A file that already exists at the target is kept; for example the app's assets/a.txt, copied
   * first, wins over an AAR's a.txt. A missing source folder is ignored.
   */
  static void copyFirstWins(Path from, Path to) throws IOException {
    if (!Files.isDirectory(from)) return;
    try (var s = Files.walk(from)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        Path t = to.resolve(from.relativize(f).toString());
        if (Files.exists(t)) continue;
        Files.createDirectories(t.getParent());
        Files.copy(f, t);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      // Reverse order puts a directory's entries ahead of the directory itself, so each directory
      // is already empty when it is deleted.
      for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
    }
  }

  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // Namespace awareness is what lets stripTools match attributes by getNamespaceURI.
    dbf.setNamespaceAware(true);
    return dbf.newDocumentBuilder().parse(f.toFile());
  }

  /** Merges resource directories, highest priority first, into one directory. */
  static class ResMerger {
    /**
     * valuesDocs keeps folders in the order first met; seen and fileKeys hold what has already
     * been written, which is how first-wins is enforced.
     */
    final Map<String, Document> valuesDocs = new LinkedHashMap<>();   // qualifier folder -> doc
    final Map<String, Element> seen = new HashMap<>();                 // folder|type|name -> kept element
    final Map<String, Element> attrDefs = new LinkedHashMap<>();       // name -> definition
    final Set<String> fileKeys = new HashSet<>();
    boolean appRes;                                                    // the app's own res/: its <public> ids stay

    void merge(List<Path> resDirs, Path outDir) throws Exception {
      Files.createDirectories(outDir);
      for (Path res : resDirs) {
        // The test is by identity, so only the list's first element counts as the app's folder.
        appRes = res == resDirs.get(0);
        if (!Files.isDirectory(res)) continue;
        List<Path> folders = new ArrayList<>();
        // Sorting fixes the order of folders and files, so first-wins gives the same result on
        // every run.
        try (var s = Files.list(res)) { s.filter(Files::isDirectory).sorted().forEach(folders::add); }
        for (Path folder : folders) {
          String fname = folder.getFileName().toString();
          List<Path> files = new ArrayList<>();
          try (var s = Files.list(folder)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
          for (Path f : files) {
            if (fname.equals("values") || fname.startsWith("values-")) {
              // Only .xml files in values folders are merged; other files there are dropped.
              if (f.toString().endsWith(".xml")) mergeValues(fname, f);
            } else {
              String n = f.getFileName().toString();
              // The key drops the extension and any ".9", since both are left out of a resource's
              // name; drawable/btn.9.png and drawable/btn.xml both give "drawable/btn", and only
              // the first one met is copied.
              String key = fname + "/" + n.replaceFirst("(\\.9)?\\.[^.]+$", "");
              if (!fileKeys.add(key)) continue;
              Path t = outDir.resolve(fname).resolve(n);
              Files.createDirectories(t.getParent());
              Files.copy(f, t);
            }
          }
        }
      }
      // Every attr definition goes to the default values folder, whatever folder it came from;
      // when no values folder was seen, newValuesDoc creates and registers one so it still gets
      // written.
      Document values = valuesDocs.get("values");
      if (values == null) values = newValuesDoc("values");
      Node first = values.getDocumentElement().getFirstChild();
      for (Element def : attrDefs.values())
        values.getDocumentElement().insertBefore(values.importNode(def, true), first);
      Transformer tf = TransformerFactory.newInstance().newTransformer();
      tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      for (Map.Entry<String, Document> e : valuesDocs.entrySet()) {
        // Each qualifier folder is written as a single values.xml.
        Path t = outDir.resolve(e.getKey()).resolve("values.xml");
        Files.createDirectories(t.getParent());
        try (OutputStream os = Files.newOutputStream(t)) {
          tf.transform(new DOMSource(e.getValue()), new StreamResult(os));
        }
      }
    }

    /**
     * string-array and integer-array share the type "array", so two arrays with the same name in
     * one folder count as one resource and only the first is kept.
     */
    static String type(Element e) {
      String t = e.getTagName();
      switch (t) {
        case "item": return e.getAttribute("type");
        case "string-array": case "integer-array": return "array";
        case "declare-styleable": return "styleable";
        default: return t;
      }
    }

    /**
     * An attr counts as a definition when it has a format or any child element, that is, enum or
     * flag values.
     */
    static boolean definesAttr(Element attr) {
      if (attr.hasAttribute("format")) return true;
      for (Node n = attr.getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element) return true;
      return false;
    }

    /**
     * Records an attr definition: the first one with a format or enum/flag values wins over
     * bare ones; an attr is written once, at the top of values/values.xml.
     */
    void defineAttr(Element attr, boolean topLevel) {
      String name = attr.getAttribute("name");
      // Framework attrs are referenced only and are never defined here.
      if (name.startsWith("android:")) return;
      boolean strong = definesAttr(attr);
      // A bare top-level attr is still recorded, so an attr that is only ever declared bare keeps
      // one definition.
      if (!strong && !topLevel) return;                  // a reference inside a styleable
      Element old = attrDefs.get(name);
      // The first attr met is replaced only by a later one that defines it when the first was
      // bare; after that the first full definition stays.
      if (old == null || (strong && !definesAttr(old))) attrDefs.put(name, attr);
    }

    /**
     * The reference keeps only the name, so no format or values are repeated beside the single
     * definition at the top.
     */
    static Element attrRef(Document doc, Element attr) {
      Element ref = doc.createElement("attr");
      ref.setAttribute("name", attr.getAttribute("name"));
      return ref;
    }

    Document newValuesDoc(String folder) throws ParserConfigurationException {
      Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      d.appendChild(d.createElement("resources"));
      valuesDocs.put(folder, d);
      return d;
    }

    void mergeValues(String folder, Path f) throws Exception {
      Element root = parse(f).getDocumentElement();
      Document doc = valuesDocs.containsKey(folder) ? valuesDocs.get(folder) : newValuesDoc(folder);
      Element outRoot = doc.getDocumentElement();
      NamedNodeMap rootAttrs = root.getAttributes();
      // xmlns prefixes other than tools are copied onto the merged root; when two files bind the
      // same prefix, the first binding stays.
      for (int i = 0; i < rootAttrs.getLength(); i++) {
        Attr at = (Attr) rootAttrs.item(i);
        if (at.getName().startsWith("xmlns:") && !TOOLS_NS.equals(at.getValue())
            && !outRoot.hasAttribute(at.getName()))
          outRoot.setAttribute(at.getName(), at.getValue());
      }
      for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (!(n instanceof Element)) continue;
        Element e = (Element) n;
        String type = type(e), name = e.getAttribute("name");
        // Library <public> entries are dropped, so only the app's public.xml fixes resource ids.
        if (type.equals("eat-comment") || type.equals("skip") || (type.equals("public") && !appRes)) continue;
        stripTools(e);
        // For example "values-zh|string|app_name"; the folder is part of the key, so each
        // qualifier keeps its own first value.
        String key = folder + "|" + type + "|" + name;
        // Attrs are never written in place; they are gathered in attrDefs and written once, at the
        // top, after all folders are read.
        if (type.equals("attr")) {
          defineAttr(e, true);
          continue;
        }
        if (type.equals("styleable")) {
          Element kept = seen.get(key);
          if (kept == null) {
            // A shallow import copies the element and its attributes but no children; its attrs
            // are added below as bare references.
            Element copy = (Element) doc.importNode(e, false);
            outRoot.appendChild(copy);
            seen.put(key, copy);
            kept = copy;
          }
          Set<String> have = new HashSet<>();
          for (Node c = kept.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element) have.add(((Element) c).getAttribute("name"));
          // Equal styleables are united by attr name; X with a,b in one library and b,c in another
          // becomes X with a,b,c.
          for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (!(c instanceof Element) || !((Element) c).getTagName().equals("attr")) continue;
            Element attr = (Element) c;
            defineAttr(attr, false);
            if (!have.add(attr.getAttribute("name"))) continue;
            kept.appendChild(attrRef(doc, attr));
          }
          continue;
        }
        // Any other resource keeps its first definition, and later duplicates are skipped.
        if (seen.containsKey(key)) continue;
        Element copy = (Element) doc.importNode(e, true);
        seen.put(key, copy);
        outRoot.appendChild(copy);
      }
    }

    static void stripTools(Element e) {
      NamedNodeMap attrs = e.getAttributes();
      // The loop runs backwards because removing from the live attribute map shifts the indices of
      // the attributes after it.
      for (int i = attrs.getLength() - 1; i >= 0; i--) {
        Attr at = (Attr) attrs.item(i);
        if (TOOLS_NS.equals(at.getNamespaceURI())) e.removeAttributeNode(at);
      }
    }
  }
}
