// Puts the AndroidX libraries that maven-dependency-plugin copied to target/androidx on the class path:
// each jar's classes, each aar's classes.jar and libs/*.jar, unpacked into target/classes; and one R class
// for each aar's package, from its R.txt, each type/name with one id in every R class.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.ToolProvider;

public class AndroidLibraries {
    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]), classes = target.resolve("classes"), sources = target.resolve("r");
        Map<String, Integer> ids = new HashMap<>();
        Map<String, Map<String, StringBuilder>> packages = new TreeMap<>();
        File[] libraries = target.resolve("androidx").toFile().listFiles();
        Arrays.sort(libraries);
        for (File library : libraries) {
            if (library.getName().endsWith(".jar")) {
                unpack(new FileInputStream(library), classes);
                continue;
            }
            try (ZipFile aar = new ZipFile(library)) {
                for (ZipEntry entry : Collections.list(aar.entries())) {
                    String name = entry.getName();
                    if (name.equals("classes.jar") || name.startsWith("libs/") && name.endsWith(".jar")) {
                        unpack(aar.getInputStream(entry), classes);
                    }
                }
                ZipEntry rText = aar.getEntry("R.txt");
                if (rText == null) continue;
                Matcher manifest = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(aar.getInputStream(aar.getEntry("AndroidManifest.xml")).readAllBytes()));
                manifest.find();
                Map<String, StringBuilder> types = packages.computeIfAbsent(manifest.group(1), p -> new TreeMap<>());
                for (String line : new String(aar.getInputStream(rText).readAllBytes()).split("\n")) {
                    String[] field = line.trim().split(" ");
                    if (field.length != 4 || !field[0].equals("int")) continue;
                    String value = field[1].equals("styleable") ? field[3]
                            : Integer.toString(ids.computeIfAbsent(field[1] + "/" + field[2], k -> 0x7f000001 + ids.size()));
                    types.computeIfAbsent(field[1], t -> new StringBuilder())
                            .append("public static final int ").append(field[2]).append(" = ").append(value).append(";\n");
                }
            }
        }
        List<String> javac = new ArrayList<>(List.of("-d", classes.toString(), "-nowarn"));
        for (var pkg : packages.entrySet()) {
            StringBuilder r = new StringBuilder("package " + pkg.getKey() + ";\npublic final class R {\n");
            pkg.getValue().forEach((type, fields) -> r.append("public static final class ").append(type)
                    .append(" {\n").append(fields).append("}\n"));
            Path file = sources.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, r.append("}\n"));
            javac.add(file.toString());
        }
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) System.exit(1);
    }

    static void unpack(InputStream jar, Path classes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(jar)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.isDirectory()) continue;
                Path file = classes.resolve(entry.getName());
                Files.createDirectories(file.getParent());
                Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
