// Build step run by exec-maven-plugin as `java tools/AndroidResources.java key=value ...` (JDK 17 only, no deps).
//  1. unzips every AAR that maven-dependency-plugin copied (main: aars.main, test-only: aars.test) into work/<name>/
//     and their classes.jar + libs/*.jar into classes.main / classes.test (both are on Maven's class paths);
//  2. copies each AAR's res/ into res-aapt1/ rewritten for aapt v1 + the API-29 framework (see normalizeRes);
//  3. runs Debian's aapt (v1) over the app's res + those -> resources APK (resources.ap_) + R.txt;
//  4. from R.txt writes R.java for the app package, for "R pkg" lines of the alias spec, and for each AAR's
//     package (only the names its own R.txt lists), plus the alias classes (e.g. a3.AppResources.ViewIds);
//  5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode);
//  6. links every source of src/main/java and stubs/ into staged/, but the paths that the exclusion list names
//     (excludes: one path a line, relative to basedir, '#' comments): the compilers read staged/ alone.
// Options (key=value, paths relative to basedir): aars.main aars.test work classes.main classes.test manifest res
// assets aliases gen apk symbols testConfig aapt android.jar android.api strip.attrs res.first aapt.args verbose
// sources excludes staged res.skip
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
  static Map<String, String> opt = new LinkedHashMap<>();
  static int unlinked;
  static int[] norm = new int[5];   // dropped -vNN files, macro uses expanded, android attrs dropped, @id forward refs, aapt2 tags rewritten
  static Path base;

  static String o(String k, String def) { return opt.getOrDefault(k, def); }
  static Path p(String k, String def) { String v = o(k, def); return v.isEmpty() ? null : base.resolve(v); }

  public static void main(String[] args) throws Exception {
    for (String a : args) { int i = a.indexOf('='); if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1)); }
    base = Paths.get(o("basedir", ".")).toAbsolutePath();
    long t0 = System.currentTimeMillis();
    stageSources();
    Path work = p("work", "target/aars");
    List<Path> mainAars = unpackAll(p("aars.main", "target/aar-files/main"), work, p("classes.main", "target/classes"));
    unpackAll(p("aars.test", "target/aar-files/test"), work, p("classes.test", "target/test-classes"));

    Path manifest = p("manifest", "src/main/AndroidManifest.xml");
    String appPkg = manifestPackage(manifest);
    Path gen = p("gen", "target/generated-sources/aapt");
    Path apk = p("apk", "target/resources.ap_");
    Path symbols = p("symbols", "target/aapt-symbols");
    Path spec = p("aliases", "src/main/r-aliases.txt");

    // library res dirs + packages; app res first (aapt v1: first -S wins on duplicates)
    Set<String> strip = new LinkedHashSet<>(Arrays.asList(o("strip.attrs", "").split(",")));
    strip.remove("");
    String fwApk = o("android.jar", "/usr/share/android-framework-res/framework-res.apk");
    boolean aaptFound = Files.isExecutable(Paths.get(o("aapt", "aapt"))) || Stream.of(System.getenv("PATH").split(File.pathSeparator))
        .anyMatch(d -> Files.isExecutable(Paths.get(d, o("aapt", "aapt"))));
    if (!aaptFound || !Files.exists(Paths.get(fwApk))) {
      System.err.println("[android-resources] needs Debian's aapt and " + fwApk + ": apt-get update && apt-get install -y aapt android-framework-res");
      System.exit(2);
    }
    int fwApi = Integer.parseInt(o("android.api", "29"));
    List<String> order = Arrays.asList(o("res.first", "").split(","));
    mainAars.sort(Comparator.comparingInt((Path d) -> {
      int i = order.indexOf(d.getFileName().toString().replaceAll("-[0-9][^-]*$", ""));
      return i < 0 ? order.size() : i; }).thenComparing(Path::toString));
    // res of these AARs is left out (the old support library repeats androidx core's attrs with other formats)
    List<String> skipRes = Arrays.asList(o("res.skip", "support-compat,support-core-utils,support-core-ui").split(","));
    List<Path> resDirs = new ArrayList<>();
    Map<String, Path> libR = new TreeMap<>();   // AAR package -> its R.txt (the symbols its R class needs)
    Set<String> extraR = new TreeSet<>();
    Path appRes = p("res", "src/main/res");
    if (appRes != null && Files.isDirectory(appRes)) resDirs.add(appRes);
    for (Path d : mainAars) {
      Path m = d.resolve("AndroidManifest.xml");
      if (Files.exists(m)) {
        String pk = manifestPackage(m);
        Path rt = d.resolve("R.txt");
        if (Files.exists(rt) && Files.size(rt) > 0) libR.merge(pk, rt, (a, b) -> a);
      }
      Path r = d.resolve("res"), r1 = d.resolve("res-aapt1");
      if (!Files.isDirectory(r) || !hasFiles(r) || skipRes.contains(d.getFileName().toString().replaceAll("-[0-9][^-]*$", ""))) continue;
      Path done = d.resolve("res-aapt1.done");
      if (!Files.exists(done)) { normalizeRes(r, r1, strip, framework(fwApk), fwApi); Files.writeString(done, ""); }
      resDirs.add(r1);
    }
    // extra R classes asked for by the alias spec ("R some.pkg")
    List<String[]> aliasLines = new ArrayList<>();
    if (spec != null && Files.exists(spec)) {
      for (String line : Files.readAllLines(spec)) {
        line = line.replaceAll("#.*", "").trim();
        if (line.isEmpty()) continue;
        String[] f = line.split("\\s+");
        if (f[0].equals("R")) extraR.addAll(Arrays.asList(f).subList(1, f.length)); else aliasLines.add(f);
      }
    }

    // aapt command line
    Path assets = p("assets", "src/main/assets");
    boolean hasAssets = assets != null && Files.isDirectory(assets);
    List<String> cmd = new ArrayList<>(List.of(o("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", fwApk,
        "-F", apk.toString(), "-J", symbols.resolve("java").toString(), "--output-text-symbols", symbols.toString()));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (hasAssets) { cmd.add("-A"); cmd.add(assets.toString()); }
    cmd.addAll(Arrays.asList(o("aapt.args", "").split("\\s+")).stream().filter(s -> !s.isEmpty()).collect(Collectors.toList()));

    // up to date? (the stamp holds the command line + alias spec, so a changed AAR set or option rebuilds)
    Path stamp = symbols.resolve("stamp");
    List<Path> inputs = new ArrayList<>(resDirs);
    inputs.add(manifest);
    if (spec != null) inputs.add(spec);
    if (hasAssets) inputs.add(assets);
    String sig = String.join(" ", cmd) + "\n" + (spec != null && Files.exists(spec) ? Files.readString(spec) : "");
    if (Files.exists(stamp) && Files.exists(apk) && Files.readString(stamp).equals(sig)
        && newest(inputs) < Files.getLastModifiedTime(stamp).toMillis()) {
      System.out.println("[android-resources] up to date");
    } else {
      deleteTree(gen); deleteTree(symbols);
      Files.createDirectories(gen); Files.createDirectories(symbols.resolve("java")); Files.createDirectories(apk.getParent());
      if (o("verbose", "false").equals("true")) System.out.println(String.join(" ", cmd));
      Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      int rc = pr.waitFor();
      if (!out.isBlank()) System.out.print(out);
      if (rc != 0) { System.err.println("[android-resources] aapt failed, rc=" + rc); System.exit(1); }
      Map<String, Map<String, String>> syms = readSymbols(symbols.resolve("R.txt"));
      Map<String, Map<String, Map<String, String>>> libSyms = new TreeMap<>();
      for (Map.Entry<String, Path> e : libR.entrySet()) libSyms.put(e.getKey(), readSymbols(e.getValue()));
      for (Map<String, Map<String, String>> ls : libSyms.values()) addFrameworkChildren(syms, ls);
      writeR(gen, appPkg, syms, null);
      for (String pk : extraR) writeR(gen, pk, syms, null);
      for (Map.Entry<String, Map<String, Map<String, String>>> e : libSyms.entrySet())
        if (!e.getKey().equals(appPkg) && !extraR.contains(e.getKey())) writeR(gen, e.getKey(), syms, e.getValue());
      writeAliases(syms, aliasLines, gen);
      Files.writeString(stamp, sig);
    }
    Path tc = p("testConfig", "target/test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    Files.writeString(tc, "android_merged_manifest=" + manifest + "\n"
        + (hasAssets ? "android_merged_assets=" + assets + "\n" : "")
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + appPkg + "\n");
    System.out.println("[android-resources] " + mainAars.size() + " AARs, " + resDirs.size() + " res dirs, "
        + (libR.size() + extraR.size() + 1) + " R classes, " + aliasLines.size() + " alias classes, " + unlinked + " unlinked library symbols, "
        + (norm[0] + norm[1] + norm[2] + norm[3] + norm[4] == 0 ? "" : "res rewritten for aapt v1: " + norm[0] + " -vNN files dropped, "
           + norm[1] + " @macro uses expanded, " + norm[2] + " unknown android: attrs dropped, " + norm[3] + " files with @id->@+id, "
           + norm[4] + " files with aapt2 tags rewritten; ")
        + (System.currentTimeMillis() - t0) + " ms");
  }

  // ---- sources: src/main/java + stubs/ without the excluded paths, hard-linked (copied where links fail) ----
  static void stageSources() throws IOException {
    Path staged = p("staged", "target/staged-sources");
    Set<String> excluded = new HashSet<>();
    Path ex = p("excludes", "build-excludes.txt");
    if (ex != null && Files.exists(ex))
      for (String l : Files.readAllLines(ex)) { l = l.replaceAll("#.*", "").trim(); if (!l.isEmpty()) excluded.add(l); }
    deleteTree(staged);
    int n = 0;
    for (String root : o("sources", "src/main/java,stubs").split(",")) {
      Path r = base.resolve(root);
      if (!Files.isDirectory(r)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(r)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        String rel = base.relativize(f).toString().replace(File.separatorChar, '/');
        if (excluded.contains(rel) || !(rel.endsWith(".java") || rel.endsWith(".kt"))) continue;
        if (rel.startsWith("stubs/server/")) continue;   // the stand-in server: compiled with the tests (pom)
        Path t = staged.resolve(r.relativize(f).toString());
        Files.createDirectories(t.getParent());
        if (Files.exists(t)) throw new IOException("two sources for " + t + ": " + rel);
        try { Files.createLink(t, f); } catch (IOException | UnsupportedOperationException e) {
          Files.copy(f, t, StandardCopyOption.COPY_ATTRIBUTES); }
        n++;
      }
    }
    System.out.println("[android-resources] " + n + " sources staged, " + excluded.size() + " paths excluded");
  }

  // ---- AARs ----
  static List<Path> unpackAll(Path aarDir, Path work, Path classes) throws IOException {
    List<Path> out = new ArrayList<>();
    if (aarDir == null || !Files.isDirectory(aarDir)) return out;
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dest = work.resolve(name), stamp = dest.resolve(".unpacked");
      out.add(dest);
      if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
          && Files.isDirectory(classes)) continue;
      deleteTree(dest);
      unzip(Files.newInputStream(aar), dest, n -> true);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dest.resolve("classes.jar"))) jars.add(dest.resolve("classes.jar"));
      if (Files.isDirectory(dest.resolve("libs")))
        try (Stream<Path> s = Files.list(dest.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
      for (Path j : jars)
        unzip(Files.newInputStream(j), classes, n -> !n.startsWith("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class"));
      Files.writeString(stamp, "");
    }
    return out;
  }

  interface Filter { boolean ok(String name); }

  static void unzip(InputStream in, Path dest, Filter f) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path t = dest.resolve(e.getName()).normalize();
        if (!t.startsWith(dest) || !f.ok(e.getName())) continue;
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static String manifestPackage(Path m) throws IOException {
    Matcher x = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
    if (!x.find()) throw new IOException("no package in " + m);
    return x.group(1);
  }

  // public resources of the framework apk aapt links against, as "type/name" ("attr/lStar" is absent from API 29's)
  static Set<String> fw;
  static Set<String> framework(String apk) throws IOException, InterruptedException {
    if (fw != null) return fw;
    Process pr = new ProcessBuilder(o("aapt", "aapt"), "dump", "resources", apk).redirectErrorStream(true).start();
    fw = new HashSet<>();
    Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/(\\S+): flags=0x4").matcher(new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) fw.add(m.group(1) + "/" + m.group(2));
    pr.waitFor();
    if (fw.isEmpty()) throw new IOException("no framework resources read from " + apk);
    return fw;
  }

  // copy a library res tree into a form aapt v1 links against the (older) framework-res:
  //  dirs qualified -vNN with NN > android.api are dropped (runtime falls back to the lower ones)
  //  <macro name="m">v</macro> (aapt2) are removed and every @macro/m replaced by v
  //  ="@id/x" outside values/ -> ="@+id/x"   (aapt v1 rejects forward references to ids)
  //  <id name="x"/> (aapt2 shorthand)          -> <item type="id" name="x"/>
  //  <dimen name="x">30%</dimen> (aapt2)        -> <item name="x" type="dimen" format="fraction">30%</item>
  //  <attr format=".." name="android:x"/>       -> <attr name="android:x"/> (v1: "already defined")
  //  android:x attributes, <item name="android:x">, <attr name="android:x"/> whose attr the framework lacks
  //  (e.g. android:lStar, API 31), and those named in strip.attrs, are dropped
  static final Pattern VQ = Pattern.compile("-v(\\d+)$");
  static void normalizeRes(Path res, Path out, Set<String> extra, Set<String> fw, int api) throws IOException {
    deleteTree(out);
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    int before = files.size();
    files.removeIf(f -> { Matcher m = VQ.matcher(f.getParent().getFileName().toString()); return m.find() && Integer.parseInt(m.group(1)) > api; });
    norm[0] += before - files.size();
    Map<String, String> macros = new HashMap<>();
    Pattern mp = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    for (Path f : files)
      if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
        Matcher m = mp.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    Pattern attrUse = Pattern.compile("\\sandroid:(\\w+)\\s*=\\s*\"[^\"]*\"|<item\\s+name=\"android:(\\w+)\"[^>]*>[^<]*</item>|<item\\s+name=\"android:(\\w+)\"[^>]*/>|<attr\\s+name=\"android:(\\w+)\"\\s*/>");
    for (Path f : files) {
      Path t = out.resolve(res.relativize(f).toString());
      Files.createDirectories(t.getParent());
      if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
      String s = Files.readString(f);
      if (!macros.isEmpty()) {
        s = mp.matcher(s).replaceAll("");
        for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
          Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
          StringBuilder b = new StringBuilder();
          while (m.find()) { norm[1]++; m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group()))); }
          s = m.appendTail(b).toString();
        }
      }
      if (!t.getParent().getFileName().toString().startsWith("values")) {
        String s0 = s;
        s = s.replace("=\"@id/", "=\"@+id/");
        if (!s.equals(s0)) norm[3]++;
      }
      String s1 = s;
      s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
      s = s.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
      if (!s.equals(s1)) norm[4]++;
      Matcher m = attrUse.matcher(s);
      StringBuilder b = new StringBuilder();
      while (m.find()) {
        String a = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
        boolean ns = m.group(1) != null && a.equals("xmlns");
        boolean drop = !ns && (!fw.contains("attr/" + a) || extra.contains("android:" + a));
        if (drop) norm[2]++;
        m.appendReplacement(b, Matcher.quoteReplacement(drop ? "" : m.group()));
      }
      s = m.appendTail(b).toString();
      Files.writeString(t, s);
    }
  }

  // R.txt: "int <type> <name> <value>" / "int[] styleable <name> { ... }" -> type -> name -> value
  static Map<String, Map<String, String>> readSymbols(Path rtxt) throws IOException {
    Map<String, Map<String, String>> byType = new TreeMap<>();
    for (String l : Files.readAllLines(rtxt)) {
      String[] f = l.split(" ", 4);
      if (f.length < 4) continue;
      byType.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], f[3]);
    }
    return byType;
  }

  static String decl(String name, String value) {
    return "public static final " + (value.startsWith("{") ? "int[] " : "int ") + name + " = " + value + ";";
  }

  static List<Long> ids(String array) {
    List<Long> r = new ArrayList<>();
    for (String x : array.replaceAll("[{}\\s]", "").split(",")) if (!x.isEmpty()) r.add(Long.decode(x));
    return r;
  }

  // Library R.txt may name framework attrs in a styleable (ColorStateListItem_android_lStar) that the older
  // framework-res lacks, so aapt dropped them. Their ids are fixed (0x0101xxxx): put them back into the
  // styleable array (sorted by id) and re-number the indices, so library code finds its fields.
  static void addFrameworkChildren(Map<String, Map<String, String>> app, Map<String, Map<String, String>> lib) {
    Map<String, String> aSt = app.computeIfAbsent("styleable", k -> new LinkedHashMap<>());
    Map<String, String> lSt = lib.getOrDefault("styleable", Map.of());
    Map<String, String> attrs = app.getOrDefault("attr", Map.of());
    Map<String, String> owner = owners(lSt);
    for (Map.Entry<String, String> arr : lSt.entrySet()) {
      if (!arr.getValue().startsWith("{")) continue;
      String s = arr.getKey();
      List<Long> libIds = ids(arr.getValue());
      Map<String, Long> add = new LinkedHashMap<>();
      for (Map.Entry<String, String> c : lSt.entrySet()) {
        String n = c.getKey();
        if (!s.equals(owner.get(n)) || aSt.containsKey(n)) continue;
        String child = n.substring(s.length() + 1);
        if (!child.startsWith("android_")) continue;
        int idx = Integer.parseInt(c.getValue());
        if (idx < libIds.size() && libIds.get(idx) > 0 && libIds.get(idx) < 0x7f000000L) add.put(child, libIds.get(idx));
      }
      if (add.isEmpty()) continue;
      // current children of s in the app's table, with their ids
      TreeMap<Long, String> byId = new TreeMap<>();
      List<Long> appIds = aSt.containsKey(s) ? ids(aSt.get(s)) : List.of();
      Map<String, String> appOwner = owners(aSt);
      for (Map.Entry<String, String> c : new ArrayList<>(aSt.entrySet())) {
        String n = c.getKey();
        if (s.equals(appOwner.get(n))) {
          int idx = Integer.parseInt(c.getValue());
          if (idx < appIds.size()) byId.put(appIds.get(idx), n.substring(s.length() + 1));
        }
      }
      if (!aSt.containsKey(s))   // whole styleable missing: rebuild from attr names
        for (Map.Entry<String, String> c : lSt.entrySet()) {
          String n = c.getKey();
          if (!s.equals(owner.get(n))) continue;
          String child = n.substring(s.length() + 1);
          if (attrs.containsKey(child)) byId.put(Long.decode(attrs.get(child)), child);
        }
      add.forEach((child, id) -> byId.put(id, child));
      List<String> hex = new ArrayList<>();
      int i = 0;
      for (Map.Entry<Long, String> c : byId.entrySet()) {
        hex.add(String.format("0x%08x", c.getKey()));
        aSt.put(s + "_" + c.getValue(), Integer.toString(i++));
      }
      aSt.put(s, "{ " + String.join(", ", hex) + " }");
    }
  }

  // index entry "A_B_c" -> the longest styleable array name it extends ("A_B" if that is a styleable, else "A")
  static Map<String, String> owners(Map<String, String> st) {
    Map<String, String> r = new HashMap<>();
    for (Map.Entry<String, String> c : st.entrySet()) {
      if (c.getValue().startsWith("{")) continue;
      String n = c.getKey();
      for (int i = n.lastIndexOf('_'); i > 0; i = n.lastIndexOf('_', i - 1)) {
        String s = n.substring(0, i);
        String v = st.get(s);
        if (v != null && v.startsWith("{")) { r.put(n, s); break; }
      }
    }
    return r;
  }

  // one R class: all symbols (app / extra packages) or, for an AAR's package, those its own R.txt names;
  // names the AAR's R.txt has but the linked table lacks (dropped -v30+ resources) get a placeholder 0
  static void writeR(Path gen, String pkg, Map<String, Map<String, String>> syms, Map<String, Map<String, String>> only) throws IOException {
    StringBuilder sb = new StringBuilder("// generated from aapt's R.txt by tools/AndroidResources.java\npackage ").append(pkg).append(";\n\npublic final class R {\n");
    Set<String> types = new TreeSet<>(syms.keySet());
    if (only != null) { types.clear(); types.addAll(only.keySet()); }
    for (String type : types) {
      Map<String, String> all = syms.getOrDefault(type, Map.of());
      sb.append("  public static final class ").append(type).append(" {\n");
      Collection<String> names = only == null ? all.keySet() : only.get(type).keySet();
      for (String n : names) {
        String v = all.get(n);
        String d = v != null ? decl(n, v) : decl(n, only.get(type).get(n).startsWith("{") ? "{ }" : "0") + " // not linked";
        if (v == null) unlinked++;
        sb.append("    ").append(d).append('\n');
      }
      sb.append("  }\n");
    }
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.append("}\n"));
  }

  static void writeAliases(Map<String, Map<String, String>> syms, List<String[]> lines, Path gen) throws IOException {
    Map<String, List<String>> byType = new TreeMap<>();
    syms.forEach((k, v) -> { List<String> l = new ArrayList<>(); v.forEach((n, x) -> l.add(decl(n, x))); byType.put(k, l); });
    for (String[] line : lines) {
      String fq = line[0];
      int dot = fq.lastIndexOf('.');
      String pkg = dot < 0 ? "" : fq.substring(0, dot), cls = fq.substring(dot + 1);
      // nested tree: "IdGroup.DetailIds=id" -> class IdGroup { class DetailIds {...} }
      Map<String, Object> tree = new LinkedHashMap<>();
      for (int i = 1; i < line.length; i++) {
        String[] kv = line[i].split("=", 2);
        String[] path = kv[0].split("\\.");
        Map<String, Object> cur = tree;
        for (int j = 0; j < path.length - 1; j++) {
          @SuppressWarnings("unchecked") Map<String, Object> n = (Map<String, Object>) cur.computeIfAbsent(path[j], k -> new LinkedHashMap<String, Object>());
          cur = n;
        }
        cur.put(path[path.length - 1], kv[1]);
      }
      StringBuilder sb = new StringBuilder("// generated from aapt's R.txt by tools/AndroidResources.java\n");
      if (!pkg.isEmpty()) sb.append("package ").append(pkg).append(";\n\n");
      sb.append("public final class ").append(cls).append(" {\n  private ").append(cls).append("() {}\n");
      emit(sb, tree, byType, "  ");
      sb.append("}\n");
      Path out = gen.resolve(pkg.replace('.', '/')).resolve(cls + ".java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb);
    }
  }

  @SuppressWarnings("unchecked")
  static void emit(StringBuilder sb, Map<String, Object> tree, Map<String, List<String>> byType, String ind) {
    for (Map.Entry<String, Object> e : tree.entrySet()) {
      sb.append(ind).append("public static final class ").append(e.getKey()).append(" {\n");
      if (e.getValue() instanceof Map) emit(sb, (Map<String, Object>) e.getValue(), byType, ind + "  ");
      else for (String d : byType.getOrDefault((String) e.getValue(), List.of())) sb.append(ind).append("  ").append(d).append('\n');
      sb.append(ind).append("}\n");
    }
  }

  // ---- utils ----
  static boolean hasFiles(Path d) throws IOException { try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); } }

  static long newest(List<Path> roots) throws IOException {
    long m = 0;
    for (Path r : roots) {
      if (!Files.exists(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : (Iterable<Path>) s::iterator) m = Math.max(m, Files.getLastModifiedTime(f).toMillis());
      }
    }
    return m;
  }

  static void deleteTree(Path d) throws IOException {
    if (d == null || !Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) { s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
  }
}
