/* Stand-in for Minecraft 1.12.2 (not the game): English names from each resource domain's lang/en_us.lang. */
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final Map<String, String> names = new HashMap<>();

    public static void load(String domain) throws IOException {
        InputStream in = I18n.class.getResourceAsStream("/assets/" + domain + "/lang/en_us.lang");
        if (in == null) return;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) names.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
    }

    /**
     * Takes no format arguments, unlike the game's I18n.format(key, args...); a missing key
     * likewise gives the key back.
     */
    public static String format(String key) {
        return names.getOrDefault(key, key);
    }
}
