// Stand-in for the game's Text: literal and translatable texts, translated from the loaded lang file.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    public class_124 formatting;

    private class_2561(String text) {
        this.text = text;
    }

    public static void loadLanguage(Reader json) {
        LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(json, new TypeToken<Map<String, String>>() {}.getType()));
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(LANGUAGE.getOrDefault(key, key));
    }

    public static class_2561 method_43469(String key, Object... args) {
        // Arguments are filled by Java's String.formatted. The game parses only %s, %1$s-style and
        // %% in translations itself.
        return new class_2561(LANGUAGE.getOrDefault(key, key).formatted(args));
    }

    public String getString() {
        return text;
    }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }
}
