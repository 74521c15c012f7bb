/*
 * Follows ore through a placed pulverizer's screen. Ore goes into input slot 19, and a first click
 * on 28 confirms it: slot 25 then previews the pulverized output and slot 37 becomes CANCEL. A
 * second click on 28 starts the timed process, which host.tick advances. The process screen shows
 * its stages, then pays the pulverized items into the player's inventory and drops in the world
 * whatever does not fit. Each player keeps his own process screen while it runs, and gets a fresh
 * screen afterwards.
 */
package fr.lanlarex.pulverizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PulverizeTest extends PluginTest {

    /**
     * A finished pulverized item's lore without colour codes; its first line is blank.
     */
    static final List<String> PULVERIZED_LORE = List.of("", "» Put it in a furnace to turn it into vanillia items.");

    @Test
    void confirmingTheInputShowsTheOutputByTier() {
        // The preview multiplies the ore by the tier: 40 diamond ore give 80 for the basic tier,
        // 160 for MK3, and 120 for MK2 in the cancel test.
        placePulverizer(steve, plugin.getPulverizerName());
        input(steve, Material.DIAMOND_ORE, 40);
        host.click(steve, false, 28);

        assertEquals("Pulverized Diamond", name(screen(steve).getItem(25)));
        assertEquals("» You will gain 80 items.", lore(screen(steve).getItem(25)).get(1));
        assertEquals("CONFIRM", name(screen(steve).getItem(28)));
        assertEquals("CANCEL", name(screen(steve).getItem(37)));

        Player alex = new Player("Alex", host.world);
        placePulverizer(alex, plugin.getPulverizerMk3Name());
        input(alex, Material.DIAMOND_ORE, 40);
        host.click(alex, false, 28);
        assertEquals("» You will gain 160 items.", lore(screen(alex).getItem(25)).get(1));
    }

    @Test
    void confirmingFlintAnItemWithLoreOrNothingChangesNothing() {
        // Confirming an empty input, flint, or an item that already carries pulverized lore leaves
        // the Output marker unchanged.
        placePulverizer(steve, plugin.getPulverizerName());
        host.use(steve, 10, 64, -5);
        host.click(steve, false, 28);
        assertEquals("Output", name(screen(steve).getItem(25)));

        input(steve, Material.FLINT, 3);
        host.click(steve, false, 28);
        assertEquals("Output", name(screen(steve).getItem(25)));

        host.click(steve, false, 19);
        steve.getInventory().setItem(0, plugin.pulverizedItemCreator(new ItemStack(Material.IRON_ORE, 5), "Iron"));
        host.click(steve, true, 0);
        host.click(steve, false, 19);
        host.click(steve, false, 28);
        assertEquals("Output", name(screen(steve).getItem(25)));
    }

    @Test
    void cancelReopensTheSameTiersScreenAndGivesTheOreBack() {
        placePulverizer(steve, plugin.getPulverizerMk2Name());
        input(steve, Material.DIAMOND_ORE, 40);
        host.click(steve, false, 28);
        // Cancel reopens the screen titled after the same MK2 tier, with slot 19 and the output
        // reset, and returns the 40 ore to slot 0.
        host.click(steve, false, 37);

        assertEquals("Pulverizer MK2", title(steve));
        assertNull(screen(steve).getItem(19));
        assertEquals("Output", name(screen(steve).getItem(25)));
        assertEquals(40, steve.getInventory().getItem(0).getAmount());

        host.click(steve, true, 0);
        host.click(steve, false, 19);
        host.click(steve, false, 28);
        // MK2 triples: 40 ore preview 120 items.
        assertEquals("» You will gain 120 items.", lore(screen(steve).getItem(25)).get(1));

        // 36 stacks of flint fill every inventory slot, so cancelling now drops the 40 ore in the
        // world instead.
        host.give(steve, Material.FLINT, 36 * 64);
        host.click(steve, false, 37);
        assertEquals(Material.DIAMOND_ORE, host.world.getDroppedItems().get(0).getType());
        assertEquals(40, host.world.getDroppedItems().get(0).getAmount());
    }

    @Test
    void confirmRunsTheStagesAndPaysOutThenTheScreenIsFreshAgain() {
        placePulverizer(steve, plugin.getPulverizerName());
        input(steve, Material.DIAMOND_ORE, 40);
        host.click(steve, false, 28);
        // The second click starts the process; the screen object is kept so the test can check
        // later that the same one comes back.
        host.click(steve, false, 28);
        Inventory process = screen(steve);
        assertEquals("The process is Starting.", name(process.getItem(19)));

        // Basic-tier stages take 100 ticks: at tick 99 slot 20 is still a pane, and at tick 100 it
        // reads 20%.
        host.tick(99);
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, process.getItem(20).getType());
        host.tick(1);
        assertEquals("20%", name(process.getItem(20)));
        // Opening another menu and right-clicking the block again returns the very same process
        // screen.
        steve.openInventory(plugin.configurationGuiCreator(steve));
        host.use(steve, 10, 64, -5);
        assertSame(process, screen(steve));

        // By tick 600 the 80 pulverized diamonds are paid as 64 in slot 0 and 16 in slot 1.
        host.tick(500);
        assertEquals(64, steve.getInventory().getItem(0).getAmount());
        assertEquals(16, steve.getInventory().getItem(1).getAmount());
        assertEquals("Pulverized Diamond", name(steve.getInventory().getItem(1)));
        assertEquals(PULVERIZED_LORE, lore(steve.getInventory().getItem(1)));

        // Once paid, a right-click gives a fresh screen with an empty input.
        host.use(steve, 10, 64, -5);
        assertNull(screen(steve).getItem(19));
        steve.getInventory().setItem(0, null);
        steve.getInventory().setItem(1, null);
        input(steve, Material.GOLD_ORE, 40);
        host.click(steve, false, 28);
        host.click(steve, false, 28);
        // The gold ore has already left slot 0, so 35 stacks of flint fill slots 0 to 34. Of the
        // 80 pulverized gold, 64 go into slot 35 and the other 16 drop in the world.
        host.give(steve, Material.FLINT, 35 * 64);
        host.tick(600);
        assertEquals("Pulverized Gold", name(steve.getInventory().getItem(35)));
        assertEquals(64, steve.getInventory().getItem(35).getAmount());
        assertEquals("Pulverized Gold", name(host.world.getDroppedItems().get(0)));
        assertEquals(16, host.world.getDroppedItems().get(0).getAmount());
    }

    @Test
    void theStagesRunFasterByTier() {
        placePulverizer(steve, plugin.getPulverizerMk3Name());
        input(steve, Material.COAL_ORE, 10);
        host.click(steve, false, 28);
        host.click(steve, false, 28);

        // MK3 runs faster: 10 coal ore pay 4 × 10 = 40 items at tick 200, and slot 0 is still
        // empty at tick 199.
        host.tick(199);
        assertNull(steve.getInventory().getItem(0));
        host.tick(1);
        assertEquals(40, steve.getInventory().getItem(0).getAmount());
    }

    @Test
    void aSecondPlayersProcessKeepsTheFirstPlayersScreen() {
        Player alex = new Player("Alex", host.world);
        placePulverizer(steve, plugin.getPulverizerName());
        input(steve, Material.IRON_ORE, 5);
        host.click(steve, false, 28);
        host.click(steve, false, 28);
        Inventory stevesProcess = screen(steve);
        alex.getInventory().addItem(plugin.createPulverizer(plugin.getPulverizerName()));
        // Alex places his own pulverizer at 1 1 1 and starts a process there while steve's is
        // running.
        host.place(alex, 0, 1, 1, 1);
        host.give(alex, Material.IRON_ORE, 5);
        host.use(alex, 1, 1, 1);
        host.click(alex, true, 0);
        host.click(alex, false, 19);
        host.click(alex, false, 28);
        host.click(alex, false, 28);
        Inventory alexsProcess = screen(alex);

        // Alex's process does not replace steve's: each player's right-click returns his own
        // running screen, including after 100 ticks.
        host.use(steve, 10, 64, -5);
        assertSame(stevesProcess, screen(steve));
        host.tick(100);
        host.use(alex, 1, 1, 1);
        assertSame(alexsProcess, screen(alex));
    }

    @Test
    void theFrenchLapisCancelButtonWorks() throws Exception {
        // The saved language is rewritten to "fr", and start builds a new host on the same folder,
        // so the plug-in runs in French before anything is placed.
        writeFile("configuration.json", file("configuration.json").replace("\"language\": \"en\"", "\"language\": \"fr\""));
        start();
        placePulverizer(steve, plugin.getPulverizerName());
        input(steve, Material.LAPIS_ORE, 8);
        host.click(steve, false, 28);
        // The French cancel button at 37 still returns the 8 lapis ore and empties slot 19.
        host.click(steve, false, 37);

        assertNull(screen(steve).getItem(19));
        assertEquals(8, steve.getInventory().getItem(0).getAmount());
    }

    @Test
    void aPulverizedItemCannotBePlaced() {
        steve.getInventory().addItem(plugin.pulverizedItemCreator(new ItemStack(Material.DIAMOND_ORE, 3), "Diamond"));
        // Placing a pulverized item is refused with a message, and all 3 stay in slot 0.
        host.place(steve, 0, 1, 2, 3);

        assertEquals(List.of("You cannot place this item."), sent(steve));
        assertEquals(3, steve.getInventory().getItem(0).getAmount());
    }
}
