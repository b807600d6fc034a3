/*
 * Runs the two projector block entities on the server level and reads the client copy through the
 * ExampleHost client. Values are written on the server, read back from m_187482_ through the
 * matching values holder and advanced by ticks. They are then checked on the client-side entity
 * and on the screen that using the block opens. The instance initializer calls TestWorld.level()
 * before the mc and client fields are read, because instance blocks and field initializers run in
 * source order. Each test closes the screen it opened with m_91152_(null).
 */
package pelbelia.mahoutsukai.block;

import static org.junit.jupiter.api.Assertions.*;
import static pelbelia.mahoutsukai.tile.Circles.*;

import java.util.List;

import example.ExampleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.render.enchant.ProjectorValues;
import pelbelia.mahoutsukai.render.gui.FogProjectorScreen;
import pelbelia.mahoutsukai.render.gui.MahoujinProjectorScreen;
import pelbelia.mahoutsukai.render.particle.ParticleFog;
import pelbelia.mahoutsukai.tile.FogProjectorTileEntity;
import pelbelia.mahoutsukai.tile.MahoujinProjectorTileEntity;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.FogProjectorValues;

class ProjectorTest {
    {
        TestWorld.level();
    }
    final Minecraft mc = ExampleHost.client;
    final Level client = mc.f_91073_;

    // the projector values holder: saved under ProjectorValues' keys, synced, turned on the client, screen on use
    @Test
    void projectorKeepsSyncsAndTurnsItsCircle() {
        BlockPos pos = TestWorld.freshPos();
        MahoujinProjectorTileEntity te = place(ModBlocks.projector, pos, TestWorld.player());
        // write takes its numbers in a different order from the getters. As the two assertions map
        // them, 10 to 40 become the colour values and 1 to 8 become cx through cringangle. Then
        // come the two booleans, 2 and 3 as image and runes, and 9 and 11 to 17 as height through
        // gifSpeed.
        te.setValues(MahoujinProjectorTileEntity.write(new CompoundTag(), 10, 20, 30, 40, 1, 2, 3, 4, 5, 6, 7, 8, false, true, 2, 3, 9, 11, 12, 13, 14, 15, 16, 17));
        ProjectorValues read = new ProjectorValues();
        read.read(te.m_187482_());
        assertEquals(List.of(10, 20, 30, 40, 2, 3, false, true), List.of(read.getCr(), read.getCg(), read.getCb(), read.getCa(),
                read.getImage(), read.getRunes(), read.getShowCircle(), read.getShowRing()));
        assertEquals(List.of(1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f, 9f, 11f, 12f, 13f, 14f, 15f, 16f, 17f), List.of(read.getCx(), read.getCy(),
                read.getCz(), read.getCsize(), read.getCspeed(), read.getCyaw(), read.getCpitch(), read.getCringangle(), read.getHeight(),
                read.getCyspeed(), read.getCpspeed(), read.getRotationOffset(), read.getCprepitch(), read.getCpreyaw(), read.getCorbitspeed(), read.getGifSpeed()));
        MahoujinProjectorTileEntity seen = (MahoujinProjectorTileEntity) client.m_7702_(pos);
        // After two ticks the client entity has rotation 10, yaw 28, pitch 31, orbit 32 and gif
        // frame 34. The server entity's rotation is still 0, so the server copy does not turn.
        TestWorld.tick(2);
        assertEquals(List.of(10f, 28f, 31f, 32f, 34f, 0f), List.of(seen.getRotation(), seen.getCyaw(), seen.getCpitch(), seen.getCorbit(),
                seen.getGifFrame(), te.getRotation()));
        use(client, pos, mc.f_91074_);
        assertInstanceOf(MahoujinProjectorScreen.class, mc.f_91080_);
        mc.m_91152_(null);
    }

    // the fog projector: settings saved, fog puffed on the client every frequency_ticks, screen on use
    @Test
    void fogProjectorPuffsFogOnTheClient() {
        BlockPos pos = TestWorld.freshPos();
        FogProjectorTileEntity te = place(ModBlocks.fogProjector, pos, TestWorld.player());
        te.set_particle_fog_frequency_num(3);
        te.set_particle_fog_frequency_ticks(2);
        te.set_camera_fog_radius(7);
        te.sendUpdates();
        FogProjectorValues read = new FogProjectorValues();
        read.read(te.m_187482_());
        assertEquals(List.of(3, 2, 7f), List.of(read.particle_fog_frequency_num, read.particle_fog_frequency_ticks, read.camera_fog_radius));
        // With frequency_ticks at 2 and frequency_num at 3, two ticks are expected to give exactly
        // 3 ParticleFog within 2 blocks of pos on x.
        TestWorld.tick(2);
        assertEquals(3, mc.f_91061_.all().stream().filter(p -> p instanceof ParticleFog && Math.abs(p.x() - pos.m_123341_()) < 2).count());
        use(client, pos, mc.f_91074_);
        assertInstanceOf(FogProjectorScreen.class, mc.f_91080_);
        mc.m_91152_(null);
        // Only the fog projector is cleared to EffectUtil.AIR at the end; the circle projector
        // from the first test stays in place.
        level().m_46597_(pos, EffectUtil.AIR);
    }
}
