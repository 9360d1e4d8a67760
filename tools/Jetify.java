/*
 * Takes the build directory as its only argument and uses one jetifier processor, built from the
 * jetifier's default mapping config, to rewrite each listed archive whose name starts with
 * OneSignal- into the jetified subfolder under the same file name.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

/**
 * Build step: rewrites the OneSignal AAR (written against android.support.*) to AndroidX names
 * with Google's jetifier, writing target/jetified/NAME.aar, which tools/android_res.py unpacks.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        Path out = target.resolve("jetified");
        Files.createDirectories(out);
        Processor processor = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, "latest", null);
        // aars.txt holds the archive paths joined by the platform path separator, such as ':' on
        // Linux; trim drops a trailing newline, so the last path stays usable.
        for (String aar : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            File from = new File(aar);
            File to = out.resolve(from.getName()).toFile();
            // If an output file already exists, its archive is skipped, so a rerun converts only
            // what is missing; to redo an archive, delete its output first.
            if (from.getName().startsWith("OneSignal-") && !to.exists()) {
                processor.transform(Collections.singleton(new FileMapping(from, to)), false);
            }
        }
    }
}
