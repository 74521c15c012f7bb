package fr.lanlarex.pulverizer.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fr.lanlarex.pulverizer.Pulverizer;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Keeps each object as JSON in the plugin's data folder, in a file named after its class, such as
 * configuration.json. Transient fields are left out.
 */
public class Persist {

    private final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public File getFile(Class<?> type){
        return new File(Pulverizer.getInstance().getDataFolder(), type.getSimpleName().toLowerCase() + ".json");
    }

    /**
     * Returns null when the file can't be read.
     */
    public <T> T load(Class<T> type){
        try (Reader reader = new FileReader(getFile(type), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void save(Object object){
        try (Writer writer = new FileWriter(getFile(object.getClass()), StandardCharsets.UTF_8)) {
            gson.toJson(object, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
