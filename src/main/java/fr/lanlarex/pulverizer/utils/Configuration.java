/*
 * Holds settings: a language code and three integer-keyed string maps, one for each pulverizer
 * tier. Each map is handed out by reference, so a caller that edits a returned map changes this
 * object's state directly.
 */
package fr.lanlarex.pulverizer.utils;

import java.util.HashMap;
import java.util.Map;

public class Configuration {

    String language;
    Map<Integer, String> pulverizerRicipe;
    Map<Integer, String> pulverizerMk2Ricipe;
    Map<Integer, String> pulverizerMk3Ricipe;

    /**
     * Starts with language "en" and empty maps, so every getter returns a non-null value until a
     * setter is given null.
     */
    public Configuration(){
        language = "en";
        pulverizerRicipe = new HashMap<>();
        pulverizerMk2Ricipe = new HashMap<>();
        pulverizerMk3Ricipe = new HashMap<>();
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Map<Integer, String> getPulverizerRicipe() {
        return pulverizerRicipe;
    }

    public Map<Integer, String> getPulverizerMk2Ricipe() {
        return pulverizerMk2Ricipe;
    }

    public Map<Integer, String> getPulverizerMk3Ricipe() {
        return pulverizerMk3Ricipe;
    }

    /**
     * Replaces only the reference, so later edits made through the passed map show up here too.
     */
    public void setPulverizerRicipe(Map<Integer, String> pulverizerRicipe) {
        this.pulverizerRicipe = pulverizerRicipe;
    }

    public void setPulverizerMk2Ricipe(Map<Integer, String> pulverizerMk2Ricipe) {
        this.pulverizerMk2Ricipe = pulverizerMk2Ricipe;
    }

    public void setPulverizerMk3Ricipe(Map<Integer, String> pulverizerMk3Ricipe) {
        this.pulverizerMk3Ricipe = pulverizerMk3Ricipe;
    }
}
