/*
 * Tests the projector renderers and their data through RenderKit's buffer capture. Block entities
 * are placed in the test world and rendered through the block-entity dispatcher, and each render
 * must leave the pose stack balanced. One test covers the fog projector outline, the barrier hit
 * flash and its fade, the rune ring strip and ProjectorValues defaults. Another serves PNG and GIF
 * bytes from a local HttpServer, holding the GIF back with a latch so the fallback texture is seen
 * first. The third posts a RenderLivingEvent for a player in projector-enchanted armour. Config
 * lists, held and worn items and the tick counter are put back after use.
 */
package pelbelia.mahoutsukai.render;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder.Drawn;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.mojang.blaze3d.vertex.PoseStack;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.enchant.ModEnchantments;
import pelbelia.mahoutsukai.render.enchant.ProjectorValues;
import pelbelia.mahoutsukai.render.tile.MahoujinProjectorRenderer;
import pelbelia.mahoutsukai.tile.MahoujinProjectorTileEntity;
import pelbelia.mahoutsukai.tile.boundary.InvisibleBarrierBlockTileEntity;
import pelbelia.mahoutsukai.util.ClientImageDownloadUtil;

class ProjectorDrawingTest extends RenderKit {
    /**
     * Sets the block through TestWorld.level() but reads the block entity back from the client
     * level returned by RenderKit.level().
     */
    static BlockEntity place(BlockPos pos, net.minecraft.world.level.block.Block block) {
        TestWorld.level().m_46597_(pos, block.m_49966_());
        return level().m_7702_(pos);
    }

    static List<Drawn> render(BlockEntity be) {
        PoseStack pose = new PoseStack();
        // Renders with partial tick 1 into the global buffer source. The m_85851_ check afterwards
        // is the same balance check that frame applies.
        List<Drawn> d = draw(() -> mc().m_167982_().render(be, 1, pose, buf()));
        assertTrue(pose.m_85851_());
        return d;
    }

    /**
     * Writes a GIF of frames identical 4x4 black images into memory with ImageIO's sequence API.
     * The steps run in a fixed order: prepareWriteSequence, one writeToSequence per frame,
     * endWriteSequence, then closing the stream before the bytes are read.
     */
    static byte[] gif(int frames) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageWriter w = ImageIO.getImageWritersByFormatName("gif").next();
        var stream = ImageIO.createImageOutputStream(out);
        w.setOutput(stream);
        w.prepareWriteSequence(null);
        for (int i = 0; i < frames; i++) w.writeToSequence(new IIOImage(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), null, null), null);
        w.endWriteSequence();
        stream.close();
        return out.toByteArray();
    }

    /**
     * Retries every 10 ms, up to 3000 times (about 30 seconds), while s returns null. It then
     * returns one more call of s, which can still be null once the limit is reached.
     */
    static <T> T poll(java.util.function.Supplier<T> s) throws Exception {
        for (int i = 0; i < 3000 && s.get() == null; i++) Thread.sleep(10);
        return s.get();
    }

    // CLI-19, CLI-20, CLI-22, CLI-24
    @Test
    void fogOutlineBarrierFlashAndRingStrip() {
        BlockPos pos = TestWorld.freshPos();
        BlockEntity fog = place(pos, ModBlocks.fogProjector.get());
        // Without the fog projector item in hand, the block draws nothing.
        assertTrue(render(fog).isEmpty());
        ItemStack held = mc().f_91074_.m_21205_();
        // The item is held only for this one render and the original stack is put back right
        // after. The outline is then checked: 24 vertices, with vertex 5 coloured 10,220,10,255.
        mc().f_91074_.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.fogProjectorBlockItem));
        List<Drawn> d = render(fog);
        mc().f_91074_.m_21008_(InteractionHand.MAIN_HAND, held);
        assertEquals(24, d.get(0).vertices().size());
        assertEquals("10,220,10,255", rgba(d.get(0), 5));

        InvisibleBarrierBlockTileEntity barrier = (InvisibleBarrierBlockTileEntity) place(pos.m_7494_(), ModBlocks.invisibleBarrierBlock.get());
        // A north-side hit followed by 5 ticks gives two flash batches, every vertex at z 0 with
        // colour 18,182,191,191. After 15 more ticks, 20 in all, nothing is drawn.
        barrier.collide(Direction.NORTH);
        TestWorld.tick(5);
        d = of(render(barrier), "block/barrier_hit.png", "mahou_circle");
        assertEquals(2, d.size());
        for (Drawn x : d) for (Vertex v : x.vertices()) assertEquals(List.of(0f, 18, 182, 191, 191), List.of(v.z, v.r, v.g, v.b, v.a));
        TestWorld.tick(15);
        assertTrue(render(barrier).isEmpty());

        // With 23 among its arguments, renderRing emits 2 * 24 + 2 * 3 vertices. The first vertex
        // sits at (0, 1, 2) and the second's z is 2.5, the 2 and 0.5 arguments added. Vertex 14
        // repeats vertex 12's x and z with u 0.
        d = draw(() -> MahoujinProjectorRenderer.renderRing(new Matrix4f(), 1, 0, 2, 0.5f, 23, buf(), 240, 240, 1, 1, 1, 1, MahoujinRenderType.createRunesRenderType(RenderUtils.runes, 0)));
        List<Vertex> v = d.get(0).vertices();
        assertEquals(2 * 24 + 2 * 3, v.size());
        assertEquals(List.of(0f, 1f, 2f, 2.5f), List.of(v.get(0).x, v.get(0).y, v.get(0).z, v.get(1).z));
        assertEquals(List.of(v.get(12).x, v.get(12).z, 0f), List.of(v.get(14).x, v.get(14).z, v.get(14).u));

        // A new ProjectorValues starts at size 1, red 255, blue 20, alpha 200, image and runes -1,
        // ring shown and the configured rotation speed. Reading an empty tag sets size, alpha and
        // image to 0 and hides the circle, so absent keys do not keep these defaults.
        ProjectorValues pv = new ProjectorValues();
        assertEquals(List.of(1f, 255, 20, 200, -1, -1, true, (float) MTConfig.PROJECTOR_DEFAULT_ROTATION_SPEED), List.of(pv.getCsize(), pv.getCr(), pv.getCb(), pv.getCa(), pv.getImage(), pv.getRunes(), pv.getShowRing(), pv.getCspeed()));
        pv.read(new CompoundTag());
        assertEquals(List.of(0f, 0, 0, false), List.of(pv.getCsize(), pv.getCa(), pv.getImage(), pv.getShowCircle()));
    }

    // CLI-21, CLI-23, EFF-41
    @Test
    void projectorDrawsDownloadedCirclesAndGifFrames() throws Exception {
        // The latch holds every .gif response until it is counted down, so the GIF texture can be
        // checked before its bytes arrive. PNG requests are answered at once.
        CountDownLatch gifGate = new CountDownLatch(1);
        byte[] gif = gif(3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        byte[] png = out.toByteArray();
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            boolean isGif = x.getRequestURI().getPath().endsWith(".gif");
            try { if (isGif) gifGate.await(); } catch (InterruptedException e) { }
            x.sendResponseHeaders(200, (isGif ? gif : png).length);
            x.getResponseBody().write(isGif ? gif : png);
            x.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The config lists are saved here so the finally block can restore them.
        List<? extends String> circles = MTConfig.MAGIC_CIRCLES, runes = MTConfig.MAGIC_RUNES;
        MTConfig.MAGIC_CIRCLES = List.of(url + "a.png", url + "b.gif");
        MTConfig.MAGIC_RUNES = List.of(url + "r.png");
        // An empty texture is registered under RenderUtils.mahoujin. Its m_117963_ is what the
        // still-waiting GIF texture must report.
        AbstractTexture fallback = new AbstractTexture() {};
        mc().m_91097_().m_118495_(RenderUtils.mahoujin, fallback);
        try {
            // Clearing first keeps download entries from earlier tests out of the counts below.
            MahoujinProjectorRenderer.cacheClear();
            BlockPos pos = TestWorld.freshPos();
            TestWorld.level().m_46597_(pos, ModBlocks.projector.get().m_49966_());
            ((MahoujinProjectorTileEntity) TestWorld.level().m_7702_(pos)).setValues(MahoujinProjectorTileEntity.write(new CompoundTag(), 255, 0, 0, 255, 0, 0, 0, 2, 0, 0, 0, 0, true, true, 1, 0, 0.125f, 0, 0, 0, 0, 0, 0, 1));
            MahoujinProjectorTileEntity te = (MahoujinProjectorTileEntity) level().m_7702_(pos);
            List<Drawn> d = render(te);
            Drawn circle = of(d, "block/circle1.png", "mahou_circle").get(0);
            assertEquals("(-0.500,0.500,-0.500 rgba=255,0,0,255 uv=0.000,0.000)", circle.vertices().get(0).toString());
            assertEquals(1, of(d, "block/runes0.png", "mahou_runes").size());
            // Two circle URLs are configured, so lst has two entries; index 1 is the GIF.
            assertEquals(2, ClientImageDownloadUtil.lst.size());
            ThreadDownloadImageData gifTex = (ThreadDownloadImageData) mc().m_91097_().m_118506_(ClientImageDownloadUtil.lst.get(1));
            assertEquals(fallback.m_117963_(), gifTex.m_117963_());
            // A second render must reuse the same texture object for the GIF rather than register
            // another one.
            render(te);
            assertSame(gifTex, mc().m_91097_().m_118506_(ClientImageDownloadUtil.lst.get(1)));
            gifGate.countDown();
            // After release, the GIF's three 4x4 frames give an image 8 wide, and the texture id
            // no longer matches the fallback's. The PNG comes out 4 wide, and gifmap records 3
            // frames.
            assertEquals(8, poll(() -> gifTex.image).getWidth());
            assertNotEquals(fallback.m_117963_(), gifTex.m_117963_());
            assertEquals(4, poll(() -> ((ThreadDownloadImageData) mc().m_91097_().m_118506_(ClientImageDownloadUtil.lst.get(0))).image).getWidth());
            assertEquals(3, ClientImageDownloadUtil.gifmap.get(ClientImageDownloadUtil.lst.get(1)).frames());
            // After 4 ticks the circle's UVs span u 0.5 to 1 and v 0 to 0.5, a quarter of the
            // 8-wide GIF image.
            TestWorld.tick(4);
            circle = of(render(te), "block/circle1.png", "mahou_circle").get(0);
            assertEquals(List.of(0.5f, 1f, 0f, 0.5f), List.of(circle.vertices().get(0).u, circle.vertices().get(2).u, circle.vertices().get(0).v, circle.vertices().get(2).v));

            // With Blocks.f_50330_ placed directly above it, the projector draws nothing.
            TestWorld.level().m_46597_(pos.m_7494_(), Blocks.f_50330_.m_49966_());
            assertTrue(render(te).isEmpty());
            // cacheClear empties both the circle list and the rune download list.
            MahoujinProjectorRenderer.cacheClear();
            assertTrue(ClientImageDownloadUtil.lst.isEmpty() && ClientImageDownloadUtil.lstRunes.isEmpty());
        } finally {
            // These steps run even when an assertion fails: the config lists are restored, the
            // texture under RenderUtils.mahoujin is handed to m_118513_, and the server is
            // stopped.
            MTConfig.MAGIC_CIRCLES = circles;
            MTConfig.MAGIC_RUNES = runes;
            mc().m_91097_().m_118513_(RenderUtils.mahoujin);
            server.stop(0);
        }
    }

    // CLI-25, CLI-26
    @Test
    void enchantedArmourProjectsItsCirclesAroundTheWearer() {
        // Two copies of this tag go into MahoujinProjectorCircles, so two circle batches and two
        // rune batches are expected.
        CompoundTag circle = new CompoundTag();
        circle.m_128350_("CIRCLE_SIZE", 2);
        circle.m_128405_("CIRCLE_R", 255);
        circle.m_128405_("CIRCLE_A", 255);
        circle.m_128405_("IMAGE_LOAD", -1);
        circle.m_128405_("RUNES_LOAD", -1);
        circle.m_128350_("CIRCLE_SPEED", 10);
        circle.m_128379_("CIRCLE_SHOW_C", true);
        circle.m_128379_("CIRCLE_SHOW_R", true);
        ItemStack armour = new ItemStack(Items.f_42383_);
        armour.m_41663_(ModEnchantments.PROJECTOR.get(), 1);
        ListTag list = new ListTag();
        list.add(circle);
        list.add(circle.m_6426_());
        armour.m_41784_().m_128365_("MahoujinProjectorCircles", list);
        var player = mc().f_91074_;
        ItemStack worn = player.m_6844_(EquipmentSlot.CHEST);
        player.m_8061_(EquipmentSlot.CHEST, armour);
        long ticks = ClientHandler.clientTickCounter;
        // The tick counter is pinned at 9 and f_20883_ / f_20884_ are zeroed so the drawn angle is
        // repeatable. The counter and the chest item are restored before the assertions run.
        ClientHandler.clientTickCounter = 9;
        player.f_20883_ = player.f_20884_ = 0;
        PoseStack pose = new PoseStack();
        List<Drawn> d = draw(() -> MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(player, 1, pose, buf(), 15728880)));
        ClientHandler.clientTickCounter = ticks;
        player.m_8061_(EquipmentSlot.CHEST, worn);
        assertTrue(pose.m_85851_());
        List<Drawn> circles = of(d, "mahoujin_casting.png", "mahou_circle");
        assertEquals(2, circles.size());
        assertEquals(2, of(d, "block/runes.png", "mahou_runes").size());
        Vertex v = circles.get(0).vertices().get(0);
        // The first circle vertex must be the corner (-1, 0, -1) turned 90 degrees about Y, raised
        // to y 0.5.
        org.joml.Vector3f expect = new org.joml.Vector3f(-1, 0, -1).rotateY((float) Math.toRadians(90));
        assertArrayEquals(new float[]{expect.x, 0.5f, expect.z}, new float[]{v.x, v.y, v.z}, 1e-5f);
    }
}
