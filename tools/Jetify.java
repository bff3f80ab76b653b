import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build step: does for arouter-compiler what Android's jetifier did in the app's own build, so that its
 * route processor takes androidx fragments (WebViewFragment) as fragment routes. Rewrites, in place, the
 * class-file name constant android.support.v4.app.Fragment to androidx.fragment.app.Fragment.
 * Usage: java tools/Jetify.java path/to/arouter-compiler.jar
 */
public class Jetify {

    public static void main(String[] args) throws Exception {
        Path jar = Path.of(args[0]);
        // The two-byte length is part of the match, so only a constant of exactly this name is
        // swapped, not a longer one starting with it; lengths 31 and 30 give prefixes 0x001F and
        // 0x001E.
        byte[] from = utf8Constant("android.support.v4.app.Fragment");
        byte[] to = utf8Constant("androidx.fragment.app.Fragment");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
             ZipOutputStream zip = new ZipOutputStream(out)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                // A new entry with the name only, so size and CRC are worked out again for the
                // changed bytes.
                zip.putNextEntry(new ZipEntry(entry.getName()));
                zip.write(entry.getName().endsWith(".class") ? replace(data, from, to) : data);
            }
        }
        // Written only after both streams have closed, since the output replaces the jar that was
        // being read.
        Files.write(jar, out.toByteArray());
    }

    /** A CONSTANT_Utf8 entry's length and bytes (its tag is left in place). */
    private static byte[] utf8Constant(String s) {
        byte[] text = s.getBytes(StandardCharsets.UTF_8);
        byte[] entry = new byte[text.length + 2];
        entry[0] = (byte) (text.length >> 8);
        entry[1] = (byte) text.length;
        System.arraycopy(text, 0, entry, 2, text.length);
        return entry;
    }

    private static byte[] replace(byte[] data, byte[] from, byte[] to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < data.length) {
            if (matches(data, i, from)) {
                out.write(to, 0, to.length);
                // Skips past the match so the replaced text is not searched again.
                i += from.length;
            } else {
                out.write(data[i++]);
            }
        }
        return out.toByteArray();
    }

    private static boolean matches(byte[] data, int at, byte[] what) {
        if (at + what.length > data.length) {
            return false;
        }
        for (int k = 0; k < what.length; k++) {
            if (data[at + k] != what[k]) {
                return false;
            }
        }
        return true;
    }
}
