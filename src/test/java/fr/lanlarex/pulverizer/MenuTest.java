/*
 * Walks through the menus opened by /pulverizer configuration: the main interface, the crafting
 * configuration with one button per tier, each tier's recipe editor and the language selector.
 * Main-menu slot 12 leads to the crafting configuration and slot 14 to the language selector. In
 * the crafting configuration, slots 12 to 14 open the basic, MK2 and MK3 editors, and slot 16 goes
 * back. The click flag picks his own inventory when true and the open screen when false. Saved
 * changes are checked by reading configuration.json in the test's folder.
 */
package fr.lanlarex.pulverizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MenuTest extends PluginTest {

    /**
     * An item counts as glowing, which is how the selector marks the active language, when it
     * carries any enchantment.
     */
    boolean glows(int slot) {
        return !screen(steve).getItem(slot).getEnchantments().isEmpty();
    }

    /** Clicks a black pane of the open menu: the click is cancelled, so the pane stays and the cursor is empty. */
    void assertPaneCannotBeTaken() {
        // Slot 0 of every menu checked here is a black pane.
        host.click(steve, false, 0);
        assertNull(steve.getItemOnCursor());
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, screen(steve).getItem(0).getType());
    }

    /**
     * furnaceSlot 12, 13 or 14 picks the basic, MK2 or MK3 editor.
     */
    void openEditor(int furnaceSlot) {
        host.command(steve, "pulverizer configuration");
        host.click(steve, false, 12);
        host.click(steve, false, furnaceSlot);
    }

    /** Moves the items from his first slot into that slot of the open screen. */
    void move(Material type, int slot) {
        host.give(steve, type, 1);
        // True clicks his first inventory slot, then false drops the stack into the given slot of
        // the screen.
        host.click(steve, true, 0);
        host.click(steve, false, slot);
    }

    @Test
    void theMenusLeadToEachOtherAndNothingCanBeTakenFromThem() {
        host.command(steve, "pulverizer configuration");
        assertPaneCannotBeTaken();
        host.click(steve, false, 12);
        assertEquals("Crafting configuration interface", title(steve));
        assertEquals(List.of("PULVERIZER", "PULVERIZER MK2", "PULVERIZER MK3"),
                List.of(name(screen(steve).getItem(12)), name(screen(steve).getItem(13)), name(screen(steve).getItem(14))));
        assertPaneCannotBeTaken();
        // Slot 16 of the crafting configuration, like slot 13 of the language selector, returns to
        // the main interface.
        host.click(steve, false, 16);
        assertEquals("Configuration interface", title(steve));

        host.click(steve, false, 14);
        assertEquals("Language selector", title(steve));
        assertEquals("ENGLISH", name(screen(steve).getItem(11)));
        // English glows because the defaults save "en".
        assertTrue(glows(11));
        assertEquals("FRENCH", name(screen(steve).getItem(15)));
        assertPaneCannotBeTaken();
        host.click(steve, false, 13);
        assertEquals("Configuration interface", title(steve));
    }

    @Test
    void switchingToFrenchSavesItAndRebuildsTheRecipesSoABasicPulverizerStillCraftsAnMk2() throws Exception {
        host.command(steve, "pulverizer configuration");
        host.click(steve, false, 14);
        // Slot 15 picks French: it is written to configuration.json at once, and the selector
        // comes back with French names and French glowing.
        host.click(steve, false, 15);

        assertTrue(file("configuration.json").contains("\"language\": \"fr\""));
        assertEquals("Selection du language", title(steve));
        assertEquals("ANGLAIS", name(screen(steve).getItem(11)));
        assertEquals("FRANCAIS", name(screen(steve).getItem(15)));
        assertTrue(glows(15));
        assertFalse(glows(11));
        // The recipes are rebuilt with the French lore, and command replies switch to French.
        assertEquals(StartAndCommandTest.FRENCH_LORE, lore(host.recipe("pulverizer:pulverizermk3").getResult()).get(1));
        host.command(steve, "pulverizer");
        assertEquals(List.of("Mauvaise utilisation. L'usage correcte est /pulverizer <argument>."), sent(steve));

        // The basic and MK2 ingredients together; MK2 crafting right after the basic craft shows
        // that the rebuilt MK2 recipe still accepts the basic pulverizer with French lore.
        for (Map.Entry<Material, Integer> ingredient : Map.of(Material.FLINT, 4, Material.DIAMOND, 2, Material.IRON_PICKAXE, 2,
                Material.IRON_BLOCK, 5, Material.DIAMOND_BLOCK, 4).entrySet()) {
            host.give(steve, ingredient.getKey(), ingredient.getValue());
        }
        assertNull(host.craft(steve, "pulverizer:pulverizerbasic"));
        assertNull(host.craft(steve, "pulverizer:pulverizermk2"));

        // Slot 11 switches back and saves "en".
        host.click(steve, false, 11);
        assertTrue(file("configuration.json").contains("\"language\": \"en\""));
        assertEquals("Language selector", title(steve));
    }

    @Test
    void theEditorSetsResetsAndRefusesAnEmptyRecipe() throws Exception {
        // The MK2 editor shows the current recipe at 10 (cell 'a', iron block) and 20 (the basic
        // pulverizer), and its result at 22. Its editable grid at 14 and 24 starts empty.
        openEditor(13);
        assertEquals("Crafting editor for MK2 Pulverizer", title(steve));
        assertEquals(Material.IRON_BLOCK, screen(steve).getItem(10).getType());
        assertEquals("PULVERIZER", name(screen(steve).getItem(20)));
        assertEquals("PULVERIZER MK2", name(screen(steve).getItem(22)));
        assertNull(screen(steve).getItem(14));

        String saved = file("configuration.json");
        // Slot 26 saves; with the grid empty it refuses and leaves configuration.json unchanged
        // byte for byte.
        host.click(steve, false, 26);
        assertEquals(List.of("Cannot set empty recipe."), sent(steve));
        assertEquals(saved, file("configuration.json"));

        // After saving, flint moved into 14 shows at 10 and diamond from 24 shows at 20, so the
        // grid slots mirror the display slots four to the right.
        move(Material.FLINT, 14);
        move(Material.DIAMOND, 24);
        host.click(steve, false, 26);
        assertEquals(List.of("Recipe set succefully."), sent(steve));
        assertEquals(Material.FLINT, screen(steve).getItem(10).getType());
        assertEquals(Material.DIAMOND, screen(steve).getItem(20).getType());
        // Saved ingredients appear in the file in their encodeItem form.
        assertTrue(file("configuration.json").contains(plugin.encodeItem(new ItemStack(Material.FLINT))));
        // One flint and one diamond now craft the MK2, with no basic pulverizer, so the registered
        // recipe was replaced.
        host.give(steve, Material.FLINT, 1);
        host.give(steve, Material.DIAMOND, 1);
        assertNull(host.craft(steve, "pulverizer:pulverizermk2"));
        assertEquals("PULVERIZER MK2", name(steve.getInventory().getItem(0)));

        // Clicking the displayed recipe takes nothing: the cursor stays empty and the flint stays.
        host.click(steve, false, 10);
        assertNull(steve.getItemOnCursor());
        assertEquals(Material.FLINT, screen(steve).getItem(10).getType());

        // Slot 18 restores the default in the screen and in the registered recipe, and the file
        // returns to its earlier contents.
        host.click(steve, false, 18);
        assertEquals(List.of("Recipe reset to default"), sent(steve));
        assertEquals(Material.IRON_BLOCK, screen(steve).getItem(10).getType());
        assertEquals(Material.IRON_BLOCK, host.recipe("pulverizer:pulverizermk2").getIngredientMap().get('a').getType());
        assertEquals(saved, file("configuration.json"));

        // Slot 44 leaves the editor for the crafting configuration.
        host.click(steve, false, 44);
        assertEquals("Crafting configuration interface", title(steve));
    }

    @Test
    void eachTiersEditorSetsItsOwnRecipe() {
        // The tier's index plus 12 gives its editor slot, and its recipe key is pulverizer plus
        // the lower-cased tier: MK3 gives pulverizer:pulverizermk3. Paper in grid slot 14 becomes
        // that recipe's cell 'a', and the result keeps the name shown at 22.
        for (String tier : List.of("basic", "MK2", "MK3")) {
            openEditor(List.of("basic", "MK2", "MK3").indexOf(tier) + 12);
            assertEquals("Crafting editor for " + tier + " Pulverizer", title(steve));
            move(Material.PAPER, 14);
            host.click(steve, false, 26);

            assertEquals(Material.PAPER, host.recipe("pulverizer:pulverizer" + tier.toLowerCase()).getIngredientMap().get('a').getType());
            assertEquals(name(screen(steve).getItem(22)), name(host.recipe("pulverizer:pulverizer" + tier.toLowerCase()).getResult()));
        }
    }
}
