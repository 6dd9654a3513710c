// Stand-in for Minecraft's MutableText (class_5250).
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;

public final class class_5250 implements class_2561 {

    private static Map<String, String> language;

    private final String key;
    private final String literal;
    private final Object[] args;
    private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    class_5250(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(key, literal, args);
        copy.formatting.addAll(formatting);
        return copy;
    }

    @Override
    public String getString() {
        if (key == null) {
            return literal;
        }
        String pattern = language().get(key);
        if (pattern == null) {
            return key;
        }
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(pattern, values);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            // Only each mod's en_us.json is read, whatever language is chosen; Minecraft loads the
            // selected language over en_us.
            for (String mod : FabricLoader.getInstance().getModIds()) {
                try (InputStream in = class_5250.class.getClassLoader()
                        .getResourceAsStream("assets/" + mod + "/lang/en_us.json")) {
                    if (in != null) {
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                                .entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return language;
    }
}
