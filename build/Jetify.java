// Build step: rewrites AARs built on android.support to androidx with Jetifier's processor (served), as Android's
// build does for such libraries. Usage: java -cp <jetifier-processor> build/Jetify.java AAR... (each in place)
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, null, null);
        for (String path : args) {
            File aar = new File(path), out = new File(path + ".jetified");
            processor.transform(Set.of(new FileMapping(aar, out)), false);
            if (out.exists() && !out.renameTo(aar)) throw new IllegalStateException("cannot replace " + aar);
        }
    }
}
