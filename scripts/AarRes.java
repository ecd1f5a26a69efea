import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Rewrites the resources of the AAR libraries (compiled for aapt2) into a form that Debian's aapt (v1)
 * links; run by scripts/android-build.sh:
 *   java scripts/AarRes.java FRAMEWORK_DUMP IN_DIR OUT_DIR
 * FRAMEWORK_DUMP is `aapt dump resources framework-res.apk`; IN_DIR holds one folder per AAR with its res/
 * and AndroidManifest.xml; OUT_DIR gets the same folders, rewritten. The rules:
 *  - values: `<id name>` becomes `<item type="id" name>`; `<macro>`s are dropped and `@macro/x` references
 *    (in values and XML files) replaced by the macro's value; an attr listed twice in one
 *    declare-styleable is kept once; a framework attr in a declare-styleable loses its format (it is
 *    referred to, not defined); a fraction dimen (`30%`) becomes an item of format fraction; a string
 *    with several non-positional substitutions gets formatted="false" (aapt2 only warns);
 *  - XML files: `@id/x` becomes `@+id/x` (aapt2 lets an id be used before the @+id that defines it);
 *    an inline `<aapt:attr name="ns:attr">` moves to a file of its own (same type and configuration as
 *    its file) that the attribute references, as aapt2 does;
 *  - framework attributes and resources that framework-res.apk lacks or keeps private are dropped where
 *    they are named or referenced (styleable attrs, style items, XML attributes, values); a value that
 *    referenced one is dropped with everything that then refers to a resource no longer defined.
 */
public class AarRes {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String AAPT = "http://schemas.android.com/aapt";
    static final Pattern FRAMEWORK_REF = Pattern.compile("[@?]\\*?android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");
    static final Pattern LOCAL_REF = Pattern.compile("[@?](?:\\*)?([a-z]+)/([A-Za-z0-9_.]+)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern SUBSTITUTION = Pattern.compile("%(?!%)(\\d+\\$)?[-#+ 0,(]*\\d*(?:\\.\\d+)?[a-zA-Z]");

    /** One XML file, parsed, and where it goes. */
    static final class Xml {
        final Document doc;
        final Path source, target;
        final String type, name;
        boolean changed;

        Xml(Document doc, Path source, Path target, String type) {
            this.doc = doc;
            this.source = source;
            this.target = target;
            this.type = type;
            String file = target.getFileName().toString();
            this.name = file.substring(0, file.length() - 4);
        }
    }

    final Set<String> framework = new HashSet<>();
    final Map<String, String> macros = new HashMap<>();
    final List<Xml> files = new ArrayList<>();
    /** type/name -> number of definitions (values elements and files) left. */
    final Map<String, Integer> defined = new HashMap<>();
    /** type/name of the resources no longer defined anywhere. */
    final Set<String> gone = new HashSet<>();
    final DocumentBuilder parser;

    AarRes() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        parser = f.newDocumentBuilder();
    }

    public static void main(String[] args) throws Exception {
        AarRes r = new AarRes();
        // "spec resource 0x01010000 android:attr/theme: flags=0x40000000": the public ones only
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[^:]+): flags=0x([0-9a-f]+)");
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            Matcher m = spec.matcher(line.trim());
            if (m.matches() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) r.framework.add(m.group(1));
        }
        Path in = Path.of(args[1]), out = Path.of(args[2]);
        List<Path> libs = new ArrayList<>();
        try (Stream<Path> s = Files.list(in)) {
            s.filter(p -> Files.isDirectory(p.resolve("res"))).sorted().forEach(libs::add);
        }
        for (Path lib : libs) {
            Path dst = out.resolve(lib.getFileName());
            Files.createDirectories(dst.resolve("res"));
            Path manifest = lib.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) Files.copy(manifest, dst.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);
            r.load(lib.resolve("res"), dst.resolve("res"));
        }
        for (Xml x : r.files) {
            if (x.type.equals("values")) r.collectMacros(x.doc);
        }
        for (Xml x : new ArrayList<>(r.files)) {
            x.changed |= x.type.equals("values") ? r.rewriteValues(x) : r.rewriteXml(x, x.doc.getDocumentElement(), new int[] {0});
        }
        // drop what refers to resources that are gone, until nothing more goes
        while (!r.gone.isEmpty()) {
            Set<String> before = new HashSet<>(r.gone);
            for (Xml x : r.files) x.changed |= r.dropDangling(x, x.doc.getDocumentElement(), before);
            r.gone.removeAll(before);
        }
        Transformer writer = TransformerFactory.newInstance().newTransformer();
        writer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        int changed = 0;
        for (Xml x : r.files) {
            if (x.source != null && !x.changed) {
                Files.copy(x.source, x.target, StandardCopyOption.REPLACE_EXISTING);
            } else {
                changed++;
                writer.transform(new DOMSource(x.doc), new StreamResult(x.target.toFile()));
            }
        }
        System.err.println("AarRes: " + libs.size() + " libraries, " + changed + " files rewritten");
    }

    /** Parses the XML files of res (raw files and others are copied), counting what they define. */
    void load(Path res, Path dst) throws Exception {
        List<Path> dirs = new ArrayList<>();
        try (Stream<Path> s = Files.list(res)) {
            s.filter(Files::isDirectory).sorted().forEach(dirs::add);
        }
        for (Path dir : dirs) {
            String type = dir.getFileName().toString().split("-")[0];
            Path outDir = dst.resolve(dir.getFileName().toString());
            Files.createDirectories(outDir);
            List<Path> list = new ArrayList<>();
            try (Stream<Path> s = Files.list(dir)) {
                s.filter(Files::isRegularFile).sorted().forEach(list::add);
            }
            for (Path file : list) {
                Path target = outDir.resolve(file.getFileName());
                String name = file.getFileName().toString();
                if (!type.equals("values")) define(type + "/" + name.replaceFirst("\\..*", ""));
                if (!name.endsWith(".xml") || type.equals("raw")) {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                Xml x = new Xml(parser.parse(file.toFile()), file, target, type);
                files.add(x);
                if (type.equals("values")) {
                    for (Element e : children(x.doc.getDocumentElement())) {
                        String key = key(e);
                        if (key != null) define(key);
                    }
                }
            }
        }
    }

    void define(String key) {
        defined.merge(key, 1, Integer::sum);
    }

    void undefine(String key) {
        if (key != null && defined.merge(key, -1, Integer::sum) <= 0) gone.add(key);
    }

    /** type/name of a values element. */
    static String key(Element e) {
        String tag = e.getTagName();
        String name = e.getAttribute("name");
        switch (tag) {
            case "item": return e.getAttribute("type") + "/" + name;
            case "declare-styleable": return "styleable/" + name;
            case "string-array": case "integer-array": return "array/" + name;
            case "eat-comment": case "skip": case "macro": case "public": return null;
            default: return tag + "/" + name;
        }
    }

    void collectMacros(Document d) {
        for (Element e : children(d.getDocumentElement())) {
            if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
        }
    }

    /** True if text references a framework resource that framework-res.apk does not make public. */
    boolean missingFramework(String text) {
        Matcher m = FRAMEWORK_REF.matcher(text);
        while (m.find()) {
            String type = m.group(1);
            if (type == null) type = text.charAt(m.start()) == '?' ? "attr" : null;
            if (type != null && !framework.contains(type + "/" + m.group(2))) return true;
        }
        return false;
    }

    boolean missingFrameworkAttr(String name) {
        return name.startsWith("android:") && !framework.contains("attr/" + name.substring(8));
    }

    /** True if text references one of the given app resources (type/name). */
    static boolean references(String text, Set<String> keys) {
        Matcher m = LOCAL_REF.matcher(text);
        while (m.find()) {
            if (text.startsWith("android:", m.start() + 1) || text.startsWith("*android:", m.start() + 1)) continue;
            if (keys.contains(m.group(1) + "/" + m.group(2))) return true;
        }
        return false;
    }

    String expandMacros(String text) {
        for (int depth = 0; depth < 10 && text.contains("@macro/"); depth++) {
            Matcher m = MACRO_REF.matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
            }
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    /** Expands macros in the text nodes under e; true if something changed. */
    boolean expandText(Node e) {
        boolean changed = false;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                String v = n.getNodeValue();
                if (v.contains("@macro/")) {
                    n.setNodeValue(expandMacros(v));
                    changed = true;
                }
            } else if (n.getNodeType() == Node.ELEMENT_NODE) {
                changed |= expandText(n);
            }
        }
        return changed;
    }

    void remove(Element root, Element e) {
        undefine(key(e));
        root.removeChild(e);
    }

    boolean rewriteValues(Xml x) {
        Document d = x.doc;
        boolean changed = false;
        Element root = d.getDocumentElement();
        for (Element e : children(root)) {
            String tag = e.getTagName();
            changed |= expandText(e);
            if (tag.equals("macro")) {
                root.removeChild(e);
                changed = true;
            } else if (tag.equals("id")) {
                Element item = d.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", e.getAttribute("name"));
                root.replaceChild(item, e);
                changed = true;
            } else if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Element a : children(e)) {
                    String name = a.getAttribute("name");
                    if (!seen.add(name) || missingFrameworkAttr(name)) {
                        e.removeChild(a);
                        changed = true;
                    } else if (name.startsWith("android:") && (a.hasAttribute("format") || !children(a).isEmpty())) {
                        a.removeAttribute("format");
                        for (Element c : children(a)) a.removeChild(c);
                        changed = true;
                    }
                }
            } else if (tag.equals("style")) {
                if (missingFramework(e.getAttribute("parent").replaceFirst("^(\\*?android:)(?:style/)?", "@$1style/"))) {
                    e.removeAttribute("parent");
                    changed = true;
                }
                for (Element item : children(e)) {
                    if (missingFrameworkAttr(item.getAttribute("name")) || missingFramework(item.getTextContent())) {
                        e.removeChild(item);
                        changed = true;
                    }
                }
            } else if (missingFramework(e.getTextContent())) {
                remove(root, e);
                changed = true;
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                Element item = d.createElement("item");
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
                item.setAttribute("name", e.getAttribute("name"));
                item.setTextContent(e.getTextContent());
                root.replaceChild(item, e);
                changed = true;
            } else if (tag.equals("string") && !e.hasAttribute("formatted")) {
                Matcher m = SUBSTITUTION.matcher(e.getTextContent());
                int plain = 0;
                while (m.find()) if (m.group(1) == null) plain++;
                if (plain > 1) {
                    e.setAttribute("formatted", "false");
                    changed = true;
                }
            }
        }
        return changed;
    }

    /** Rewrites one XML resource file (layout, drawable, color, …) from element e down. */
    boolean rewriteXml(Xml x, Element e, int[] counter) throws Exception {
        boolean changed = false;
        NamedNodeMap attrs = e.getAttributes();
        List<Attr> drop = new ArrayList<>();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            String v = a.getValue();
            if (v.contains("@macro/")) {
                a.setValue(v = expandMacros(v));
                changed = true;
            }
            if (v.startsWith("@id/")) {
                a.setValue("@+id/" + v.substring(4));
                changed = true;
            }
            if ((ANDROID.equals(a.getNamespaceURI()) && !framework.contains("attr/" + a.getLocalName()))
                    || missingFramework(v)) {
                drop.add(a);
            }
        }
        for (Attr a : drop) {
            e.removeAttributeNode(a);
            changed = true;
        }
        for (Element c : children(e)) {
            if (AAPT.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) {
                String qname = c.getAttribute("name");
                String prefix = qname.contains(":") ? qname.substring(0, qname.indexOf(':')) : null;
                String uri = prefix != null ? c.lookupNamespaceURI(prefix) : null;
                String name = x.name + "__" + counter[0]++;
                Document nd = parser.newDocument();
                Element root = (Element) nd.importNode(children(c).get(0), true);
                nd.appendChild(root);
                NamedNodeMap rootAttrs = x.doc.getDocumentElement().getAttributes();
                for (int i = 0; i < rootAttrs.getLength(); i++) {
                    Attr a = (Attr) rootAttrs.item(i);
                    if (a.getName().startsWith("xmlns:") && !root.hasAttribute(a.getName())) {
                        root.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
                    }
                }
                Xml inline = new Xml(nd, null, x.target.resolveSibling(name + ".xml"), x.type);
                files.add(inline);
                define(x.type + "/" + name);
                rewriteXml(inline, root, counter);
                e.removeChild(c);
                e.setAttributeNS(uri, qname, "@" + x.type + "/" + name);
                changed = true;
            } else {
                changed |= rewriteXml(x, c, counter);
            }
        }
        return changed;
    }

    /** Drops the values, style items and XML attributes under e that reference resources in gone. */
    boolean dropDangling(Xml x, Element e, Set<String> gone) {
        boolean changed = false;
        if (x.type.equals("values")) {
            for (Element c : children(e)) {
                if (c.getTagName().equals("style")) {
                    if (references(c.getAttribute("parent"), gone)) {
                        c.removeAttribute("parent");
                        changed = true;
                    }
                    for (Element item : children(c)) {
                        if (references(item.getTextContent(), gone)) {
                            c.removeChild(item);
                            changed = true;
                        }
                    }
                } else if (!c.getTagName().equals("declare-styleable") && references(c.getTextContent(), gone)) {
                    remove(e, c);
                    changed = true;
                }
            }
            return changed;
        }
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (references(a.getValue(), gone)) {
                e.removeAttributeNode(a);
                changed = true;
            }
        }
        for (Element c : children(e)) changed |= dropDangling(x, c, gone);
        return changed;
    }

    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) list.add((Element) n);
        }
        return list;
    }
}
