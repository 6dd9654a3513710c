// Stand-in for Minecraft's DamageType (class_8110), read from data/<ns>/damage_type/<path>.json.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public record class_8110(String messageId) {

    /** The damage type in the data file for this id, or null when there is none. */
    static class_8110 load(class_2960 id) {
        String path = "data/" + id.namespace() + "/damage_type/" + id.path() + ".json";
        try (InputStream in = class_8110.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Only message_id is read; Minecraft's damage type has more fields.
            return new class_8110(json.get("message_id").getAsString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
