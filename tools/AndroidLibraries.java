// Copies the AndroidX libraries of tools/androidx.txt (their POMs can't be resolved transitively), unpacks
// their classes into target/classes and writes an R class for each aar's package, one id a type/name.
// tools/androidx.txt: groupId version artifactId...; an aar unless it ends in .jar
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.ToolProvider;

/**
 * Builds a throwaway Maven POM naming every listed artifact, runs the Maven executable given in
 * args[0] to copy them into the androidx folder under the target directory args[1], then unpacks
 * class files from each jar and from each aar's embedded jars. While scanning the aars, it gathers
 * their R.txt int fields into one shared id map and a per-package map of nested-class bodies.
 * Finally it writes one R.java per package under target/r and compiles them into target/classes,
 * exiting with status 1 if Maven or javac fails.
 */
public class AndroidLibraries {
    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[1]), classes = target.resolve("classes"), libraries = target.resolve("androidx");
        String items = "";
        for (String line : Files.readAllLines(Path.of("tools/androidx.txt"))) {
            String[] words = line.split(" ");
            for (String artifact : Arrays.copyOfRange(words, 2, words.length)) {
                // A word such as "annotation.jar" becomes artifactId "annotation" with type jar;
                // any word without the suffix is requested as an aar.
                items += "<artifactItem><groupId>" + words[0] + "</groupId><artifactId>" + artifact.replace(".jar", "")
                        + "</artifactId><version>" + words[1] + "</version><type>" + (artifact.endsWith(".jar") ? "jar" : "aar")
                        + "</type></artifactItem>";
            }
        }
        Path pom = Files.createDirectories(target).resolve("androidx.xml");
        Files.writeString(pom, "<project><modelVersion>4.0.0</modelVersion><groupId>androidx</groupId><artifactId>copy"
                + "</artifactId><version>1</version><build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId>"
                + "<version>3.8.1</version><configuration><outputDirectory>" + libraries + "</outputDirectory><artifactItems>"
                + items + "</artifactItems></configuration></plugin></plugins></build></project>");
        // A failed copy stops the run here, before anything is unpacked or generated.
        if (new ProcessBuilder(args[0], "-B", "-q", "-f", pom.toString(), "dependency:copy").inheritIO().start().waitFor() != 0) {
            System.exit(1);
        }
        Map<String, Integer> ids = new HashMap<>();
        Map<String, Map<String, String>> packages = new TreeMap<>();
        for (File library : libraries.toFile().listFiles()) {
            if (library.getName().endsWith(".jar")) {
                unpack(new FileInputStream(library), classes);
                continue;
            }
            ZipFile aar = new ZipFile(library);
            for (ZipEntry entry : Collections.list(aar.entries())) {
                if (entry.getName().matches("classes\\.jar|libs/.*\\.jar")) unpack(aar.getInputStream(entry), classes);
            }
            // An aar without R.txt still contributes its classes but gets no R class.
            if (aar.getEntry("R.txt") == null) continue;
            Matcher manifest = Pattern.compile("package=\"([^\"]+)\"").matcher(read(aar, "AndroidManifest.xml"));
            manifest.find();
            Map<String, String> types = packages.computeIfAbsent(manifest.group(1), p -> new TreeMap<>());
            for (String line : read(aar, "R.txt").split("\n")) {
                String[] field = line.split(" ");
                // Only four-word lines of the form "int type name value" pass, so int[] and
                // styleable entries are dropped, and the value from R.txt is never used.
                if (field.length != 4 || !field[0].equals("int") || field[1].equals("styleable")) continue;
                // Ids are keyed by type/name across all packages, so the same resource gets the
                // same value everywhere; ids.size() is read before insertion, so the first key
                // gets 0x7f000001 and the second 0x7f000002.
                int id = ids.computeIfAbsent(field[1] + "/" + field[2], k -> 0x7f000001 + ids.size());
                // Declarations for one type are concatenated into a single string that becomes
                // that type's nested class body.
                types.merge(field[1], "public static final int " + field[2] + " = " + id + ";\n", String::concat);
            }
        }
        List<String> javac = new ArrayList<>(List.of("-d", classes.toString(), "-nowarn"));
        for (var pkg : packages.entrySet()) {
            String r = "package " + pkg.getKey() + ";\npublic final class R {\n";
            // Both maps are TreeMaps, so packages and nested classes come out in sorted order.
            for (var type : pkg.getValue().entrySet()) r += "public static final class " + type.getKey() + " {\n" + type.getValue() + "}\n";
            Path file = Files.createDirectories(target.resolve("r/" + pkg.getKey().replace('.', '/'))).resolve("R.java");
            javac.add(Files.writeString(file, r + "}\n").toString());
        }
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) System.exit(1);
    }

    static String read(ZipFile aar, String name) throws IOException {
        return new String(aar.getInputStream(aar.getEntry(name)).readAllBytes());
    }

    static void unpack(InputStream jar, Path classes) throws IOException {
        ZipInputStream zip = new ZipInputStream(jar);
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            if (entry.isDirectory()) continue;
            Path file = classes.resolve(entry.getName());
            Files.createDirectories(file.getParent());
            // The copy reads only the current entry, and REPLACE_EXISTING lets a later jar
            // overwrite a class file of the same path.
            Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
