/*
 * Drives the mod's screens on the example host client against the server-side test player. Blocks
 * are placed on the server and clicked on the client, text boxes are filled through simulated
 * clicks and key presses, and frames are rendered to read back the drawn text, blits and fills.
 * The projector and fog projector tests check that edits reach the block entities, clamped, and
 * the armour test copies projector circles into enchanted armour under key combinations. Further
 * tests cover the mystic code inventory, guidebook page choice and its server sync, the proxy
 * openers and the number parsers. putBack empties both hands, closes any screen and moves the
 * player back after each test.
 */
package pelbelia.mahoutsukai.render.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Supplier;

import example.ExampleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.Keybinds;
import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.capability.containers.MysticCodeInventory;
import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.capability.settingsmahou.MahouSettings;
import pelbelia.mahoutsukai.enchant.MahoujinProjectorEnchant;
import pelbelia.mahoutsukai.enchant.ModEnchantments;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.item.spells.SpellScroll;
import pelbelia.mahoutsukai.render.enchant.ProjectorValues;
import pelbelia.mahoutsukai.render.gui.guide.*;
import pelbelia.mahoutsukai.tile.FogProjectorTileEntity;
import pelbelia.mahoutsukai.tile.MahoujinProjectorTileEntity;
import pelbelia.mahoutsukai.util.Utils;

class ScreensTest {
    /**
     * Calling TestWorld.level() first makes the test world exist before the host client is handed
     * out.
     */
    static Minecraft mc() { TestWorld.level(); return ExampleHost.client; }

    static void hold(ItemStack client, ItemStack server) {
        mc().f_91074_.m_21008_(InteractionHand.MAIN_HAND, client);
        TestWorld.player().m_21008_(InteractionHand.MAIN_HAND, server);
    }

    @AfterEach
    void putBack() { hold(ItemStack.f_41583_, ItemStack.f_41583_); mc().m_91152_(null); TestWorld.player().m_6034_(0.5, 64, 0.5); }

    /** Places the block on the server, which tells the client, with the player beside it to click it there as the local player. */
    static BlockPos place(Supplier<? extends Block> block) {
        BlockPos pos = TestWorld.freshPos();
        TestWorld.level().m_46597_(pos, block.get().m_49966_());
        // The server player is put half a block in on x and 2.5 blocks off on z from the block.
        TestWorld.player().m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 2.5);
        return pos;
    }
    static void click(BlockPos pos) {
        BlockState s = mc().f_91073_.m_8055_(pos);
        // Calls the block's m_6227_ directly, with the client level, the local player and a null
        // hit result, so no ray trace is involved.
        s.m_60734_().m_6227_(s, mc().f_91073_, pos, mc().f_91074_, InteractionHand.MAIN_HAND, null);
    }

    /** Clicks near the right end of the box at (x, y), clears it and types text. */
    static void type(int x, int y, String text) {
        Screen s = mc().f_91080_;
        // The click lands 130 px right of and 5 px below (x, y). Twelve presses of GLFW's
        // backspace key (259) then empty the box, so contents up to 12 characters are cleared
        // before each char is sent to m_5534_.
        s.m_6375_(x + 130, y + 5, 0);
        for (int i = 0; i < 12; i++) s.m_7933_(259, 0, 0);
        for (char c : text.toCharArray()) s.m_5534_(c, 0);
    }

    /**
     * The font's recorded text is cleared first so that only this frame's strings are returned.
     */
    static List<Font.Text> frame() { mc().f_91062_.drawn.clear(); mc().renderFrame(0, 0, 0); return mc().f_91062_.drawn; }
    static Font.Text text(List<Font.Text> drawn, String s) { return drawn.stream().filter(t -> t.text().equals(s)).findFirst().orElseThrow(); }

    // EFF-29, CLI-27, CLI-28 (scaled width 427: columns at 63 and 273, rows 25 apart from 4)
    @Test
    void projectorScreenShowsEditsAndSendsTheValues() {
        BlockPos pos = place(ModBlocks.projector);
        MahoujinProjectorTileEntity te = (MahoujinProjectorTileEntity) TestWorld.level().m_7702_(pos);
        click(pos);
        assertInstanceOf(MahoujinProjectorScreen.class, mc().f_91080_);
        List<Font.Text> drawn = frame();
        // The red value shows at x 67, 4 px into the 63 column. Labels are right-aligned to end at
        // 62, taking 6 px per character, and sit 5 px below their row: y 9 for row 4, y 259 for
        // row 254.
        assertEquals(67, text(drawn, "255").x());
        Font.Text r = text(drawn, "mahoutsukai.projector.rvalue");
        assertEquals(62 - 6 * r.text().length(), r.x());
        assertEquals(9, r.y());
        assertEquals(0xE0E0E0, r.color());
        Font.Text yspeed = text(drawn, "mahoutsukai.projector.yspeedvalue");
        assertEquals(272 - 6 * yspeed.text().length(), yspeed.x());
        assertEquals(259, yspeed.y());

        // Red is still 128 after 12.5 goes into the y-speed box at (273, 254), so each box writes
        // only its own field.
        type(63, 4, "128");
        assertEquals(128, te.getCr());
        type(273, 254, "12.5");
        assertEquals(12.5f, te.getCyspeed());
        assertEquals(128, te.getCr());
        // 300 clamps red to 255. After the -3 and x entries, size and runes read 0, and green
        // stays at 255.
        type(63, 4, "300");
        type(273, 79, "-3");
        type(273, 229, "x");
        assertEquals(255, te.getCr());
        assertEquals(0, te.getCsize());
        assertEquals(0, te.getRunes());
        assertEquals(255, te.getCg());
        // A click at (70, 184) turns the circle off and leaves the ring on.
        mc().f_91080_.m_6375_(70, 184, 0);
        assertFalse(te.getShowCircle());
        assertTrue(te.getShowRing());
    }

    // EFF-15, EFF-29, CLI-29, CLI-30, CLI-31 (columns at 63 and 303)
    @Test
    void fogProjectorScreenShowsEditsAndSendsTheValues() {
        BlockPos pos = place(ModBlocks.fogProjector);
        FogProjectorTileEntity te = (FogProjectorTileEntity) TestWorld.level().m_7702_(pos);
        // The shader flag and green are set on the server entity and sent before the screen opens.
        // The screen then shows 77, and the flag must survive the screen's writes.
        te.set_particle_fog_shaders(false);
        te.set_particle_fog_color_g(77);
        te.sendUpdates();
        click(pos);
        assertInstanceOf(FogProjectorScreen.class, mc().f_91080_);
        List<Font.Text> drawn = frame();
        assertEquals(307, text(drawn, "77").x());
        Font.Text strength = text(drawn, "mahoutsukai.fog_projector.camera_fog_strength_widget");
        assertEquals(62 - 6 * strength.text().length(), strength.x());
        assertEquals(259, strength.y());

        // Entering 50 in the first box gives a fog size of 30, and green and the stored shader
        // flag are unchanged.
        type(63, 4, "50");
        assertEquals(30, te.get_particle_fog_size());
        assertEquals(77, te.get_particle_fog_color_g());
        assertTrue(te.m_187482_().m_128471_("PARTICLE_FOG_SHADERS"));
        type(303, 104, "-0.5");
        assertEquals(-0.5f, te.get_particle_fog_direction_x());
        // 90 clamps to camera_fog_strength_max (60). Lowering that static to 30 makes 45 clamp to
        // 30, and the finally block sets it back to 60 for other tests.
        type(63, 254, "90");
        assertEquals(60, te.get_camera_fog_strength());
        FogProjectorScreen.camera_fog_strength_max = 30;
        try {
            type(63, 254, "45");
            assertEquals(30, te.get_camera_fog_strength());
        } finally { FogProjectorScreen.camera_fog_strength_max = 60; }
        // A click at (70, 110) turns random x off. After typing 1 at (303, 104) and pressing key
        // 32, random x is off, random y is on and the camera fog toggle is off.
        mc().f_91080_.m_6375_(70, 110, 0);
        assertFalse(te.get_particle_fog_random_x());
        type(303, 104, "1");
        mc().f_91080_.m_7933_(32, 0, 0);
        assertEquals(List.of(false, true, false), List.of(te.get_particle_fog_random_x(), te.get_particle_fog_random_y(), te.get_camera_fog_toggle()));
        TestWorld.player().m_6034_(0.5, 64, 0.5);
        // With the player moved back away from the block, typing 5 leaves the size at 30, so that
        // edit is not applied.
        type(63, 4, "5");
        assertEquals(30, te.get_particle_fog_size());
    }

    // EFF-39: no key replaces, changeMysticCode adds (even with drawMahoujin), drawMahoujin removes
    @Test
    void armourClickOnTheProjectorCopiesItsCircle() {
        BlockPos pos = place(ModBlocks.projector);
        MahoujinProjectorTileEntity te = (MahoujinProjectorTileEntity) TestWorld.level().m_7702_(pos);
        // The copied circle must read back red 10, image 3 and ring hidden from these values.
        te.setValues(MahoujinProjectorTileEntity.write(new CompoundTag(), 10, 20, 30, 40, 0, 1, 0, 2, 5, 0, 0, 45, true, false, 3, -1, 0.5f, 0, 0, 0, 0, 0, 0, 0));
        Item armorItem = new ArmorItem(new Item.Properties());
        ItemStack armor = new ItemStack(armorItem), plain = new ItemStack(armorItem);
        armor.m_41663_(ModEnchantments.PROJECTOR.get(), 1);
        // The client holds plain armour and the server holds the enchanted stack. Two clicks with
        // no keys still leave one circle and open no screen.
        hold(new ItemStack(armorItem), armor);
        click(pos);
        click(pos);
        List<?> circles = MahoujinProjectorEnchant.getProjectorNBT(armor);
        assertEquals(1, circles.size());
        ProjectorValues v = new ProjectorValues();
        v.read(MahoujinProjectorEnchant.getProjectorNBT(armor).get(0));
        assertEquals(10, v.getCr());
        assertEquals(3, v.getImage());
        assertFalse(v.getShowRing());
        assertNull(mc().f_91080_);
        try {
            // With changeMysticCode held, each click adds a circle, also while drawMahoujin is
            // held too (1 + 2 = 3). drawMahoujin alone then empties the list.
            Keybinds.changeMysticCode.m_7249_(true);
            click(pos);
            Keybinds.drawMahoujin.m_7249_(true);
            click(pos);
            assertEquals(3, MahoujinProjectorEnchant.getProjectorNBT(armor).size());
            Keybinds.changeMysticCode.m_7249_(false);
            click(pos);
            assertEquals(0, MahoujinProjectorEnchant.getProjectorNBT(armor).size());
        } finally { Keybinds.changeMysticCode.m_7249_(false); Keybinds.drawMahoujin.m_7249_(false); }
        // Armour without the enchantment gets no projector tag at all (null, not an empty list).
        // With an empty server hand, the click opens the screen instead and the armour's list
        // stays empty.
        hold(new ItemStack(armorItem), plain);
        click(pos);
        assertNull(MahoujinProjectorEnchant.getProjectorNBT(plain));
        hold(ItemStack.f_41583_, armor);
        click(pos);
        assertInstanceOf(MahoujinProjectorScreen.class, mc().f_91080_);
        assertEquals(0, MahoujinProjectorEnchant.getProjectorNBT(armor).size());
    }

    // CLI-32, CLI-33: sneak-use opens the menu on the server and its screen on the client
    @Test
    void mysticCodeOpensItsInventory() {
        ServerPlayer p = TestWorld.player();
        ItemStack code = new ItemStack(ModItems.mysticCode.get());
        hold(ItemStack.f_41583_, code);
        // Using the code while sneaking opens its inventory, and sneaking is switched off right
        // after.
        p.m_20260_(true);
        code.m_41682_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        p.m_20260_(false);
        MysticCodeInventoryGui gui = assertInstanceOf(MysticCodeInventoryGui.class, mc().f_91080_);
        assertSame(mc().f_91074_.f_36096_, gui.m_6262_());
        mc().f_91062_.drawn.clear();
        GuiGraphics g = mc().renderFrame(0, 0, 0);
        GuiGraphics.Blit bg = g.blits.get(0);
        assertEquals(MysticCodeInventoryGui.MYSTIC_CODE_GUI_TEXTURE, bg.texture());
        // The background is a 176 x 133 blit at (125, 53). The title sits 8 px right of and 6 px
        // below it, at (133, 59), in 0x404040.
        assertEquals(List.of(125f, 53f, 176, 133), List.of(bg.at().x, bg.at().y, bg.width(), bg.height()));
        Font.Text title = text(mc().f_91062_.drawn, code.m_41786_().getString());
        assertEquals(List.of(133f, 59f, 0x404040), List.of(title.at().x, title.at().y, title.color()));

        MysticCodeInventory menu = (MysticCodeInventory) p.f_36096_;
        Item scroll = ForgeRegistries.ITEMS.getValues().stream().filter(i -> i instanceof SpellScroll).findFirst().orElseThrow();
        // After m_7648_ on menu slots 14 and 15, the scroll is in the code's first slot, its
        // second slot is empty, and the Items.f_42656_ stack remains in player slot 10.
        p.m_150109_().m_6836_(9, new ItemStack(scroll));
        p.m_150109_().m_6836_(10, new ItemStack(Items.f_42656_));
        menu.m_7648_(p, 14);
        menu.m_7648_(p, 15);
        assertEquals(scroll, MysticCodeInventory.getItems(code).get(0).m_41720_());
        assertTrue(MysticCodeInventory.getItems(code).get(1).m_41619_());
        assertEquals(Items.f_42656_, p.m_150109_().m_8020_(10).m_41720_());
        // Reopening builds a new menu whose first rendered item is the stored scroll. m_7648_ on
        // slot 0 then moves it back into the player's inventory.
        p.m_20260_(true);
        code.m_41682_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        p.m_20260_(false);
        assertEquals(scroll, mc().renderFrame(0, 0, 0).items.get(0).stack().m_41720_());
        menu = (MysticCodeInventory) p.f_36096_;
        menu.m_7648_(p, 0);
        assertTrue(MysticCodeInventory.getItems(code).get(0).m_41619_());
        assertTrue(p.m_150109_().m_36063_(new ItemStack(scroll)));
        // Player slots 9 to 35 are emptied so these items do not carry into later tests.
        for (int i = 9; i < 36; i++) p.m_150109_().m_6836_(i, ItemStack.f_41583_);
    }

    // EFF-30 (pages: 0 contents, 1 info, 2 double info, 3 info, then spells) and turning pages
    @Test
    void guidebookOpensAtTheSavedPage() {
        IMahou mahou = Utils.getPlayerMahou(mc().f_91074_);
        int saved = mahou.getGuidePage();
        ItemStack book = new ItemStack(ModItems.guidebook.get());
        hold(book, ItemStack.f_41583_);
        // Saved pages 0 to 4 open contents, info, double info, info and a spell page. 999 also
        // opens a spell page.
        Class<?>[] kinds = {ContentsPageGui.class, InfoPageGui.class, DoubleInfoPageGui.class, InfoPageGui.class, SpellPageGui.class, SpellPageGui.class};
        int[] pages = {0, 1, 2, 3, 4, 999};
        try {
            for (int i = 0; i < pages.length; i++) {
                mahou.setGuidePage(pages[i]);
                book.m_41682_(mc().f_91073_, mc().f_91074_, InteractionHand.MAIN_HAND);
                assertSame(kinds[i], mc().f_91080_.getClass());
            }
            assertEquals("mahoutsukai.guide.mahoujin.title", titleAt(3));
            titleAt(0);
            // From the contents page, a click at (320, 190) goes to page 1 (the introduction) and
            // one at (105, 105) goes to spell page 4. Each page is stored in the client player's
            // mahou.
            mc().f_91080_.m_6375_(320, 190, 0);
            assertEquals(1, mahou.getGuidePage());
            assertEquals("mahoutsukai.guide.introduction.title", mc().f_91080_.m_96636_().getString());
            titleAt(0);
            mc().f_91080_.m_6375_(105, 105, 0);
            assertSame(SpellPageGui.class, mc().f_91080_.getClass());
            assertEquals(4, mahou.getGuidePage());
        } finally { mahou.setGuidePage(saved); }
    }

    // EFF-30: a turned page reaches the server, so the next sync keeps it
    @Test
    void turnedGuidePageOutlivesAServerSync() {
        IMahou server = Utils.getPlayerMahou(TestWorld.player());
        int saved = server.getGuidePage();
        hold(new ItemStack(ModItems.guidebook.get()), ItemStack.f_41583_);
        try {
            server.setGuidePage(0);
            titleAt(0);
            // The page is turned on the client, then updateClientMahou pushes the server's state
            // back. Reopening still shows the introduction only if the turn reached the server.
            mc().f_91080_.m_6375_(320, 190, 0);
            PlayerManaManager.updateClientMahou(TestWorld.player(), server);
            mc().f_91074_.m_21205_().m_41682_(mc().f_91073_, mc().f_91074_, InteractionHand.MAIN_HAND);
            assertEquals("mahoutsukai.guide.introduction.title", mc().f_91080_.m_96636_().getString());
        } finally { server.setGuidePage(saved); Utils.getPlayerMahou(mc().f_91074_).setGuidePage(saved); }
    }

    /**
     * Sets the client page and uses the main-hand item to open the book there, so callers must
     * hold the guidebook. Returns the screen's title.
     */
    static String titleAt(int page) {
        Utils.getPlayerMahou(mc().f_91074_).setGuidePage(page);
        mc().f_91074_.m_21205_().m_41682_(mc().f_91073_, mc().f_91074_, InteractionHand.MAIN_HAND);
        return mc().f_91080_.m_96636_().getString();
    }

    // EFF-29: the other openers of the client proxy
    @Test
    void proxyOpensTheOtherScreens() {
        ItemStack code = new ItemStack(ModItems.mysticCode.get());
        MahouTsukaiMod.proxy.openSettingsGUI(mc().f_91073_, mc().f_91074_.m_20148_());
        assertInstanceOf(PlayerSettingsGUI.class, mc().f_91080_);
        GuiGraphics g = mc().renderFrame(0, 0, 0);
        // The settings screen draws one fill per Spell value plus one more.
        assertEquals(MahouSettings.Spell.values().length + 1, g.fills.size());
        MahouTsukaiMod.proxy.openWheelGUI(mc().f_91073_, code);
        assertInstanceOf(WheelGui.class, mc().f_91080_);
        // The wheel screen renders the very stack it was given as its first item.
        assertSame(code, mc().renderFrame(0, 0, 0).items.get(0).stack());
        MahouTsukaiMod.proxy.openReplicaWheelGUI(mc().f_91073_, code);
        assertInstanceOf(ReplicaGui.class, mc().f_91080_);
    }

    // CLI-27, CLI-29: parsing and limits
    @Test
    void numbersAreParsedAndClamped() {
        MahoujinProjectorScreen p = new MahoujinProjectorScreen(null, null);
        FogProjectorScreen f = new FogProjectorScreen(null, null);
        // Both screens clamp ints into range. Decimal text and numbers too big for an int give 0
        // instead of a bound. Floats clamp to their bounds, and empty text, letters or NaN give 0.
        for (int v : new int[]{p.parseIntLimit("300", 0, 255), f.parseIntLimit("300", 0, 255)}) assertEquals(255, v);
        assertEquals(0, p.parseIntLimit("-5", 0, 255));
        assertEquals(-1, p.parseIntLimit("-5", -1, 255));
        assertEquals(0, p.parseIntLimit("1.5", -1, 255));
        assertEquals(0, f.parseIntLimit("9999999999", 0, 255));
        assertEquals(360, p.parseFloatLimit("400", -360, 360));
        assertEquals(-2, f.parseFloatLimit("-7", -2, 2));
        assertEquals(1, f.parseFloatLimit("3.5", 0, 1));
        for (String bad : new String[]{"", "abc", "NaN"}) {
            assertEquals(0, p.parseFloatLimit(bad, 0, 100));
            assertEquals(0, f.parseFloatLimit(bad, -2, 2));
        }
    }
}
