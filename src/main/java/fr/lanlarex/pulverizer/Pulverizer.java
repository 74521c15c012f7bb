/*
 * Runs a Bukkit plugin around a furnace-based "pulverizer" item in three tiers (basic, MK2, MK3)
 * that multiplies the ore given to it. On enable it creates Persist, loads or creates Data and
 * Configuration through it, and caches the language code. It then fills default 3x3 recipes when
 * none are stored and registers one shaped recipe per tier. Recipe ingredients are kept in the
 * configuration as Base64-serialized ItemStacks. The rest builds localized items and chest
 * inventories: the processing screen, the configuration menus and the recipe editor. It also
 * drives the timed processing run, which fills a progress bar through scheduled tasks and then
 * pays out the multiplied ore.
 */
package fr.lanlarex.pulverizer;

import fr.lanlarex.pulverizer.commands.ReloadCommandExecutor;
import fr.lanlarex.pulverizer.listeners.BreakListener;
import fr.lanlarex.pulverizer.listeners.InteractListener;
import fr.lanlarex.pulverizer.listeners.InventoryListener;
import fr.lanlarex.pulverizer.listeners.PlaceListener;
import fr.lanlarex.pulverizer.utils.Configuration;
import fr.lanlarex.pulverizer.utils.Data;
import fr.lanlarex.pulverizer.utils.Persist;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * The server creates this plugin object and calls onEnable. Most builders below switch on the
 * cached language, so they assume onEnable has already set it.
 */
public final class Pulverizer extends JavaPlugin {

    /**
     * Static handle returned by getInstance. It stays null until onEnable assigns it, and the
     * recipe key builders read it instead of this.
     */
    private static Pulverizer instance;
    /**
     * Loads and saves the Data and Configuration objects. It is created in onEnable before either
     * is loaded, because loadData and loadConfig go through it.
     */
    private Persist persist;
    /**
     * Runtime state kept per player: placed pulverizer locations, the stored input material and
     * amount, and the processing inventories. It is loaded from file or created fresh by loadData.
     */
    private Data data;
    /**
     * Holds the language code and the three recipe grids. Each grid is keyed by cell 1 to 9, and
     * its values are Base64 item strings produced by encodeItem.
     */
    private Configuration configuration;
    /**
     * Cached copy of the configuration's language, read by the localized builders. Only "en" and
     * "fr" have cases, and any other code makes the name getters return null. It must be non-null
     * before any builder runs, because a switch on a null String throws.
     */
    String language;


    /**
     * The order of these steps matters. The instance must be set before any recipe is built,
     * because recipe keys read it. The configuration must be loaded before the language is read.
     * The language must be read before recipeSetter, because default MK2 and MK3 grids embed
     * createPulverizer items whose lore is chosen by switching on it. Recipes can only be
     * registered once their maps are filled.
     */
    @Override
    public void onEnable() {
        Bukkit.getLogger().info("-------------------------------------------------------------------------");
        Bukkit.getLogger().info("Plugin initialized Pulverizer succesfully");
        Bukkit.getLogger().info("Created by ExampleDev");
        Bukkit.getLogger().info("-------------------------------------------------------------------------");

        // Creates the plugin's data folder and any missing parents. If the folder already exists,
        // mkdirs simply returns false.
        this.getDataFolder().mkdirs();

        // Assigned before any recipe method runs, because customRecipePulverizer and the replacer
        // build their NamespacedKey from this static field.
        instance = this;

        persist = new Persist();

        // Data is loaded first, then configuration. Each falls back to a new default object that
        // is saved at once when no file is found.
        loadData();
        loadConfig();

        // This must come before recipeSetter, since the default MK2 and MK3 grids contain
        // pulverizer items whose lore depends on this field.
        language = getConfiguration().getLanguage();

        recipeSetter();

        // The command must be declared in the plugin description, otherwise getCommand returns
        // null here.
        getCommand("pulverizer").setExecutor(new ReloadCommandExecutor());

        getServer().getPluginManager().registerEvents(new PlaceListener(), this);
        getServer().getPluginManager().registerEvents(new BreakListener(), this);
        getServer().getPluginManager().registerEvents(new InteractListener(), this);
        getServer().getPluginManager().registerEvents(new InventoryListener(), this);

        // Registers one shaped recipe per tier, under the tags "basic", "MK2" and "MK3". The same
        // tags are used by the replacer, recipeChangerInConfig and defaultRecipeSetter, so later
        // edits find and replace exactly these recipes.
        customRecipePulverizer(getPulverizerName(), "basic", getConfiguration().getPulverizerRicipe());
        customRecipePulverizer(getPulverizerMk2Name(), "MK2", getConfiguration().getPulverizerMk2Ricipe());
        customRecipePulverizer(getPulverizerMk3Name(), "MK3", getConfiguration().getPulverizerMk3Ricipe());


    }

    /**
     * Nothing is written on shutdown. State reaches disk when the mutators below call persist.save
     * as they change data or configuration.
     */
    @Override
    public void onDisable() {

    }

    public static Pulverizer getInstance() {
        return instance;
    }

    /**
     * Loads Data when Persist reports that its file exists. Otherwise it starts from a new Data
     * and saves it immediately, so the file is there on the next start.
     */
    public void loadData(){
        if(persist.getFile(Data.class).exists()){
            data = persist.load(Data.class);
        }else{
            data = new Data();
            persist.save(data);
        }
    }

    public Data getData() {return data;}

    /**
     * Same pattern as loadData, for Configuration. A missing file yields a default object that is
     * saved at once. The recipe maps of that object are then filled by recipeSetter if all three
     * are empty.
     */
    public void loadConfig(){
        if(persist.getFile(Configuration.class).exists()){
            configuration = persist.load(Configuration.class);
        }else {
            configuration = new Configuration();
            persist.save(configuration);
        }
    }

    public Configuration getConfiguration() {return configuration;}

    public Persist getPersist() {return persist;}

    /**
     * Refreshes the cached language, then re-registers recipes so that pulverizer ingredients
     * carry lore in that language. The basic recipe is always stored and replaced. The MK2 and MK3
     * grids hold the lower-tier pulverizer as an ingredient, serialized with whatever lore it had
     * when saved. Each cell is decoded; a furnace named like the lower tier is re-encoded from
     * createPulverizer, then the grid is saved and the recipe replaced. A tier with no such cell
     * keeps its registered recipe.
     */
    public void reloadLanguageAndCraftConfig(){
        language = getConfiguration().getLanguage();
        recipeChangerInConfig(getConfiguration().getPulverizerRicipe(), "basic");
        customRecipePulverizerReplacer(getPulverizerName(), "basic", getConfiguration().getPulverizerRicipe());

        // Walks cells 1 to 9, since i < 10 stops after 9. In the default MK2 grid only cell 5
        // holds a furnace named like the basic pulverizer, so only that cell is rewritten.
        for (int i = 1; i < 10; i++){
            ItemStack itemInMap = decodeItem(getConfiguration().getPulverizerMk2Ricipe().get(i));
            if (itemInMap != null) {
                // Both the type and the display name are checked. Any furnace could sit in the
                // grid, but only a pulverizer carries this coloured name.
                if (itemInMap.getType() == Material.FURNACE) {
                    if (itemInMap.getItemMeta().getDisplayName().equals(getPulverizerName())) {
                        Map<Integer, String> recipeMap = getConfiguration().getPulverizerMk2Ricipe();
                        // The new item is built with the current language's lore, so the
                        // ingredient matches pulverizers crafted from now on.
                        recipeMap.put(i, encodeItem(createPulverizer(getPulverizerName())));
                        getConfiguration().setPulverizerMk2Ricipe(recipeMap);
                        recipeChangerInConfig(recipeMap, "MK2");
                        customRecipePulverizerReplacer(getPulverizerMk2Name(), "MK2", getConfiguration().getPulverizerMk2Ricipe());
                    }
                }
            }
        }
        // Same walk for the MK3 grid, where the lower tier is the MK2 pulverizer and its name is
        // the one looked for.
        for (int i = 1; i < 10; i++){
            ItemStack itemInMap = decodeItem(getConfiguration().getPulverizerMk3Ricipe().get(i));
            if (itemInMap != null) {
                if (itemInMap.getType() == Material.FURNACE) {
                    if (itemInMap.getItemMeta().getDisplayName().equals(getPulverizerMk2Name())) {
                        Map<Integer, String> recipeMap = getConfiguration().getPulverizerMk3Ricipe();
                        recipeMap.put(i, encodeItem(createPulverizer(getPulverizerMk2Name())));
                        getConfiguration().setPulverizerMk3Ricipe(recipeMap);
                        recipeChangerInConfig(recipeMap, "MK3");
                        customRecipePulverizerReplacer(getPulverizerMk3Name(), "MK3", getConfiguration().getPulverizerMk3Ricipe());
                    }
                }
            }
        }
        // One final save covers the basic tier and both loops. recipeChangerInConfig has also
        // saved along the way, once for each matched cell.
        persist.save(configuration);
    }

    /**
     * Builds the default basic grid, with cells numbered row by row: 1 to 3 top, 4 to 6 middle, 7
     * to 9 bottom. That gives flint, diamond, flint / iron pickaxe, iron block, iron pickaxe /
     * flint, diamond, flint. It only sets the configuration; callers save.
     */
    public void defaultRecipe(){
        Map<Integer, String> defaultPulverizerRecipe = new HashMap<Integer, String>();
        defaultPulverizerRecipe.put(1, encodeItem(new ItemStack(Material.FLINT)));
        defaultPulverizerRecipe.put(2, encodeItem(new ItemStack(Material.DIAMOND)));
        defaultPulverizerRecipe.put(3, encodeItem(new ItemStack(Material.FLINT)));
        defaultPulverizerRecipe.put(4, encodeItem(new ItemStack(Material.IRON_PICKAXE)));
        defaultPulverizerRecipe.put(5, encodeItem(new ItemStack(Material.IRON_BLOCK)));
        defaultPulverizerRecipe.put(6, encodeItem(new ItemStack(Material.IRON_PICKAXE)));
        defaultPulverizerRecipe.put(7, encodeItem(new ItemStack(Material.FLINT)));
        defaultPulverizerRecipe.put(8, encodeItem(new ItemStack(Material.DIAMOND)));
        defaultPulverizerRecipe.put(9, encodeItem(new ItemStack(Material.FLINT)));
        getConfiguration().setPulverizerRicipe(defaultPulverizerRecipe);
    }

    /**
     * Same layout as the basic grid, but built from iron and diamond blocks with a basic
     * pulverizer in centre cell 5, so an MK2 is crafted from a basic one. createPulverizer reads
     * the language, which must already be set.
     */
    public void defaultRecipeMk2(){
        Map<Integer, String> defaultPulverizerMk2Recipe = new HashMap<Integer, String>();
        defaultPulverizerMk2Recipe.put(1, encodeItem(new ItemStack(Material.IRON_BLOCK)));
        defaultPulverizerMk2Recipe.put(2, encodeItem(new ItemStack(Material.DIAMOND_BLOCK)));
        defaultPulverizerMk2Recipe.put(3, encodeItem(new ItemStack(Material.IRON_BLOCK)));
        defaultPulverizerMk2Recipe.put(4, encodeItem(new ItemStack(Material.DIAMOND_BLOCK)));
        defaultPulverizerMk2Recipe.put(5, encodeItem(createPulverizer(getPulverizerName())));
        defaultPulverizerMk2Recipe.put(6, encodeItem(new ItemStack(Material.DIAMOND_BLOCK)));
        defaultPulverizerMk2Recipe.put(7, encodeItem(new ItemStack(Material.IRON_BLOCK)));
        defaultPulverizerMk2Recipe.put(8, encodeItem(new ItemStack(Material.DIAMOND_BLOCK)));
        defaultPulverizerMk2Recipe.put(9, encodeItem(new ItemStack(Material.IRON_BLOCK)));
        getConfiguration().setPulverizerMk2Ricipe(defaultPulverizerMk2Recipe);
    }

    /**
     * Diamond and emerald blocks around an MK2 pulverizer in cell 5, so each tier is crafted from
     * the one below it.
     */
    public void defaultRecipeMk3(){
        Map<Integer, String> defaultPulverizerMk3Recipe = new HashMap<Integer, String>();
        defaultPulverizerMk3Recipe.put(1, encodeItem(new ItemStack(Material.DIAMOND_BLOCK)));
        defaultPulverizerMk3Recipe.put(2, encodeItem(new ItemStack(Material.EMERALD_BLOCK)));
        defaultPulverizerMk3Recipe.put(3, encodeItem(new ItemStack(Material.DIAMOND_BLOCK)));
        defaultPulverizerMk3Recipe.put(4, encodeItem(new ItemStack(Material.EMERALD_BLOCK)));
        defaultPulverizerMk3Recipe.put(5, encodeItem(createPulverizer(getPulverizerMk2Name())));
        defaultPulverizerMk3Recipe.put(6, encodeItem(new ItemStack(Material.EMERALD_BLOCK)));
        defaultPulverizerMk3Recipe.put(7, encodeItem(new ItemStack(Material.DIAMOND_BLOCK)));
        defaultPulverizerMk3Recipe.put(8, encodeItem(new ItemStack(Material.EMERALD_BLOCK)));
        defaultPulverizerMk3Recipe.put(9, encodeItem(new ItemStack(Material.DIAMOND_BLOCK)));
        getConfiguration().setPulverizerMk3Ricipe(defaultPulverizerMk3Recipe);
    }

    /**
     * Writes all three defaults only when every recipe map is empty, as in a freshly created
     * configuration. If any single tier holds a grid, none of them is touched.
     */
    public void recipeSetter(){
        if ((getConfiguration().getPulverizerRicipe().isEmpty()) && (getConfiguration().getPulverizerMk2Ricipe().isEmpty())
                && (getConfiguration().getPulverizerMk3Ricipe().isEmpty())){
            defaultRecipe();
            defaultRecipeMk2();
            defaultRecipeMk3();
            persist.save(configuration);
        }
    }


    /**
     * Restores one tier's default grid and replaces its registered recipe under the same tag. An
     * unknown key changes nothing, but the configuration is still saved.
     */
    public void defaultRecipeSetter(String key){
        switch (key){
            case "basic":
                defaultRecipe();
                customRecipePulverizerReplacer(getPulverizerName(), "basic", getConfiguration().getPulverizerRicipe());
                break;
            case "MK2":
                defaultRecipeMk2();
                customRecipePulverizerReplacer(getPulverizerMk2Name(), "MK2", getConfiguration().getPulverizerMk2Ricipe());
                break;
            case "MK3":
                defaultRecipeMk3();
                customRecipePulverizerReplacer(getPulverizerMk3Name(), "MK3", getConfiguration().getPulverizerMk3Ricipe());
                break;
        }
        persist.save(configuration);
    }

    /**
     * Records one pulverizer location per player. The map is keyed by UUID, so a new placement
     * overwrites that player's earlier entry. Coordinates are stored as decimal strings beside the
     * tier and dimension, and the whole Data is saved at once.
     */
    public void setLocation(UUID playerId, int xblock, int yblock, int zblock, String dimension, String tier){
        Map<UUID, Map<String,String>> pulverizerLocations = getData().getPulverizerLocation();
        Map<String,String> blockLocation = new HashMap<String,String>();
        blockLocation.put("tier",tier);
        blockLocation.put("x",String.valueOf(xblock));
        blockLocation.put("y",String.valueOf(yblock));
        blockLocation.put("z",String.valueOf(zblock));
        blockLocation.put("dimension",dimension);
        pulverizerLocations.put(playerId, blockLocation);
        getData().setPulverizerLocation(pulverizerLocations);
        persist.save(data);
    }

    /**
     * Stores one material and amount per player, replacing any earlier entry with a fresh
     * single-entry map. For example, a stack of 32 iron ore becomes {IRON_ORE=32}. The last
     * processing task relies on this map holding exactly one material.
     */
    public void setItemStackInData(UUID playerId, ItemStack item) {
        Map<UUID, Map<Material, Integer>> pulverizedItemStack = getData().getPulverizedItemStack();
        Map<Material, Integer> itemMap = new HashMap<>();
        itemMap.put(item.getType(), item.getAmount());
        pulverizedItemStack.put(playerId, itemMap);
        getData().setPulverizedItemStack(pulverizedItemStack);
        persist.save(data);
    }


    /**
     * Only data is saved afterwards, so the removal reaches disk only when map is the location map
     * held by data.
     */
    public void removeLocation(UUID playerId, Map<UUID, Map<String, String>> map){
        map.remove(playerId);
        persist.save(data);
    }

    /**
     * Builds a fresh pulverizer of the given name as the result, on a grid whose letters a to i
     * run row by row. Cell n maps to the nth letter, so cell 1 becomes a, 5 becomes e and 9
     * becomes i. A cell that decodes to null gets no ingredient, which is how empty editor slots
     * end up. Each cell is decoded twice: once for the test and once for the ingredient.
     */
    public void customRecipePulverizer(String pulverizerName, String keyName, Map<Integer, String> recipeMap){

        ItemStack pulverizer = createPulverizer(pulverizerName);

        // The key joins the plugin's described name with the tier tag, which gives each tier one
        // fixed key that the replacer can look up.
        NamespacedKey key = new NamespacedKey(instance, instance.getDescription().getName() + keyName);
        ShapedRecipe pulverizerRecipe = new ShapedRecipe(key, pulverizer);

        pulverizerRecipe.shape("abc", "def", "ghi");
        if (decodeItem(recipeMap.get(1)) != null) {pulverizerRecipe.setIngredient('a', decodeItem(recipeMap.get(1)));}
        if (decodeItem(recipeMap.get(2)) != null) {pulverizerRecipe.setIngredient('b', decodeItem(recipeMap.get(2)));}
        if (decodeItem(recipeMap.get(3)) != null) {pulverizerRecipe.setIngredient('c', decodeItem(recipeMap.get(3)));}
        if (decodeItem(recipeMap.get(4)) != null) {pulverizerRecipe.setIngredient('d', decodeItem(recipeMap.get(4)));}
        if (decodeItem(recipeMap.get(5)) != null) {pulverizerRecipe.setIngredient('e', decodeItem(recipeMap.get(5)));}
        if (decodeItem(recipeMap.get(6)) != null) {pulverizerRecipe.setIngredient('f', decodeItem(recipeMap.get(6)));}
        if (decodeItem(recipeMap.get(7)) != null) {pulverizerRecipe.setIngredient('g', decodeItem(recipeMap.get(7)));}
        if (decodeItem(recipeMap.get(8)) != null) {pulverizerRecipe.setIngredient('h', decodeItem(recipeMap.get(8)));}
        if (decodeItem(recipeMap.get(9)) != null) {pulverizerRecipe.setIngredient('i', decodeItem(recipeMap.get(9)));}

        // Called only from onEnable. Later changes go through customRecipePulverizerReplacer,
        // which removes the old recipe under the same key before adding.
        getServer().addRecipe(pulverizerRecipe);
    }

    /**
     * Same build as customRecipePulverizer, except that the recipe already registered under this
     * tier's key is removed first. The new grid therefore takes the old one's place instead of
     * being added beside it.
     */
    public void customRecipePulverizerReplacer(String pulverizerName, String key, Map<Integer, String> recipeMap){

        NamespacedKey recipeKey = new NamespacedKey(instance, instance.getDescription().getName() + key);

        getServer().removeRecipe(recipeKey);

        ItemStack pulverizer = createPulverizer(pulverizerName);

        ShapedRecipe pulverizerRecipe = new ShapedRecipe(recipeKey, pulverizer);

        pulverizerRecipe.shape("abc", "def", "ghi");
        if (decodeItem(recipeMap.get(1)) != null) {pulverizerRecipe.setIngredient('a', decodeItem(recipeMap.get(1)));}
        if (decodeItem(recipeMap.get(2)) != null) {pulverizerRecipe.setIngredient('b', decodeItem(recipeMap.get(2)));}
        if (decodeItem(recipeMap.get(3)) != null) {pulverizerRecipe.setIngredient('c', decodeItem(recipeMap.get(3)));}
        if (decodeItem(recipeMap.get(4)) != null) {pulverizerRecipe.setIngredient('d', decodeItem(recipeMap.get(4)));}
        if (decodeItem(recipeMap.get(5)) != null) {pulverizerRecipe.setIngredient('e', decodeItem(recipeMap.get(5)));}
        if (decodeItem(recipeMap.get(6)) != null) {pulverizerRecipe.setIngredient('f', decodeItem(recipeMap.get(6)));}
        if (decodeItem(recipeMap.get(7)) != null) {pulverizerRecipe.setIngredient('g', decodeItem(recipeMap.get(7)));}
        if (decodeItem(recipeMap.get(8)) != null) {pulverizerRecipe.setIngredient('h', decodeItem(recipeMap.get(8)));}
        if (decodeItem(recipeMap.get(9)) != null) {pulverizerRecipe.setIngredient('i', decodeItem(recipeMap.get(9)));}

        getServer().addRecipe(pulverizerRecipe);
    }

    /**
     * Stores the grid under the tier named by key, then saves. An unknown key stores nothing, but
     * the save still happens.
     */
    public void recipeChangerInConfig(Map<Integer, String> recipeMap, String key){
        switch (key){
            case "basic":
                getConfiguration().setPulverizerRicipe(recipeMap);
                break;
            case "MK2":
                getConfiguration().setPulverizerMk2Ricipe(recipeMap);
                break;
            case "MK3":
                getConfiguration().setPulverizerMk3Ricipe(recipeMap);
                break;
        }
        persist.save(configuration);
    }

    /**
     * Serializes an item with Bukkit's object stream, which writes the ItemStack through its
     * configuration serialization, meta included. The bytes are then Base64-encoded so they fit in
     * a text configuration. A null item is written as a null object, and decodeItem reads it back
     * as null; empty editor slots are stored this way. On IOException the trace is printed and
     * null is returned.
     */
    public String encodeItem(ItemStack item) {
        try {
            // Convert the ItemStack to a byte array
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            BukkitObjectOutputStream bukkitObjectOutputStream = new BukkitObjectOutputStream(outputStream);
            bukkitObjectOutputStream.writeObject(item);
            // Pushes the object stream's buffered bytes into outputStream before the array is
            // taken. Without this flush, the copied bytes could be incomplete.
            bukkitObjectOutputStream.flush();
            byte[] itemBytes = outputStream.toByteArray();

            // Encode the byte array as a Base64 string
            return Base64.getEncoder().encodeToString(itemBytes);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses encodeItem. A stored null object comes back as null, and a read failure prints the
     * trace and also returns null. Callers therefore treat null as "no item".
     */
    public ItemStack decodeItem(String encodedItem) {
        try {
            // Decode the Base64 string into a byte array
            byte[] itemBytes = Base64.getDecoder().decode(encodedItem);

            // Convert the byte array back into an ItemStack
            ByteArrayInputStream inputStream = new ByteArrayInputStream(itemBytes);
            BukkitObjectInputStream bukkitObjectInputStream = new BukkitObjectInputStream(inputStream);
            return (ItemStack) bukkitObjectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The three tier names are fixed, not localized, and reloadLanguageAndCraftConfig compares
     * item display names against them. Changing this text stops items encoded earlier from
     * matching.
     */
    public String getPulverizerName(){
        return ChatColor.RED + "PULVERIZER";
    }

    public String getPulverizerMk2Name(){
        return ChatColor.RED + "PULVERIZER MK2";
    }

    public String getPulverizerMk3Name(){
        return ChatColor.RED + "PULVERIZER MK3";
    }

    /**
     * Each localized getter switches on the cached language and returns null for any code other
     * than "en" and "fr".
     */
    public String getResetRedGlassDescription(){
        switch (language) {
            case "en":
                return "to reset to default the pulverier's recipe";
            case "fr":
                return "pour réinitialisé le craft du pulverizer par défauts";
            default:
                return null;
        }
    }

    public String getResetRedGlassName(){
        switch (language){
            case "en":
                return ChatColor.RED + "Reset Recipe";
            case "fr":
                return ChatColor.RED + "Réinitialisé la recette par défaut";
            default:
                return null;
        }
    }

    public String getSetGreenGlassName(){
        switch (language){
            case "en":
                return ChatColor.GREEN + "Set Recipe";
            case "fr":
                return ChatColor.GREEN + "Sauvegardé la recette";
            default:
                return null;
        }
    }

    /**
     * Processing screen titles are the same in every language, unlike the configuration titles
     * below.
     */
    public String getPulverizerGuiName(){
        return ChatColor.GOLD + "Pulverizer";
    }

    public String getPulverizerGuiNameMk2(){
        return ChatColor.GOLD + "Pulverizer MK2";
    }

    public String getPulverizerGuiNameMk3(){
        return ChatColor.GOLD + "Pulverizer MK3";
    }

    public String getConfigurationGuiName(){
        switch (language){
            case "en":
                return ChatColor.DARK_PURPLE + "Configuration interface";
            case "fr":
                return ChatColor.DARK_PURPLE + "Interface de configuration";
            default:
                return null;
        }
    }
    public String getConfigurationLanguageGuiName(){
        switch (language){
            case "en":
                return ChatColor.DARK_PURPLE + "Language selector";
            case "fr":
                return ChatColor.DARK_PURPLE + "Selection du language";
            default:
                return null;
        }
    }
    /**
     * The tier tag chooses the editor first, then the language chooses the text.
     * configurationCraftingPulverizerGuiCreator compares its title argument against these results
     * to pick the grid to show, so a title is recognized only if it was built here in the current
     * language.
     */
    public String getConfigurationCraftingGuiName(String tier){
        switch (tier){
            case "basic":
                switch (language){
                    case "en":
                        return ChatColor.DARK_PURPLE + "Crafting editor for basic Pulverizer";
                    case "fr":
                        return ChatColor.DARK_PURPLE + "Editeur de craft pour le Pulverizer basique";
                    default:
                        return null;
                }
            case "MK2":
                switch (language){
                    case "en":
                        return ChatColor.DARK_PURPLE + "Crafting editor for MK2 Pulverizer";
                    case "fr":
                        return ChatColor.DARK_PURPLE + "Editeur de craft pour le Pulverizer MK2";
                    default:
                        return null;
                }
            case "MK3":
                switch (language){
                    case "en":
                        return ChatColor.DARK_PURPLE + "Crafting editor for MK3 Pulverizer";
                    case "fr":
                        return ChatColor.DARK_PURPLE + "Editeur de craft pour le Pulverizer MK3";
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    /**
     * These two texts serve both as crafting table names and as the values
     * craftingTableInCraftingGuiCreator compares against to choose lore.
     */
    public String getCraftingTableDisplayNameOldGuiName(){
        switch (language){
            case "en":
                return ChatColor.RED + "Old Recipe";
            case "fr":
                return ChatColor.RED + "Ancienne recette";
            default:
                return null;
        }
    }

    public String getCraftingTableDisplayNameNewGuiName(){
        switch (language){
            case "en":
                return ChatColor.GREEN +  "New Recipe";
            case "fr":
                return ChatColor.GREEN + "Nouvelle recette";
            default:
                return null;
        }
    }

    public String getCraftingConfigurationGuiName(){
        switch (language){
            case "en":
                return ChatColor.DARK_PURPLE + "Crafting configuration interface";
            case "fr":
                return ChatColor.DARK_PURPLE + "Interface de configuration de craft";
            default:
                return null;
        }
    }

    /**
     * A null description gives an empty list, so a pane such as the Output marker gets no lore.
     * Otherwise a blank spacer line comes first, then the click hint. For a language other than
     * "en" or "fr", only the blank line is added.
     */
    public ArrayList<String> redGlassLoreCreator(String description){
        ArrayList<String> lore = new ArrayList<>();
        if (description != null){
            lore.add("");
            switch (language){
                case "en":
                    lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Click " + ChatColor.WHITE + description);
                    break;
                case "fr":
                    lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Cliquez " + ChatColor.WHITE + description);
                    break;
            }
        }
        return lore;
    }

    /**
     * With ifLore false the list stays empty; the progress panes use this. With true, a blank line
     * and the start-process hint are added in the current language.
     */
    public ArrayList<String> greenGlassLoreCreator(boolean ifLore){
        ArrayList<String> lore = new ArrayList<>();
        if (ifLore) {
            lore.add("");
            switch (language) {
                case "en":
                    lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Click " + ChatColor.WHITE + "to begin the process of the pulverizer.");
                    break;
                case "fr":
                    lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Cliquez " + ChatColor.WHITE + "pour commencer le processus du pulverizer.");
                    break;
            }
        }
        return lore;
    }

    /**
     * This lore becomes part of every pulverizer item, so a language change makes newly built
     * pulverizers differ from the ones serialized in stored grids. Any language other than "en" or
     * "fr" gives an empty list.
     */
    public ArrayList<String> pulverizerLoreCreator(){
        ArrayList<String> pulverizerLore = new ArrayList<>();

        switch (language){
            case "fr":
                pulverizerLore.add("");
                pulverizerLore.add(ChatColor.WHITE + "Cette item est utiliser pour dupliquer les minerais.");
                pulverizerLore.add("");
                pulverizerLore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Clique Droit "
                        + ChatColor.WHITE + "pour le placer.");
                break;
            case "en":
                pulverizerLore.add("");
                pulverizerLore.add(ChatColor.WHITE + "This item is used to grind and duplicate minecraft ore.");
                pulverizerLore.add("");
                pulverizerLore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Right click " +
                        ChatColor.WHITE + "to place it.");
                break;
        }

        return pulverizerLore;
    }

    /**
     * The first line is always blank. For example, a quantity of 30 yields "You will gain 30
     * items." with the number in yellow.
     */
    public ArrayList<String> pulverizedOutputLoreCreator(int quantity){
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        switch (language){
            case "en":
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "You will gain " +
                        ChatColor.YELLOW + quantity + ChatColor.GREEN + " items.");
                break;
            case "fr":
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Vous allez obternir " +
                        ChatColor.YELLOW + quantity + ChatColor.GREEN + " items.");
                break;
        }
        return lore;
    }

    public ArrayList<String> pulverizedItemLoreCreator() {
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        switch (language){
            case "en":
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Put it " + ChatColor.WHITE + "in a furnace to turn it into vanillia items.");
                break;
            case "fr":
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Mettez y " + ChatColor.WHITE + "dans un four pour les transformé en minerais basiques.");
                break;
        }
        return lore;
    }

    /**
     * Adds a hidden level-1 sharpness enchantment, which makes the client draw the enchant glint
     * without showing an enchantment line. The unsafe call lets it apply to furnaces, ores and
     * paper, which cannot normally take it. It changes the passed item and returns that same
     * object.
     */
    public ItemStack addGlowingEffect(ItemStack item){
        item.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
        item.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        return item;
    }

    /**
     * Builds a furnace with the given name, language-dependent lore and a glint. Any change here
     * alters how pulverizers serialize and compare against stored recipe ingredients.
     */
    public ItemStack createPulverizer(String displayName){
        ItemStack pulverizer = new ItemStack(Material.FURNACE);
        ItemMeta pulverizerMeta = pulverizer.getItemMeta();
        pulverizerMeta.setDisplayName(displayName);
        pulverizerMeta.setLore(pulverizerLoreCreator());
        pulverizer.setItemMeta(pulverizerMeta);
        addGlowingEffect(pulverizer);
        return pulverizer;
    }

    /**
     * A single-space name hides the default item name in the tooltip, which makes this pane a
     * silent filler.
     */
    public ItemStack blackGlassCreator(){
        ItemStack blackGlass = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta blackGlassMeta = blackGlass.getItemMeta();
        blackGlassMeta.setDisplayName(" ");
        blackGlass.setItemMeta(blackGlassMeta);
        return blackGlass;
    }

    /**
     * The name is prefixed with red, even when it already carries a colour code. The lore comes
     * from redGlassLoreCreator, so a null description leaves it empty.
     */
    public ItemStack redGlassCreator(String name, String description){
        ItemStack redGlass = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta redGlassMeta = redGlass.getItemMeta();
        redGlassMeta.setDisplayName(ChatColor.RED + name);
        redGlassMeta.setLore(redGlassLoreCreator(description));
        redGlass.setItemMeta(redGlassMeta);
        return redGlass;
    }

    /**
     * The green prefix is added ahead of the name, and lore is present only when ifLore is true.
     */
    public ItemStack greenGlassCreator(String name, boolean ifLore){
        ItemStack greenGlass = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
        ItemMeta greenGlassMeta = greenGlass.getItemMeta();
        greenGlassMeta.setDisplayName(ChatColor.GREEN + name);
        greenGlassMeta.setLore(greenGlassLoreCreator(ifLore));
        greenGlass.setItemMeta(greenGlassMeta);
        return greenGlass;
    }

    /**
     * Save button for the recipe editor. Its lore is built inline rather than through
     * greenGlassLoreCreator, because the hint text differs.
     */
    public ItemStack greenGlassCraftingGuiCreator(String name){
        ItemStack greenGlass = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
        ItemMeta greenGlassMeta = greenGlass.getItemMeta();
        greenGlassMeta.setDisplayName(ChatColor.GREEN + name);
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        switch (language){
            case "en":
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Click " + ChatColor.WHITE + "to set the pulverizer's recipe.");
                break;
            case "fr":
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Cliquez " + ChatColor.WHITE + "pour sauvegarder la recette du pulverizer.");
                break;
        }
        greenGlassMeta.setLore(lore);
        greenGlass.setItemMeta(greenGlassMeta);
        return greenGlass;
    }
    /**
     * Progress-step marker with a yellow name and no lore.
     */
    public ItemStack yellowGlassCreator(String name){
        ItemStack yellowGlass = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
        ItemMeta yellowGlassMeta = yellowGlass.getItemMeta();
        yellowGlassMeta.setDisplayName(ChatColor.YELLOW + name);
        yellowGlass.setItemMeta(yellowGlassMeta);
        return yellowGlass;
    }

    /**
     * The name and hint both depend on the language. For an unknown code the table keeps its
     * default name, and its lore holds only the blank line.
     */
    public ItemStack craftingTableInConfigurationGuiCreator(){
        ItemStack table = new ItemStack(Material.CRAFTING_TABLE);
        ItemMeta tableMeta = table.getItemMeta();
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        switch (language){
            case "en":
                tableMeta.setDisplayName(ChatColor.YELLOW + "Crafting Editor");
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Click "
                        + ChatColor.WHITE + "to edit the craft of the pulverizer.");
                break;
            case "fr":
                tableMeta.setDisplayName(ChatColor.YELLOW + "Editeur de Craft");
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Cliquez "
                        + ChatColor.WHITE + "pour modifier le craft du pulverizer.");
                break;
        }
        tableMeta.setLore(lore);
        table.setItemMeta(tableMeta);
        return table;
    }

    /**
     * The displayed name gets a yellow prefix, and the lore is chosen by comparing displayName
     * with the localized old and new titles. Any other name gets only the blank line.
     */
    public ItemStack craftingTableInCraftingGuiCreator(String displayName){
        ItemStack table = new ItemStack(Material.CRAFTING_TABLE);
        ItemMeta tableMeta = table.getItemMeta();
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        tableMeta.setDisplayName(ChatColor.YELLOW + displayName);
        if (displayName.equals(getCraftingTableDisplayNameOldGuiName())) {
            switch (language) {
                case "en":
                    lore.add(ChatColor.YELLOW + "» " + ChatColor.RED + "Here " + ChatColor.WHITE + "is the recipe save in config file");
                    break;
                case "fr":
                    lore.add(ChatColor.YELLOW + "» " + ChatColor.RED + "Ici " + ChatColor.WHITE + "se trouve la recette sauvegarder dans le fichier config.");
                    break;
            }
        }
        if (displayName.equals(getCraftingTableDisplayNameNewGuiName())) {
            switch (language) {
                case "en":
                    lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Here " + ChatColor.WHITE + "you can set your own custom recipe.");
                    break;
                case "fr":
                    lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Ici " + ChatColor.WHITE + "vous pouvez mettre votre propre recette.");
                    break;
            }
        }
        tableMeta.setLore(lore);
        table.setItemMeta(tableMeta);
        return table;
    }

    /**
     * The lore names the current language, so this item must be rebuilt after a language change to
     * show the new one.
     */
    public ItemStack paperInConfigurationGuiCreator(){
        ItemStack paper = new ItemStack(Material.PAPER);
        ItemMeta paperMeta = paper.getItemMeta();
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        switch (language){
            case "en":
                paperMeta.setDisplayName(ChatColor.YELLOW + "Language Selector");
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Click " + ChatColor.WHITE + "to change the language.");
                lore.add(ChatColor.RED + "The actual language is : " + ChatColor.DARK_PURPLE + "English.");
                break;
            case "fr":
                paperMeta.setDisplayName(ChatColor.YELLOW + "Sélecteur de Langue");
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Cliquez " + ChatColor.WHITE + "pour changer la langue.");
                lore.add(ChatColor.RED + "Le language actuelle est : " + ChatColor.DARK_PURPLE + "Français.");
                break;
        }
        paperMeta.setLore(lore);
        paper.setItemMeta(paperMeta);
        return paper;
    }

    /**
     * The comparison is made against the argument, not the displayed name, which carries one more
     * yellow prefix. In "en", the argument YELLOW+"ENGLISH" matches and gains the "set" line,
     * while FRENCH gets none. In "fr", only FRANCAIS gains its line.
     */
    public ItemStack paperInLanguageSelectorCreator(String displayName){
        ItemStack paper = new ItemStack(Material.PAPER);
        ItemMeta paperMeta = paper.getItemMeta();
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        paperMeta.setDisplayName(ChatColor.YELLOW + displayName);
        switch (language){
            case "en":
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Click " + ChatColor.WHITE + "to set the language.");
                if (displayName.equals(ChatColor.YELLOW + "ENGLISH")){lore.add(ChatColor.RED + "Language actually set.");}
                break;
            case "fr":
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Cliquez " + ChatColor.WHITE + "pour paramétrer la langue.");
                if (displayName.equals(ChatColor.YELLOW + "FRANCAIS")){lore.add(ChatColor.RED + "Langue actuellement sélèctionné.");}
                break;
        }
        paperMeta.setLore(lore);
        paper.setItemMeta(paperMeta);
        return paper;
    }

    /**
     * The compass's display name, and not only its lore, depends on the language.
     */
    public ItemStack backCreator(){
        ItemStack compass = new ItemStack(Material.COMPASS);
        ItemMeta compassMeta = compass.getItemMeta();
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        switch (language){
            case "en":
                compassMeta.setDisplayName(ChatColor.RED + "BACK");
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Click " + ChatColor.WHITE + "to back to the main menu.");
                break;
            case "fr":
                compassMeta.setDisplayName(ChatColor.RED + "RETOUR");
                lore.add(ChatColor.YELLOW + "» " + ChatColor.GREEN + "Clique " + ChatColor.WHITE + "pour retourner au menu principale.");
                break;
        }
        compassMeta.setLore(lore);
        compass.setItemMeta(compassMeta);
        return compass;
    }

    /**
     * Builds the preview for the output slot. It takes the amount of the input stack in slot 19
     * and multiplies it by multiplicator for the lore. For example, 12 gold ore with multiplicator
     * 3 shows 36. Slot 19 must hold an item when this is called.
     */
    public ItemStack pulverizedItemOutputCreator(Material type, String name, Inventory inv, int multiplicator){
        ItemStack item = new ItemStack(type);
        ItemMeta itemMeta = item.getItemMeta();
        int quantity = inv.getItem(19).getAmount();
        switch (language){
            case "en":
                itemMeta.setDisplayName(ChatColor.BLUE + "Pulverized " + name);
                break;
            case "fr":
                itemMeta.setDisplayName(ChatColor.BLUE + "Poudre de " + name);
                break;
        }
        itemMeta.setLore(pulverizedOutputLoreCreator(multiplicator * quantity));
        item.setItemMeta(itemMeta);
        addGlowingEffect(item);
        return item;
    }

    /**
     * Renames and adds lore to the passed stack itself, then adds the glint, and returns that same
     * object.
     */
    public ItemStack pulverizedItemCreator(ItemStack item, String name){
        ItemMeta itemMeta = item.getItemMeta();
        switch (language){
            case "en":
                itemMeta.setDisplayName(ChatColor.BLUE + "Pulverized " + name);
                break;
            case "fr":
                itemMeta.setDisplayName(ChatColor.BLUE + "Poudre de " + name);
                break;
        }
        itemMeta.setLore(pulverizedItemLoreCreator());
        item.setItemMeta(itemMeta);
        addGlowingEffect(item);
        return item;
    }

    /**
     * 45 slots form five rows of nine, with slot index = row * 9 + column. After the black fill,
     * slot 19 (row 2, column 1) is cleared as the input. Slot 25 (row 2, column 7) marks the
     * output and slot 28 (row 3, column 1) confirms the input.
     */
    public Inventory pulverizerGuiCreator(Player player, String name){
        Inventory inv = Bukkit.createInventory(player, 45, name);
        ItemStack blackGlass = blackGlassCreator();
        for (int i = 0; i < 45; i++) {
            inv.setItem(i,blackGlass);
        }
        inv.setItem(19, null);
        switch (language){
            case "en":
                inv.setItem(25, redGlassCreator("Output", null));
                inv.setItem(28, redGlassCreator("Confirm Input", "to confirm the input of the pulverizer."));
                break;
            case "fr":
                inv.setItem(25, redGlassCreator("Sortie", null));
                inv.setItem(28, redGlassCreator("Confirmez l'entrée", "pour confirmer l'entrée du pulverizer."));
                break;
        }
        return inv;
    }

    /**
     * Black fills slots 0 to 9 and 17 to 26, which leaves 10 to 16 open in the middle row. The
     * crafting table goes at 12 and the language paper at 14.
     */
    public Inventory configurationGuiCreator(Player player){
        Inventory inv = Bukkit.createInventory(player, 27, getConfigurationGuiName());
        ItemStack blackGlass = blackGlassCreator();
        for (int i = 0; i < 10; i++) {
            inv.setItem(i,blackGlass);
        }
        for (int i = 17; i < 27; i++) {
            inv.setItem(i,blackGlass);
        }
        inv.setItem(12, craftingTableInConfigurationGuiCreator());
        inv.setItem(14, paperInConfigurationGuiCreator());
        return inv;
    }

    /**
     * Same frame as the configuration menu. The three tier pulverizers sit side by side at 12, 13
     * and 14, and the back compass is at 16.
     */
    public Inventory configurationCraftingGuiCreator(Player player){
        Inventory inv = Bukkit.createInventory(player, 27, getCraftingConfigurationGuiName());
        ItemStack blackGlass = blackGlassCreator();
        for (int i = 0; i < 10; i++) {
            inv.setItem(i,blackGlass);
        }
        for (int i = 17; i < 27; i++) {
            inv.setItem(i,blackGlass);
        }
        inv.setItem(12, createPulverizer(getPulverizerName()));
        inv.setItem(13, createPulverizer(getPulverizerMk2Name()));
        inv.setItem(14, createPulverizer(getPulverizerMk3Name()));
        inv.setItem(16, backCreator());
        return inv;
    }

    /**
     * The back compass sits at 13, English at 11 and French at 15. The paper for the current
     * language gets the glint. An unknown language leaves both paper slots empty.
     */
    public Inventory configurationLanguageGuiCreator(Player player){
        Inventory inv = Bukkit.createInventory(player, 27, getConfigurationLanguageGuiName());
        ItemStack blackGlass = blackGlassCreator();
        for (int i = 0; i < 10; i++) {
            inv.setItem(i,blackGlass);
        }
        for (int i = 17; i < 27; i++) {
            inv.setItem(i,blackGlass);
        }
        inv.setItem(13, backCreator());
        switch (language){
            case "en":
                ItemStack paperEnglish = paperInLanguageSelectorCreator(ChatColor.YELLOW + "ENGLISH");
                ItemStack paperFrench = paperInLanguageSelectorCreator(ChatColor.YELLOW + "FRENCH");
                paperEnglish = addGlowingEffect(paperEnglish);
                inv.setItem(11,paperEnglish);
                inv.setItem(15,paperFrench);
                break;
            case "fr":
                paperEnglish = paperInLanguageSelectorCreator(ChatColor.YELLOW + "ANGLAIS");
                paperFrench = paperInLanguageSelectorCreator(ChatColor.YELLOW + "FRANCAIS");
                paperFrench = addGlowingEffect(paperFrench);
                inv.setItem(11,paperEnglish);
                inv.setItem(15,paperFrench);
                break;
        }
        return inv;
    }

    /**
     * Two 3x3 grids separated by black column 4. The left grid (slots 10-12, 19-21, 28-30) shows
     * the saved recipe, with its result at 22. The right grid (14-16, 23-25, 32-34) is left empty
     * for the new recipe. The reset pane is at 18, save at 26 and back at 44.
     */
    public Inventory configurationCraftingPulverizerGuiCreator(Player player, String name){
        Inventory inv = Bukkit.createInventory(player, 45, name);
        ItemStack blackGlass = blackGlassCreator();
        for (int i = 0; i < 10; i++) {
            inv.setItem(i,blackGlass);
        }
        inv.setItem(9,blackGlass);
        inv.setItem(13,blackGlass);
        inv.setItem(17,blackGlass);
        inv.setItem(27,blackGlass);
        inv.setItem(31,blackGlass);
        for (int i = 35; i < 45; i++) {
            inv.setItem(i,blackGlass);
        }
        // The crafting tables overwrite the black fill above each grid: saved recipe on the left,
        // new recipe on the right.
        inv.setItem(2, craftingTableInCraftingGuiCreator(getCraftingTableDisplayNameOldGuiName()));
        inv.setItem(6, craftingTableInCraftingGuiCreator(getCraftingTableDisplayNameNewGuiName()));
        inv.setItem(18, redGlassCreator(getResetRedGlassName(),getResetRedGlassDescription()));
        inv.setItem(26, greenGlassCraftingGuiCreator(getSetGreenGlassName()));
        inv.setItem(44, backCreator());
        // The tier is chosen by matching the title against the localized editor titles. Map cells
        // 1 to 9 fill slots 10-12, 19-21 and 28-30 row by row, and cells that decode to null leave
        // their slot empty.
        if (name.equals(getConfigurationCraftingGuiName("basic"))) {
            Map<Integer, String> recipePulverizerBasicMap = getConfiguration().getPulverizerRicipe();
            inv.setItem(10, decodeItem(recipePulverizerBasicMap.get(1)));
            inv.setItem(11, decodeItem(recipePulverizerBasicMap.get(2)));
            inv.setItem(12, decodeItem(recipePulverizerBasicMap.get(3)));
            inv.setItem(19, decodeItem(recipePulverizerBasicMap.get(4)));
            inv.setItem(20, decodeItem(recipePulverizerBasicMap.get(5)));
            inv.setItem(21, decodeItem(recipePulverizerBasicMap.get(6)));
            inv.setItem(22,createPulverizer(getPulverizerName()));
            inv.setItem(28, decodeItem(recipePulverizerBasicMap.get(7)));
            inv.setItem(29, decodeItem(recipePulverizerBasicMap.get(8)));
            inv.setItem(30, decodeItem(recipePulverizerBasicMap.get(9)));
        }

        if (name.equals(getConfigurationCraftingGuiName("MK2"))) {
            Map<Integer, String> recipePulverizerMk2Map = getConfiguration().getPulverizerMk2Ricipe();
            inv.setItem(10, decodeItem(recipePulverizerMk2Map.get(1)));
            inv.setItem(11, decodeItem(recipePulverizerMk2Map.get(2)));
            inv.setItem(12, decodeItem(recipePulverizerMk2Map.get(3)));
            inv.setItem(19, decodeItem(recipePulverizerMk2Map.get(4)));
            inv.setItem(20, decodeItem(recipePulverizerMk2Map.get(5)));
            inv.setItem(21, decodeItem(recipePulverizerMk2Map.get(6)));
            inv.setItem(22,createPulverizer(getPulverizerMk2Name()));
            inv.setItem(28, decodeItem(recipePulverizerMk2Map.get(7)));
            inv.setItem(29, decodeItem(recipePulverizerMk2Map.get(8)));
            inv.setItem(30, decodeItem(recipePulverizerMk2Map.get(9)));
        }

        if (name.equals(getConfigurationCraftingGuiName("MK3"))) {
            Map<Integer, String> recipePulverizerMk3Map = getConfiguration().getPulverizerMk3Ricipe();
            inv.setItem(10, decodeItem(recipePulverizerMk3Map.get(1)));
            inv.setItem(11, decodeItem(recipePulverizerMk3Map.get(2)));
            inv.setItem(12, decodeItem(recipePulverizerMk3Map.get(3)));
            inv.setItem(19, decodeItem(recipePulverizerMk3Map.get(4)));
            inv.setItem(20, decodeItem(recipePulverizerMk3Map.get(5)));
            inv.setItem(21, decodeItem(recipePulverizerMk3Map.get(6)));
            inv.setItem(22,createPulverizer(getPulverizerMk3Name()));
            inv.setItem(28, decodeItem(recipePulverizerMk3Map.get(7)));
            inv.setItem(29, decodeItem(recipePulverizerMk3Map.get(8)));
            inv.setItem(30, decodeItem(recipePulverizerMk3Map.get(9)));
        }

        return inv;
    }

    /**
     * Acts only when the item in slot 19 has no lore. Items from pulverizedItemCreator carry lore,
     * so they are not offered again. Only six ores are handled (coal, iron, gold, diamond,
     * redstone, lapis); any other material leaves the inventory unchanged. It sets the preview at
     * 25, confirm at 28 and cancel at 37, and returns the same inventory in every case.
     */
    public Inventory addOutputPulverizerGui(Inventory inv, int multiplicator){
        if (!inv.getItem(19).getItemMeta().hasLore()) {
            switch (inv.getItem(19).getType()) {
                case COAL_ORE:
                    switch (language) {
                        case "en":
                            inv.setItem(25, pulverizedItemOutputCreator(Material.COAL_ORE, "Coal", inv, multiplicator));
                            inv.setItem(28, greenGlassCreator("CONFIRM", true));
                            inv.setItem(37, redGlassCreator("CANCEL","to cancel."));
                            break;
                        case "fr":
                            inv.setItem(25, pulverizedItemOutputCreator(Material.COAL_ORE, "Charbon", inv, multiplicator));
                            inv.setItem(28, greenGlassCreator("CONFIRMEZ", true));
                            inv.setItem(37, redGlassCreator("ANNULEZ","pour annulez."));
                            break;
                    }
                    break;
                case IRON_ORE:
                    switch (language) {
                        case "en":
                            inv.setItem(25, pulverizedItemOutputCreator(Material.IRON_ORE, "Iron", inv, multiplicator));
                            inv.setItem(28, greenGlassCreator("CONFIRM", true));
                            inv.setItem(37, redGlassCreator("CANCEL","to cancel."));
                            break;
                        case "fr":
                            inv.setItem(25, pulverizedItemOutputCreator(Material.IRON_ORE, "Fer", inv, multiplicator));
                            inv.setItem(28, greenGlassCreator("CONFIRMEZ", true));
                            inv.setItem(37, redGlassCreator("ANNULEZ", "pour annuler."));
                            break;
                    }
                    break;
                case GOLD_ORE:
                    switch (language) {
                        case "en":
                            inv.setItem(25, pulverizedItemOutputCreator(Material.GOLD_ORE, "Gold", inv, multiplicator));
                            inv.setItem(28, greenGlassCreator("CONFIRM", true));
                            inv.setItem(37, redGlassCreator("CANCEL","to cancel."));
                            break;
                        case "fr":
                            inv.setItem(25, pulverizedItemOutputCreator(Material.GOLD_ORE, "Or", inv, multiplicator));
                            inv.setItem(28, greenGlassCreator("CONFIRMEZ", true));
                            inv.setItem(37, redGlassCreator("ANNULEZ", "pour annuler."));
                            break;
                    }
                    break;
                case DIAMOND_ORE:
                    switch (language) {
                        case "en":
                            inv.setItem(25, pulverizedItemOutputCreator(Material.DIAMOND_ORE, "Diamond", inv, multiplicator));
                            inv.setItem(28, greenGlassCreator("CONFIRM", true));
                            inv.setItem(37, redGlassCreator("CANCEL","to cancel."));
                            break;
                        case "fr":
                            inv.setItem(25, pulverizedItemOutputCreator(Material.DIAMOND_ORE, "Diamant", inv, multiplicator));
                            inv.setItem(28, greenGlassCreator("CONFIRMEZ", true));
                            inv.setItem(37, redGlassCreator("ANNULEZ", "pour annuler."));
                            break;
                    }
                    break;
                case REDSTONE_ORE:
                    switch (language) {
                        case "en":
                            inv.setItem(25, pulverizedItemOutputCreator(Material.REDSTONE_ORE, "Redstone", inv, multiplicator));
                            inv.setItem(28, greenGlassCreator("CONFIRM", true));
                            inv.setItem(37, redGlassCreator("CANCEL","to cancel."));
                            break;
                        case "fr":
                            inv.setItem(25, pulverizedItemOutputCreator(Material.REDSTONE_ORE, "Redstone", inv, multiplicator));
                            inv.setItem(28, greenGlassCreator("CONFIRMEZ", true));
                            inv.setItem(37, redGlassCreator("ANNULEZ", "pour annuler."));
                            break;
                    }
                    break;
                case LAPIS_ORE:
                    switch (language) {
                        case "en":
                            inv.setItem(25, pulverizedItemOutputCreator(Material.LAPIS_ORE, "Lapis", inv, multiplicator));
                            inv.setItem(28, greenGlassCreator("CONFIRM", true));
                            inv.setItem(37, redGlassCreator("CANCEL","to cancel."));
                            break;
                        case "fr":
                            inv.setItem(25, pulverizedItemOutputCreator(Material.LAPIS_ORE, "Lapis", inv, multiplicator));
                            inv.setItem(28, greenGlassCreator("CONFIRMEZ", true));
                            inv.setItem(37, redGlassCreator("ANNULEZ", "pour annuler."));
                            break;
                    }
                    break;
                default:
                    break;
            }
            return inv;
        }else{return inv;}
    }

    /**
     * Plays a six-step progress animation on the given inventory through delayed tasks and pays
     * out in the last one. timerModifier divides every delay, so it must be non-zero. With 1, the
     * steps fall at 100, 200 and so on up to 600 ticks; with 2, at 50 up to 300. Integer division
     * rounds down, so 3 gives 33, 66, 100, 133, 166 and 200. Bukkit runs these tasks on the main
     * thread.
     */
    public void processPulverizer(Inventory inv, Player player, long timerModifier, int multiplier){
        switch (language) {
            case "en":
                inv.setItem(19, yellowGlassCreator("The process is Starting."));
                break;
            case "fr":
                inv.setItem(19, yellowGlassCreator("Le processus est sur le point de commencer."));
                break;
        }
        // Covers the confirm and cancel panes from addOutputPulverizerGui, so neither shows once
        // the run has started.
        inv.setItem(28, blackGlassCreator());
        inv.setItem(37, blackGlassCreator());

        // Data's own map, so other players' stored screens stay. The tasks below keep writing into
        // this same map.
        Map<UUID, Inventory> pulverizerInventory = getData().getPulverizerInventory();
        pulverizerInventory.put(player.getUniqueId(),inv);
        getData().setPulverizerInventory(pulverizerInventory);

        // First step: the input slot turns to filler and the bar starts at slot 20 with 20%.
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {
            @Override
            public void run(){
                inv.setItem(20,yellowGlassCreator("20%"));
                inv.setItem(19,blackGlassCreator());
                pulverizerInventory.put(player.getUniqueId(),inv);
                getData().setPulverizerInventory(pulverizerInventory);
            }
        }, 100L / timerModifier);

        // Each later step turns the previous yellow marker green and puts the next percentage one
        // slot to the right along row 2.
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {
            @Override
            public void run(){
                switch (language) {
                    case "en":
                        inv.setItem(20,greenGlassCreator("FINISHED", false));
                        break;
                    case "fr":
                        inv.setItem(20,greenGlassCreator("FINI", false));
                        break;
                }
                inv.setItem(21,yellowGlassCreator("40%"));
                pulverizerInventory.put(player.getUniqueId(),inv);
                getData().setPulverizerInventory(pulverizerInventory);
            }
        }, 200L / timerModifier);

        Bukkit.getScheduler().runTaskLater(this, new Runnable() {
            @Override
            public void run(){
                switch (language) {
                    case "en":
                        inv.setItem(21,greenGlassCreator("FINISHED", false));
                        break;
                    case "fr":
                        inv.setItem(21,greenGlassCreator("FINI", false));
                        break;
                }
                inv.setItem(22,yellowGlassCreator("60%"));
                // The 60% step also marks slots 4 and 40, which sit directly above and below slot
                // 22 in column 4.
                inv.setItem(4,yellowGlassCreator("60%"));
                inv.setItem(40,yellowGlassCreator("60%"));
                pulverizerInventory.put(player.getUniqueId(),inv);
                getData().setPulverizerInventory(pulverizerInventory);

            }
        }, 300L / timerModifier);

        Bukkit.getScheduler().runTaskLater(this, new Runnable() {
            @Override
            public void run(){
                switch (language) {
                    case "en":
                        inv.setItem(22,greenGlassCreator("FINISHED", false));
                        inv.setItem(4,greenGlassCreator("FINISHED", false));
                        inv.setItem(40,greenGlassCreator("FINISHED", false));
                        break;
                    case "fr":
                        inv.setItem(22,greenGlassCreator("FINI", false));
                        inv.setItem(4,greenGlassCreator("FINI", false));
                        inv.setItem(40,greenGlassCreator("FINI", false));
                        break;
                }
                // The 80% step also marks slots 14 and 32, which sit directly above and below slot
                // 23 in column 5.
                inv.setItem(23,yellowGlassCreator("80%"));
                inv.setItem(14,yellowGlassCreator("80%"));
                inv.setItem(32,yellowGlassCreator("80%"));
                pulverizerInventory.put(player.getUniqueId(),inv);
                getData().setPulverizerInventory(pulverizerInventory);
            }
        }, 400L / timerModifier);

        Bukkit.getScheduler().runTaskLater(this, new Runnable() {
            @Override
            public void run(){
                switch (language) {
                    case "en":
                        inv.setItem(23,greenGlassCreator("FINISHED", false));
                        inv.setItem(14,greenGlassCreator("FINISHED", false));
                        inv.setItem(32,greenGlassCreator("FINISHED", false));
                        break;
                    case "fr":
                        inv.setItem(23,greenGlassCreator("FINI", false));
                        inv.setItem(14,greenGlassCreator("FINI", false));
                        inv.setItem(32,greenGlassCreator("FINI", false));
                        break;
                }
                // The last marker is already green, at 99%, before the final task labels it
                // finished.
                inv.setItem(24,greenGlassCreator("99%", false));
                pulverizerInventory.put(player.getUniqueId(),inv);
                getData().setPulverizerInventory(pulverizerInventory);
            }
        }, 500L / timerModifier);

        Bukkit.getScheduler().runTaskLater(this, new Runnable() {
            @Override
            public void run(){
                switch (language) {
                    case "en":
                        inv.setItem(24,greenGlassCreator("FINISHED", false));
                        break;
                    case "fr":
                        inv.setItem(24,greenGlassCreator("FINI", false));
                        break;
                }
                // Reads the entry stored by setItemStackInData. That map holds one entry, so the
                // key set has one element and materialArray[0] is that material. The amount is the
                // stored count times multiplier: for example, 40 stored with multiplier 2 gives
                // 80.
                Set<Material> keySet = getData().getPulverizedItemStack().get(player.getUniqueId()).keySet();
                Material[] materialArray = keySet.toArray(new Material[0]);
                int amount = getData().getPulverizedItemStack().get(player.getUniqueId()).get(materialArray[0])*multiplier;
                // String.valueOf on a one-element set gives text such as "[DIAMOND_ORE]".
                // Stripping the brackets and replacing underscores with spaces yields "DIAMOND
                // ORE", which the switches below turn into a display name. A material not listed
                // keeps that spaced upper-case form.
                String materialName = String.valueOf(keySet);
                materialName = materialName.replace("[", "");
                materialName = materialName.replace("_", " ");
                materialName = materialName.replace("]", "");
                switch (language){
                    case "en":
                        switch (materialName) {
                            case "DIAMOND ORE":
                                materialName = "Diamond";
                                break;
                            case "IRON ORE":
                                materialName = "Iron";
                                break;
                            case "COAL ORE":
                                materialName = "Coal";
                                break;
                            case "LAPIS ORE":
                                materialName = "Lapis";
                                break;
                            case "REDSTONE ORE":
                                materialName = "Redstone";
                                break;
                            case "GOLD ORE":
                                materialName = "Gold";
                                break;
                        }
                        break;
                    case "fr":
                        switch (materialName) {
                            case "DIAMOND ORE":
                                materialName = "Diamand";
                                break;
                            case "IRON ORE":
                                materialName = "Fer";
                                break;
                            case "COAL ORE":
                                materialName = "Charbon";
                                break;
                            case "LAPIS ORE":
                                materialName = "Lapis";
                                break;
                            case "REDSTONE ORE":
                                materialName = "Redstone";
                                break;
                            case "GOLD ORE":
                                materialName = "Or";
                                break;
                        }
                        break;
                }
                // Pays out full stacks of 64 while more than 64 remain, then the rest. For
                // example, 150 becomes 64, 64 and 22. Exactly 64 or 128 end with a full last stack
                // because the test is strictly greater. What finds no room in the player's
                // inventory drops at his feet.
                while (amount > 64) {
                    ItemStack item = new ItemStack(materialArray[0], 64);
                    player.getInventory().addItem(pulverizedItemCreator(item, materialName)).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
                    amount = amount-64;
                }
                ItemStack item = new ItemStack(materialArray[0], amount);
                player.getInventory().addItem(pulverizedItemCreator(item, materialName)).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
                // The process is over: the next right-click opens a fresh screen.
                pulverizerInventory.remove(player.getUniqueId());
            }
        }, 600L / timerModifier);
    }

    /**
     * Drops a newly built pulverizer of the given tier name at the broken block's location, so the
     * player gets back an item with its name, lore and glint.
     */
    public void dropPulverizerProcess(BlockBreakEvent event, String name){

        ItemStack pulverizerDropBuilder = createPulverizer(name);

        event.getBlock().getDrops(pulverizerDropBuilder).clear();

        event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), pulverizerDropBuilder);

    }

    /**
     * Handles clicks in the recipe editor built by configurationCraftingPulverizerGuiCreator.
     * pulverizerName and key must refer to the same tier as the open title, because saving and
     * resetting use key while reopening uses the title.
     */
    public void craftingGuiProcess(InventoryClickEvent event, String pulverizerName, String key) {
        ItemStack item = event.getCurrentItem();
        Inventory inv = event.getInventory();
        Player player = (Player) event.getWhoClicked();
        String titleEvent = event.getView().getTitle();
        // This local shadows the cached field and reads the configuration directly, so messages
        // follow the saved setting.
        String language = getConfiguration().getLanguage();
        // Locks the nine left-grid slots and result slot 22, but only when the click lands in the
        // top inventory; the player's own inventory stays usable. The editable right-grid slots
        // are not in this list.
        if ((event.getSlot() == 10 || event.getSlot() == 11 || event.getSlot() == 12 ||
                event.getSlot() == 19 || event.getSlot() == 20 || event.getSlot() == 21 ||
                event.getSlot() == 22 || event.getSlot() == 28 || event.getSlot() == 29 ||
                event.getSlot() == 30) && !event.getClickedInventory().getType().name().equals("PLAYER")) {
            event.setCancelled(true);
        }
        // What happens next depends on the clicked item's material. Filler panes and crafting
        // tables do nothing, the compass goes back, red resets and green saves. Any other material
        // gets no extra handling here.
        switch (item.getType()) {
            case BLACK_STAINED_GLASS_PANE:
            case CRAFTING_TABLE:
                event.setCancelled(true);
                break;
            case COMPASS:
                player.openInventory(configurationCraftingGuiCreator(player));
                break;
            case RED_STAINED_GLASS_PANE:
                event.setCancelled(true);
                // Restores and re-registers this tier's default grid, then saves the
                // configuration.
                defaultRecipeSetter(key);
                switch (language) {
                    case "en":
                        player.sendMessage(ChatColor.GREEN + "Recipe reset to default");
                        break;
                    case "fr":
                        player.sendMessage(ChatColor.GREEN + "Recette réinitialisé par défaut avec succès");
                        break;
                }
                // Reopening with the same title rebuilds the editor, so the left grid now shows
                // the default recipe.
                player.openInventory(configurationCraftingPulverizerGuiCreator(player, titleEvent));
                break;
            case GREEN_STAINED_GLASS_PANE:
                event.setCancelled(true);
                // The save is refused only when all nine editable slots are empty; a single item
                // anywhere in the right grid is enough.
                if ((inv.getItem(14) == null) && (inv.getItem(15) == null) && (inv.getItem(16) == null) &&
                        (inv.getItem(23) == null) && (inv.getItem(24) == null) && (inv.getItem(25) == null) &&
                        (inv.getItem(32) == null) && (inv.getItem(33) == null) && (inv.getItem(34) == null)){
                    switch (language) {
                        case "en":
                            player.sendMessage(ChatColor.RED + "Cannot set empty recipe.");
                            break;
                        case "fr":
                            player.sendMessage(ChatColor.RED + "Impossible de sauvegarder une recette vide.");
                            break;
                    }
                    return;
                }else{
                    switch (language) {
                        case "en":
                            player.sendMessage(ChatColor.GREEN + "Recipe set succefully.");
                            break;
                        case "fr":
                            player.sendMessage(ChatColor.GREEN + "Recette sauvegardé avec succès.");
                            break;
                    }
                }
                // Editable slots map to cells row by row: 14, 15 and 16 to 1-3; 23, 24 and 25 to
                // 4-6; 32, 33 and 34 to 7-9. For example, an item in slot 24 lands in cell 5,
                // which is letter e. Empty slots are encoded as a serialized null and skipped when
                // the recipe is built.
                Map<Integer, String> recipeMap = new HashMap<Integer, String>();
                recipeMap.put(1,encodeItem(inv.getItem(14)));
                recipeMap.put(2,encodeItem(inv.getItem(15)));
                recipeMap.put(3,encodeItem(inv.getItem(16)));
                recipeMap.put(4,encodeItem(inv.getItem(23)));
                recipeMap.put(5,encodeItem(inv.getItem(24)));
                recipeMap.put(6,encodeItem(inv.getItem(25)));
                recipeMap.put(7,encodeItem(inv.getItem(32)));
                recipeMap.put(8,encodeItem(inv.getItem(33)));
                recipeMap.put(9,encodeItem(inv.getItem(34)));
                // The grid is stored and saved first, then the recipe is replaced under the tier
                // key, and the editor is reopened so the left grid shows what was saved.
                recipeChangerInConfig(recipeMap, key);
                customRecipePulverizerReplacer(pulverizerName, key, recipeMap);
                player.openInventory(configurationCraftingPulverizerGuiCreator(player, titleEvent));
                break;
        }
    }

}
