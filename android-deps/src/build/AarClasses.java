/*
 * Scans the input directory for AARs, opens each as a zip and routes its entries by name. Class
 * jars are streamed entry by entry into one shared output tree, res/ files go to a folder for that
 * AAR, and the manifest's package attribute is written beside them. A later AAR overwrites earlier
 * files with the same path, so the listing order decides which copy wins. A missing input
 * directory is not an error: nothing is read and the printed count is zero.
 */
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build helper, run as a single-file program ("java AarClasses.java IN OUT RES").
 * For every *.aar in IN, copies the classes of its classes.jar and of any libs/*.jar inside it
 * into the directory OUT (META-INF/ of those jars is skipped), and, when the AAR has resources,
 * its res/ into RES/NAME/res with its manifest package in RES/NAME/package, for aapt.
 */
public class AarClasses {
    public static void main(String[] args) throws IOException {
        Path in = Path.of(args[0]);
        // Targets are normalized as well, and startsWith compares whole path elements. A root left
        // unnormalized, such as a/./b, would therefore reject every file.
        Path out = Path.of(args[1]).toAbsolutePath().normalize();
        Path res = Path.of(args[2]).toAbsolutePath().normalize();
        Files.createDirectories(out);
        int aars = 0;
        if (Files.isDirectory(in)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(in, "*.aar")) {
                for (Path aar : files) {
                    aars++;
                    // Only a trailing .aar is removed, so lib.aar gives the folder RES/lib.
                    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                    Path resOut = res.resolve(name);
                    try (ZipFile zip = new ZipFile(aar.toFile())) {
                        Enumeration<? extends ZipEntry> entries = zip.entries();
                        while (entries.hasMoreElements()) {
                            ZipEntry e = entries.nextElement();
                            String n = e.getName();
                            // A jar inside the AAR is read as a nested zip stream straight from
                            // the outer entry, without first extracting it to disk.
                            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                                try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                                    copyClasses(jar, out);
                                }
                            } else if (n.startsWith("res/") && !e.isDirectory()) {
                                copy(zip, e, resOut.resolve(n).normalize(), resOut);
                            } else if (n.equals("AndroidManifest.xml")) {
                                // Reads the whole manifest as UTF-8 and takes the first
                                // package="..." match. Without a match, no package file is
                                // written.
                                String manifest = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                                java.util.regex.Matcher m = java.util.regex.Pattern
                                        .compile("package=\"([^\"]+)\"").matcher(manifest);
                                if (m.find()) {
                                    Files.createDirectories(resOut);
                                    Files.writeString(resOut.resolve("package"), m.group(1));
                                }
                            }
                        }
                    }
                }
            }
        }
        System.out.println("[AarClasses] classes of " + aars + " AAR(s) copied to " + out);
    }

    private static void copy(ZipFile zip, ZipEntry e, Path target, Path root) throws IOException {
        // An entry whose normalized path falls outside this AAR's folder, for example through ../,
        // is skipped without any message.
        if (!target.startsWith(root)) return;
        Files.createDirectories(target.getParent());
        try (java.io.InputStream in = zip.getInputStream(e)) {
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void copyClasses(ZipInputStream jar, Path out) throws IOException {
        // getNextEntry moves the stream to each entry in turn, and Files.copy reads only that
        // entry's bytes, so no separate stream per entry is needed.
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // META-INF/ entries are dropped, so the manifests and signature files of different
            // jars never overwrite each other in OUT.
            if (e.isDirectory() || n.startsWith("META-INF/")) continue;
            Path target = out.resolve(n).normalize();
            // Same containment rule as copy: an entry that normalizes outside OUT is dropped.
            if (!target.startsWith(out)) continue;
            Files.createDirectories(target.getParent());
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
