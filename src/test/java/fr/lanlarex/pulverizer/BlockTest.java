/*
 * Drives the plug-in's block handling through the test host: crafting the pulverizer tiers,
 * placing one, breaking it and right-clicking it. Placing stores the owner's position and tier,
 * keyed by his UUID, and writes them to data.json straight away. Breaking removes that entry, and
 * a right-click opens the tier's screen only for the owner. Each test starts in PluginTest's fresh
 * folder with steve acting, and sent empties his message queue, so every check sees only the
 * replies since the previous one.
 */
package fr.lanlarex.pulverizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import fr.lanlarex.pulverizer.utils.Data;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class BlockTest extends PluginTest {

    /**
     * Reply expected after colour codes are stripped when a pulverizer lands at 10 64 -5, the spot
     * placePulverizer also uses.
     */
    static final String PLACED = "Your new pulverizer is now placed here : x : 10, y : 64, z : -5, in the dimension : OVERWORLD";

    /**
     * These are the basic recipe's ingredients without the iron block, so the first craft below
     * fails and the test can check that a failed craft takes nothing.
     */
    void giveBasicIngredients() {
        host.give(steve, Material.FLINT, 4);
        host.give(steve, Material.DIAMOND, 2);
        host.give(steve, Material.IRON_PICKAXE, 2);
    }

    @Test
    void craftingTakesTheIngredientsOrNothingWhenOneIsMissing() {
        giveBasicIngredients();
        // With no iron block given, craft returns an iron block stack and the 4 flint in slot 0
        // stay untouched.
        assertEquals(Material.IRON_BLOCK, host.craft(steve, "pulverizer:pulverizerbasic").getType());
        assertEquals(4, steve.getInventory().getItem(0).getAmount());

        // Five iron blocks complete the recipe: craft returns null, the named furnace lands in
        // slot 0 and slot 1 is left empty.
        host.give(steve, Material.IRON_BLOCK, 5);
        assertNull(host.craft(steve, "pulverizer:pulverizerbasic"));
        ItemStack basic = steve.getInventory().getItem(0);
        assertEquals(Material.FURNACE, basic.getType());
        assertEquals("PULVERIZER", name(basic));
        assertEquals(StartAndCommandTest.ENGLISH_LORE, lore(basic).get(1));
        assertNull(steve.getInventory().getItem(1));

        // The MK2 recipe takes the basic pulverizer just made along with the diamond blocks, and
        // its result takes slot 0.
        host.give(steve, Material.DIAMOND_BLOCK, 4);
        assertNull(host.craft(steve, "pulverizer:pulverizermk2"));
        assertEquals("PULVERIZER MK2", name(steve.getInventory().getItem(0)));
    }

    @Test
    void placingSavesTheLocationAndTierOnceAndPlainFurnacesAreLeftAlone() throws Exception {
        // Places an MK2 from slot 0; the stored map has "tier" set to "MK2", and the same map is
        // read back from data.json with Gson.
        steve.getInventory().addItem(plugin.createPulverizer(plugin.getPulverizerMk2Name()));
        host.place(steve, 0, 10, 64, -5);
        assertEquals(List.of(PLACED), sent(steve));
        assertEquals("MK2", plugin.getData().getPulverizerLocation().get(steve.getUniqueId()).get("tier"));
        assertEquals(plugin.getData().getPulverizerLocation(), new Gson().fromJson(file("data.json"), Data.class).getPulverizerLocation());

        // A second placement by the same owner, at another spot, is refused with the first
        // position, and the basic pulverizer stays in slot 0.
        steve.getInventory().addItem(plugin.createPulverizer(plugin.getPulverizerName()));
        host.place(steve, 0, 1, 2, 3);
        assertEquals(List.of("Your pulverizer is already placed here : x : 10, y : 64, z : -5, in the dimension : OVERWORLD"), sent(steve));
        assertEquals("PULVERIZER", name(steve.getInventory().getItem(0)));

        // A plain furnace from slot 1 is placed with no reply, and the slot is emptied like any
        // ordinary placement.
        host.give(steve, Material.FURNACE, 1);
        host.place(steve, 1, 1, 2, 3);
        assertEquals(List.of(), sent(steve));
        assertNull(steve.getInventory().getItem(1));
    }

    @Test
    void breakingHisPulverizerDropsItsTierInSurvivalOnlyAndFreesThePlace() {
        // Breaking in survival replies, drops exactly one item of the broken tier with its lore,
        // and removes the owner's entry so he can place again.
        placePulverizer(steve, plugin.getPulverizerMk3Name());
        host.breakBlock(steve, 10, 64, -5);
        assertEquals(List.of("You successfully removed you pulverizer"), sent(steve));
        ItemStack drop = host.world.getDroppedItems().get(0);
        assertEquals("PULVERIZER MK3", name(drop));
        assertEquals(StartAndCommandTest.ENGLISH_LORE, lore(drop).get(1));
        assertEquals(1, host.world.getDroppedItems().size());
        assertFalse(plugin.getData().getPulverizerLocation().containsKey(steve.getUniqueId()));

        // In creative the break still replies, but the drop count stays at 1, so nothing new was
        // dropped.
        steve.setGameMode(GameMode.CREATIVE);
        placePulverizer(steve, plugin.getPulverizerName());
        host.breakBlock(steve, 10, 64, -5);
        assertEquals(List.of("You successfully removed you pulverizer"), sent(steve));
        assertEquals(1, host.world.getDroppedItems().size());

        // A plain furnace at the freed spot breaks silently and drops an item with an empty name;
        // it is at index 1 because the MK3 drop is still in the world's list.
        steve.setGameMode(GameMode.SURVIVAL);
        host.give(steve, Material.FURNACE, 1);
        host.place(steve, 0, 10, 64, -5);
        host.breakBlock(steve, 10, 64, -5);
        assertEquals(List.of(), sent(steve));
        assertEquals("", name(host.world.getDroppedItems().get(1)));
    }

    @Test
    void aPlacingOrBreakingThatAnotherPluginCancelledIsLeftAlone() {
        // The event is built and fired directly so that it arrives already cancelled; the plug-in
        // must neither reply nor record the placement.
        BlockPlaceEvent placing = new BlockPlaceEvent(new Block(Material.FURNACE, new Location(1, 2, 3)), plugin.createPulverizer(plugin.getPulverizerName()), steve);
        placing.setCancelled(true);
        host.server.getPluginManager().callEvent(placing);
        assertEquals(List.of(), sent(steve));
        assertFalse(plugin.getData().getPulverizerLocation().containsKey(steve.getUniqueId()));

        placePulverizer(steve, plugin.getPulverizerName());
        // A cancelled break of the owner's real pulverizer gives no reply and no drop, and his
        // entry remains.
        BlockBreakEvent breaking = new BlockBreakEvent(new Block(Material.FURNACE, new Location(10, 64, -5)), steve);
        breaking.setCancelled(true);
        host.server.getPluginManager().callEvent(breaking);
        assertEquals(List.of(), sent(steve));
        assertEquals(List.of(), host.world.getDroppedItems());
        assertTrue(plugin.getData().getPulverizerLocation().containsKey(steve.getUniqueId()));
    }

    @Test
    void rightClickingHisPulverizerOpensItsTiersScreen() {
        placePulverizer(steve, plugin.getPulverizerName());
        // The basic tier's screen has 45 slots framed in black panes: input slot 19 starts empty,
        // slot 25 is the output marker and slot 28 the confirm button that PluginTest.input and
        // PulverizeTest click.
        host.use(steve, 10, 64, -5);
        assertEquals("Pulverizer", title(steve));
        assertEquals(45, screen(steve).getSize());
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, screen(steve).getItem(0).getType());
        assertNull(screen(steve).getItem(19));
        assertEquals("Output", name(screen(steve).getItem(25)));
        assertEquals("Confirm Input", name(screen(steve).getItem(28)));

        // For each higher tier, the old block is broken and the new tier is placed at the same
        // spot.
        for (String tier : List.of(plugin.getPulverizerMk2Name(), plugin.getPulverizerMk3Name())) {
            host.breakBlock(steve, 10, 64, -5);
            steve.getInventory().setItem(0, null);
            placePulverizer(steve, tier);
            host.use(steve, 10, 64, -5);
            // The title is the tier name without colours, with PULVERIZER written as Pulverizer:
            // "PULVERIZER MK2" gives "Pulverizer MK2".
            assertEquals(plain(tier).replace("PULVERIZER", "Pulverizer"), title(steve));
        }
    }

    @Test
    void aPlainFurnaceOrAnotherPlayersPulverizerOpensNothing() {
        placePulverizer(steve, plugin.getPulverizerName());
        // Alex has no entry of his own, so right-clicking steve's block leaves him with no open
        // inventory.
        Player alex = new Player("Alex", host.world);
        host.use(alex, 10, 64, -5);
        assertNull(alex.getOpenInventory());

        // A plain furnace opens nothing either, even for steve, who owns a pulverizer.
        host.give(steve, Material.FURNACE, 1);
        host.place(steve, 0, 1, 2, 3);
        host.use(steve, 1, 2, 3);
        assertNull(steve.getOpenInventory());
    }
}
