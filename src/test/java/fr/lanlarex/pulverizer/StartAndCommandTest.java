/*
 * Covers start-up and the /pulverizer command: writing configuration.json and data.json,
 * registering the three shaped recipes, reading them back on a second start, reload, opening the
 * configuration interface, replies to misuse, and tab completion. ENGLISH_LORE and FRENCH_LORE are
 * the second lore line of a pulverizer in each language, and the other tests reuse them.
 */
package fr.lanlarex.pulverizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;

import standin.Host;

class StartAndCommandTest extends PluginTest {

    static final String ENGLISH_LORE = "This item is used to grind and duplicate minecraft ore.";
    static final String FRENCH_LORE = "Cette item est utiliser pour dupliquer les minerais.";

    /**
     * The letters are the recipe's grid keys; the tests read 'a', 'b', 'd' and 'e'.
     */
    static ItemStack cell(ShapedRecipe recipe, char letter) {
        return recipe.getIngredientMap().get(letter);
    }

    @Test
    void startSavesTheDefaultsAndRegistersTheThreeRecipes() throws Exception {
        assertTrue(file("configuration.json").contains("\"language\": \"en\""));
        assertTrue(file("data.json").contains("pulverizerLocation"));
        ShapedRecipe basic = host.recipe("pulverizer:pulverizerbasic");
        ShapedRecipe mk2 = host.recipe("pulverizer:pulverizermk2");
        ShapedRecipe mk3 = host.recipe("pulverizer:pulverizermk3");
        assertEquals("PULVERIZER", name(basic.getResult()));
        assertEquals(Material.FURNACE, basic.getResult().getType());
        assertEquals(ENGLISH_LORE, lore(basic.getResult()).get(1));
        // The basic recipe holds flint at a, diamond at b, iron pickaxe at d and iron block at e.
        // MK2 takes a basic pulverizer at e and MK3 takes an MK2, so each tier is built from the
        // one below.
        assertEquals(List.of(Material.FLINT, Material.DIAMOND, Material.IRON_PICKAXE, Material.IRON_BLOCK),
                List.of(cell(basic, 'a').getType(), cell(basic, 'b').getType(), cell(basic, 'd').getType(), cell(basic, 'e').getType()));
        assertEquals("PULVERIZER MK2", name(mk2.getResult()));
        assertEquals("PULVERIZER", name(cell(mk2, 'e')));
        assertEquals("PULVERIZER MK3", name(mk3.getResult()));
        assertEquals("PULVERIZER MK2", name(cell(mk3, 'e')));
    }

    @Test
    void aSecondStartReadsTheSavedFilesBackWithoutTheLiveScreens() throws Exception {
        // Before the restart: French, recipe entry 1 replaced by an encoded compass and saved, a
        // placement, and a process started.
        plugin.getConfiguration().setLanguage("fr");
        plugin.getConfiguration().getPulverizerRicipe().put(1, plugin.encodeItem(new ItemStack(Material.COMPASS)));
        plugin.getPersist().save(plugin.getConfiguration());
        placePulverizer(steve, plugin.getPulverizerName());
        input(steve, Material.DIAMOND_ORE, 40);
        host.click(steve, false, 28);
        host.click(steve, false, 28);

        // A second host on the same folder starts the plug-in again from the saved files.
        Host second = new Host(folder.toFile());

        ShapedRecipe basic = second.recipe("pulverizer:pulverizerbasic");
        // Entry 1 is the basic recipe's cell 'a', now a compass; cell 'b' keeps its default
        // diamond.
        assertEquals(Material.COMPASS, cell(basic, 'a').getType());
        assertEquals(Material.DIAMOND, cell(basic, 'b').getType());
        assertEquals(FRENCH_LORE, lore(basic.getResult()).get(1));
        // The placement comes back from data.json with x stored as the string "10", but running
        // screens are not written there and start out empty.
        assertFalse(file("data.json").contains("pulverizerInventory"));
        assertEquals("10", Pulverizer.getInstance().getData().getPulverizerLocation().get(steve.getUniqueId()).get("x"));
        assertTrue(Pulverizer.getInstance().getData().getPulverizerInventory().isEmpty());
    }

    @Test
    void reloadReadsTheEditedLanguageAndAnswersInTheOneBefore() throws Exception {
        // Only the file changes here; the plug-in sees it only when reload reads it.
        writeFile("configuration.json", file("configuration.json").replace("\"language\": \"en\"", "\"language\": \"fr\""));

        host.command(steve, "pulverizer reload");

        // The success reply is still in English, while the recipes, including the basic pulverizer
        // used inside MK2, are rebuilt in French, and later replies are in French.
        assertEquals(List.of("The configuration was succefully reload."), sent(steve));
        assertEquals(FRENCH_LORE, lore(host.recipe("pulverizer:pulverizerbasic").getResult()).get(1));
        assertEquals(FRENCH_LORE, lore(cell(host.recipe("pulverizer:pulverizermk2"), 'e')).get(1));
        assertEquals(FRENCH_LORE, lore(host.recipe("pulverizer:pulverizermk3").getResult()).get(1));
        host.command(steve, "pulverizer foo");
        assertEquals(List.of("Mauvais argument. Essayez /pulverizer <argument>."), sent(steve));
    }

    @Test
    void configurationOpensTheConfigurationInterface() {
        host.command(steve, "pulverizer configuration");

        assertEquals("Configuration interface", title(steve));
        // Slot 12 is a crafting table and slot 14 is paper: the buttons MenuTest uses for the
        // crafting configuration and the language selector.
        assertEquals(Material.CRAFTING_TABLE, screen(steve).getItem(12).getType());
        assertEquals(Material.PAPER, screen(steve).getItem(14).getType());
    }

    @Test
    void aWrongUseIsAnsweredAndANonPlayerGetsNothing() {
        // No argument and two arguments are both "bad usage"; a single unknown argument is a "bad
        // argument".
        for (String line : List.of("pulverizer", "pulverizer reload now")) {
            host.command(steve, line);
            assertEquals(List.of("Bad usage. The proper usage is /pulverizer <argument>."), sent(steve));
        }
        host.command(steve, "pulverizer foo");
        assertEquals(List.of("Bad argument. Try /pulverizer <argument>."), sent(steve));

        // A sender that is not a player gets no reply for any form of the command.
        CommandSender console = new CommandSender();
        for (String line : List.of("pulverizer", "pulverizer foo", "pulverizer reload", "pulverizer configuration")) {
            host.command(console, line);
        }
        assertEquals(List.of(), console.takeMessages());
    }

    @Test
    void tabCompletionOffersTheTwoArgumentsToPlayersForTheFirstArgumentOnly() {
        // Completion offers both arguments only for the first argument and only to a player.
        assertEquals(List.of("reload", "configuration"), host.tab(steve, "pulverizer "));
        assertEquals(List.of(), host.tab(steve, "pulverizer reload "));
        assertEquals(List.of(), host.tab(new CommandSender(), "pulverizer "));
    }
}
