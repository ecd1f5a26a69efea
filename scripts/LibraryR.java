import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Writes the R class of every AAR library, as Android's build does: the fields that the library's R.txt
 * names, with the ids that the linked app gives them (R.txt of `aapt --output-text-symbols`), so that the
 * library's code finds its resources in the resource APK. Run by scripts/android-build.sh:
 *   java scripts/LibraryR.java APP_R_TXT AAR_DIR OUT_DIR ANDROID_JAR [PACKAGES_TO_SKIP]
 * AAR_DIR holds one folder per AAR with its AndroidManifest.xml and R.txt; packages in PACKAGES_TO_SKIP
 * (colon separated) get the app's full R from aapt instead.
 * Each library's styleables are built from its own R.txt: the ids of its attrs (framework attrs from
 * ANDROID_JAR's android.R.attr, since Debian's framework-res.apk lacks the newer ones), sorted, with the
 * index fields to match. A resource that the app lacks (dropped by AarRes.java) gets id 0, so that only
 * its use fails, with Resources.NotFoundException.
 */
public class LibraryR {
    static final Pattern PACKAGE = Pattern.compile("package=\"([A-Za-z0-9_.]+)\"");

    public static void main(String[] args) throws Exception {
        Map<String, String> app = new HashMap<>();  // "int attr x" -> "0x7f010000"
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] f = line.trim().split(" ", 4);
            if (f.length == 4 && f[0].equals("int")) app.put(f[0] + " " + f[1] + " " + f[2], f[3].trim());
        }
        Class<?> androidAttr = new URLClassLoader(new URL[] {Path.of(args[3]).toUri().toURL()}, null)
                .loadClass("android.R$attr");
        List<String> skip = args.length > 4 ? Arrays.asList(args[4].split(":")) : List.of();
        // package -> type -> field name -> declaration
        Map<String, TreeMap<String, TreeMap<String, String>>> packages = new TreeMap<>();
        List<Path> libs = new ArrayList<>();
        try (Stream<Path> s = Files.list(Path.of(args[1]))) {
            s.sorted().forEach(libs::add);
        }
        int unknownAttrs = 0;
        for (Path lib : libs) {
            Path manifest = lib.resolve("AndroidManifest.xml"), rtxt = lib.resolve("R.txt");
            if (!Files.exists(manifest) || !Files.exists(rtxt)) continue;
            Matcher m = PACKAGE.matcher(Files.readString(manifest));
            if (!m.find() || skip.contains(m.group(1))) continue;
            TreeMap<String, TreeMap<String, String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            // styleable name -> attr names in the library's index order
            Map<String, List<String>> styleables = new TreeMap<>();
            String current = null;
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.trim().split(" ", 4);
                if (f.length < 4) continue;
                if (f[0].equals("int[]")) {
                    current = f[2];
                    styleables.put(current, new ArrayList<>());
                } else if (f[1].equals("styleable")) {
                    List<String> attrs = styleables.get(current);
                    int index = Integer.parseInt(f[3].trim());
                    while (attrs.size() <= index) attrs.add(null);
                    attrs.set(index, f[2].substring(current.length() + 1));
                } else {
                    String id = app.getOrDefault(f[0] + " " + f[1] + " " + f[2], "0");
                    types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], "int " + f[2] + " = " + id);
                }
            }
            for (Map.Entry<String, List<String>> s : styleables.entrySet()) {
                TreeMap<Long, String> byId = new TreeMap<>();
                for (String attr : s.getValue()) {
                    Long id = null;
                    if (attr.startsWith("android_")) {
                        try {
                            id = (long) androidAttr.getField(attr.substring(8)).getInt(null);
                        } catch (NoSuchFieldException e) {
                            id = null;
                        }
                    } else if (app.containsKey("int attr " + attr)) {
                        id = Long.decode(app.get("int attr " + attr));
                    }
                    if (id != null) byId.put(id, attr); else unknownAttrs++;
                }
                TreeMap<String, String> fields = types.computeIfAbsent("styleable", k -> new TreeMap<>());
                StringBuilder array = new StringBuilder("int[] " + s.getKey() + " = {");
                int index = 0;
                for (Map.Entry<Long, String> a : byId.entrySet()) {
                    array.append(index == 0 ? " " : ", ").append(String.format("0x%08x", a.getKey()));
                    fields.put(s.getKey() + "_" + a.getValue(), "int " + s.getKey() + "_" + a.getValue() + " = " + index++);
                }
                fields.put(s.getKey(), array.append(" }").toString());
            }
        }
        Path out = Path.of(args[2]);
        int count = 0;
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> p : packages.entrySet()) {
            if (p.getValue().isEmpty()) continue;
            StringBuilder sb = new StringBuilder("/* Written by scripts/LibraryR.java. */\npackage ").append(p.getKey())
                    .append(";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, TreeMap<String, String>> t : p.getValue().entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ")
                        .append(t.getKey()).append("() {}\n");
                for (String field : t.getValue().values()) {
                    sb.append("        public static final ").append(field).append(";\n");
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path file = out.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb);
            count++;
        }
        System.err.println("LibraryR: " + count + " library R classes" + (unknownAttrs > 0 ? ", " + unknownAttrs + " styleable attrs without an id left out" : ""));
    }
}
