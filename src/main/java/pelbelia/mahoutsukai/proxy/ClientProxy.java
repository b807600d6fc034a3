/*
 * Client-side version of the CommonProxy hooks: most overrides build a screen, particle, sound or
 * packet from their arguments and hand it to the Minecraft client, where CommonProxy does nothing
 * or returns a default. init registers two client event handlers and then runs the common init.
 * slowDown and speedUp share sensechanged and oldsense, so one option value is scaled down and
 * later restored once per pair of calls. particleQueues is a static cache that
 * getNoRenderParticles fills by reflection on first use, and all instances share it.
 */
package pelbelia.mahoutsukai.proxy;

import com.mojang.authlib.GameProfile;

import java.awt.Color;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ParticleStatus;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import pelbelia.mahoutsukai.Keybinds;
import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.client.ClientHandlerModEventBus;
import pelbelia.mahoutsukai.entity.mahoujin.GandrEntity;
import pelbelia.mahoutsukai.entity.mahoujin.ReplicaTeleportMahoujinEntity;
import pelbelia.mahoutsukai.item.guide.ContentsPage;
import pelbelia.mahoutsukai.item.guide.DoubleInfoPage;
import pelbelia.mahoutsukai.item.guide.GuidebookInstance;
import pelbelia.mahoutsukai.item.guide.InfoPage;
import pelbelia.mahoutsukai.item.guide.Page;
import pelbelia.mahoutsukai.item.guide.SpellPage;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.networking.ProjectorRightClickPacket;
import pelbelia.mahoutsukai.render.gui.FogProjectorScreen;
import pelbelia.mahoutsukai.render.gui.MahoujinProjectorScreen;
import pelbelia.mahoutsukai.render.gui.PlayerSettingsGUI;
import pelbelia.mahoutsukai.render.gui.ReplicaGui;
import pelbelia.mahoutsukai.render.gui.WheelGui;
import pelbelia.mahoutsukai.render.gui.guide.ContentsPageGui;
import pelbelia.mahoutsukai.render.gui.guide.DoubleInfoPageGui;
import pelbelia.mahoutsukai.render.gui.guide.InfoPageGui;
import pelbelia.mahoutsukai.render.gui.guide.PageGui;
import pelbelia.mahoutsukai.render.gui.guide.SpellPageGui;
import pelbelia.mahoutsukai.render.particle.FogParticleType;
import pelbelia.mahoutsukai.render.particle.LightningParticleType;
import pelbelia.mahoutsukai.render.particle.MagicParticleType;
import pelbelia.mahoutsukai.render.particle.ModParticles;
import pelbelia.mahoutsukai.render.particle.ParticleFog;
import pelbelia.mahoutsukai.render.particle.ParticleMagic;
import pelbelia.mahoutsukai.render.particle.PetalParticleType;
import pelbelia.mahoutsukai.tile.displacement.ScryingMahoujinTileEntity;
import pelbelia.mahoutsukai.util.Utils;

public class ClientProxy extends CommonProxy {

    /**
     * True between a slowDown and the next speedUp; it keeps a second slowDown from overwriting
     * oldsense with the already reduced value.
     */
    boolean sensechanged = false;
    /**
     * The option value captured by slowDown before scaling, and written back by speedUp.
     */
    double oldsense;
    /**
     * Holds the queue map of whichever engine was passed on the first successful lookup; engines
     * passed on later calls are not read again.
     */
    static Map<ParticleRenderType, Queue<Particle>> particleQueues = null;
    @Override
    public void openProjectorGUI(Level w, BlockPos p) {
        Minecraft.m_91087_().m_91152_(new MahoujinProjectorScreen(w, p));
    }

    @Override
    public void openSettingsGUI(Level w, UUID uuid) {
        Minecraft.m_91087_().m_91152_(new PlayerSettingsGUI(w, uuid));
    }

    @Override
    public void openFogProjectorGUI(Level w, BlockPos p) {
        Minecraft.m_91087_().m_91152_(new FogProjectorScreen(w, p));
    }

    /**
     * Spawns particle_fog_frequency_num fog particles, or none when the count is zero or negative;
     * each particle gets the loop's current direction scaled by particle_fog_speed.
     */
    @Override
    public void spawnFog(BlockPos blockPos, float particle_fog_size, float r, float g, float b, float a, float particle_fog_thickness, float particle_fog_speed,
                         boolean particle_fog_random_x, boolean particle_fog_random_y, boolean particle_fog_random_z,
                         float particle_fog_direction_x, float particle_fog_direction_y, float particle_fog_direction_z,
                         boolean particle_fog_shaders, int particle_fog_frequency_num) {
        Vec3 direction = new Vec3(particle_fog_direction_x, particle_fog_direction_y, particle_fog_direction_z);
        direction = direction.m_82541_();
        Random random = Utils.getRandom(Minecraft.m_91087_().f_91073_);
        // direction is reassigned on every pass, so an axis not flagged random starts from the
        // previous particle's scaled vector rather than from the configured direction.
        for(int i = 0; i < particle_fog_frequency_num;i++) {
            double newX = direction.f_82479_;
            double newY = direction.f_82480_;
            double newZ = direction.f_82481_;
            if (particle_fog_random_x) {
                // Maps nextDouble's [0, 1) onto [-1, 1): 0.25 gives -0.5.
                newX = random.nextDouble() * 2.0D - 1.0D;
            }
            if (particle_fog_random_y) {
                newY = random.nextDouble() * 2.0D - 1.0D;
            }
            if (particle_fog_random_z) {
                newZ = random.nextDouble() * 2.0D - 1.0D;
            }
            direction = new Vec3(newX, newY, newZ);
            direction = direction.m_82541_();
            direction = direction.m_82490_(particle_fog_speed);
            // Each of the three position components is offset by 0.5, so 10, 64, -3 become 10.5,
            // 64.5, -2.5.
            ParticleFog p = new ParticleFog(Minecraft.m_91087_().f_91073_, new ResourceLocation("mahoutsukai", "textures/particle/fog3.png"),
                    blockPos.m_123341_() + 0.5f, blockPos.m_123342_() +0.5f, blockPos.m_123343_() +0.5f, 0.5f, direction.f_82479_, direction.f_82480_, direction.f_82481_,
                    particle_fog_shaders, r,g,b,a, particle_fog_thickness, particle_fog_size);
            Minecraft.m_91087_().f_91061_.m_107344_(p);
        }
    }

    @Override
    public void openWheelGUI(Level w, ItemStack s) {
        Minecraft.m_91087_().m_91152_(new WheelGui(w, s));
    }

    @Override
    public void openReplicaWheelGUI(Level w, ItemStack s) {
        Minecraft.m_91087_().m_91152_(new ReplicaGui(w, s));
    }

    @Override
    public void init() {
        // Both client handlers are registered before super.init, so the common triggers are set up
        // after the client listeners.
        ClientHandler client = new ClientHandler();
        MinecraftForge.EVENT_BUS.register(client);
        ClientHandlerModEventBus clientMod = new ClientHandlerModEventBus();
        MahouTsukaiMod.MOD_EVENT_BUS.register(clientMod);
        super.init();
    }

    /**
     * Looks the target up by name; world must be a ClientLevel whenever a copy is built, or the
     * cast fails.
     */
    @Override
    public Player getPlayerForScry(Level world, String viewTarget, CompoundTag scryNBT, UUID uuid){
        Player playertarget = ScryingMahoujinTileEntity.getPlayerByName(viewTarget, world);
        // No live player but a UUID is known: a RemotePlayer is built from that UUID and the given
        // name, then scryNBT is loaded into it.
        if(playertarget == null && uuid != null){
            RemotePlayer player = new RemotePlayer((ClientLevel) world, new GameProfile(uuid, viewTarget));
            try{
                player.m_20258_(scryNBT);
            } catch(Exception e){
                // A failed read is only logged, and the partly filled copy is still returned.
                System.err.println("Mahou Tsukai: Could not read player NBT:" + e.toString());
            }
            return player;
        }
        else if(playertarget != null && scryNBT != null) {
            RemotePlayer player = new RemotePlayer((ClientLevel) world, playertarget.m_36316_());
            try{
                player.m_20258_(scryNBT);
            } catch(Exception e){
                System.err.println("Mahou Tsukai: Could not read player NBT:" + e.toString());
            }
            return player;
        }
        // Reached with the live player when no NBT is given, or with null when nothing was found
        // and uuid is null.
        return playertarget;
    }

    @Override
    public void revertPlayer() {
        super.revertPlayer();
    }

    /**
     * Static overload of CommonProxy.getAllEntities for ClientLevel; the call is chosen by the
     * argument's static type, and the result is a new HashSet apart from the level.
     */
    public static HashSet<Entity> getAllEntities(ClientLevel world) {
        return new HashSet<>(StreamSupport.stream(world.m_142646_().m_142273_().spliterator(), false).collect(Collectors.toSet()));
    }

    @Override
    public void openGuideGUI(GuidebookInstance book, Player playerIn) {
        // Restores the page saved in the player's mahou data, or page 0 when there is none, before
        // choosing a GUI.
        IMahou mahou = Utils.getPlayerMahou(playerIn);
        int savedPage = 0;
        if(mahou != null) {
            savedPage = mahou.getGuidePage();
        }
        book.setCurrentPage(savedPage);
        // The specific page types are tested before the plain Page test, so a match among them
        // wins; a page of none of these types, null included, opens nothing.
        if(book.getPage() instanceof ContentsPage){
            Minecraft.m_91087_().m_91152_( new ContentsPageGui(book, (ContentsPage) book.getPage()));
        }
        else if(book.getPage() instanceof InfoPage){
            Minecraft.m_91087_().m_91152_( new InfoPageGui(book, (InfoPage) book.getPage()));
        }
        else if(book.getPage() instanceof SpellPage){
            Minecraft.m_91087_().m_91152_( new SpellPageGui(book, (SpellPage) book.getPage()));
        }
        else if(book.getPage() instanceof DoubleInfoPage){
            Minecraft.m_91087_().m_91152_( new DoubleInfoPageGui(book, (DoubleInfoPage) book.getPage()));
        }
        else if(book.getPage() instanceof Page){
            Minecraft.m_91087_().m_91152_( new PageGui(book));
        }
    }

    @Override
    public void slowDown() {
        // Repeated calls keep the original value: 0.5 becomes 0.17 once, and a second call does
        // nothing until speedUp.
        if (!sensechanged) {
            oldsense = Minecraft.m_91087_().f_91066_.m_231964_().m_231551_();
            Minecraft.m_91087_().f_91066_.m_231964_().m_231514_(oldsense * 0.34f);
            sensechanged = true;
        }
    }

    @Override
    public void speedUp() {
        // Does nothing unless a slowDown is pending, so an unmatched call cannot write back
        // oldsense's default of 0.0.
        if (sensechanged) {
            Minecraft.m_91087_().f_91066_.m_231964_().m_231514_(oldsense);
            sensechanged = false;
        }
    }

    @Override
    public boolean isMahouTsukai() {
        // False when the player has no mahou data, unlike CommonProxy, which always answers true.
        IMahou mahou = Utils.getPlayerMahou(Minecraft.m_91087_().f_91074_);
        if(mahou != null)
            return mahou.hasMagic();
        else return false;
    }

    @Override
    public void playSound(Entity e, double x, double y, double z, SoundEvent soundIn, SoundSource category, float volume, float pitch) {
        // Forge listeners may cancel or replace the sound first; on cancel or a null sound nothing
        // plays.
        PlayLevelSoundEvent.AtEntity event
                = ForgeEventFactory.onPlaySoundAtEntity(e, new Holder.Direct<>(soundIn), category, volume, pitch);
        if (event.isCanceled() || event.getSound() == null) return;
        soundIn = event.getSound().get();
        category = event.getSource();
        volume = event.getNewVolume();
        // Plays the possibly changed sound, source and volume with no distance delay; pitch passes
        // through unchanged, and the entity is used only for the event.
        this.playSound(x, y, z, soundIn, category, volume, pitch, false);
    }

    public void playSound(double x, double y, double z, SoundEvent soundIn, SoundSource category, float volume, float pitch, boolean distanceDelay) {
        double distanceSq = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_().m_82531_(x, y, z);
        SimpleSoundInstance simplesound = new SimpleSoundInstance(soundIn, category, volume, pitch, RandomSource.m_216327_(), x, y, z);
        // Only sounds more than 10 blocks away (squared distance above 100) are delayed. At a
        // squared distance of 1600 the distance is 40, delaySeconds is 1, and the delay is 20 ticks.
        if (distanceDelay && distanceSq > 100.0D) {
            // The delay grows by one second per 40 blocks, and the int cast truncates ticks: a
            // distance of 50 gives 1.25 s and 25 ticks.
            double delaySeconds = Math.sqrt(distanceSq) / 40.0D;
            Minecraft.m_91087_().m_91106_().m_120369_(simplesound, (int)(delaySeconds * 20.0D));
        } else {
            Minecraft.m_91087_().m_91106_().m_120367_(simplesound);
        }
    }

    @Override
    public void registerFactories(){

        // PETAL is registered with a constructor reference through m_107378_; the other types
        // share factory instances whose colors, sizes and flags are fixed here.
        Minecraft.m_91087_().f_91061_.m_107378_(ModParticles.PETAL.get(), PetalParticleType.PetalFactory::new);
        Minecraft.m_91087_().f_91061_.m_107381_(ModParticles.RED_LIGHTNING.get(), new LightningParticleType.LightningFactory(new Color(255,0,0,255),new Color(255,120,120)));
        Minecraft.m_91087_().f_91061_.m_107381_(ModParticles.YELLOW_LIGHTNING.get(), new LightningParticleType.LightningFactory(new Color(255,255,0,255),new Color(255,255,70)));
        Minecraft.m_91087_().f_91061_.m_107381_(ModParticles.FOG1.get(), new FogParticleType.FogFactory(new ResourceLocation("mahoutsukai", "textures/particle/fog3.png")));
        Minecraft.m_91087_().f_91061_.m_107381_(ModParticles.RED_MAGIC.get(), new MagicParticleType.MagicParticleFactory("textures/particle/white_magic_particle", 0.2f, 1f, 0f, 0f, 1.0f, true));
        Minecraft.m_91087_().f_91061_.m_107381_(ModParticles.YELLOW_MAGIC.get(), new MagicParticleType.MagicParticleFactory("textures/particle/white_magic_particle", 0.6f, 1f, 1f, 0.2f, 0.9f, false));
        Minecraft.m_91087_().f_91061_.m_107381_(ModParticles.BLACK_MAGIC.get(), new MagicParticleType.MagicParticleFactory("textures/particle/white_magic_particle", 0.2f, 0f, 0f, 0f, 1.0f, true));
        Minecraft.m_91087_().f_91061_.m_107381_(ModParticles.RED_MAGIC_BIG.get(), new MagicParticleType.MagicParticleFactory("textures/particle/white_magic_particle", 1.2f, 1f, 0f, 0f, 0.0f, true));
        Minecraft.m_91087_().f_91061_.m_107381_(ModParticles.BLACK_MAGIC_BIG.get(), new MagicParticleType.MagicParticleFactory("textures/particle/white_magic_particle", 1.2f, 0f, 0f, 0f, 1.0f, true));
    }

    public static HashSet<Particle> getNoRenderParticles(ParticleEngine manager){
        // the engine's particle queues per render type, read once via reflection
        if(particleQueues == null){
            // Looked up by name only while the cache is empty; a null result leaves particleQueues null and
            // the lookup is tried again next call.
            particleQueues = (Map<ParticleRenderType, Queue<Particle>>)ObfuscationReflectionHelper.getPrivateValue(ParticleEngine.class, manager, "f_107289_");
        }
        // Returns a copy of the single queue stored under f_107434_, or an empty set when the map
        // or that queue is missing, so changing the result never touches the engine's queue.
        if(particleQueues != null){
            Queue<Particle> q = particleQueues.get(ParticleRenderType.f_107434_);
            if(q != null)
                return new HashSet<>(q);
        }
        return new HashSet<>();
    }

    @Override
    public void smiteParticles(double x, double y, double z, RandomSource rand, boolean boom, float size, float r, float g, float b) {
        double range = 0;
        // Nothing spawns while f_91073_ is null.
        if(Minecraft.m_91087_().f_91073_ != null) {
            if (!boom) {
                // Six particles stacked 0.16 apart, from y up to y + 0.8, each with a random
                // vertical jitter of up to ±0.6.
                for (int i = 0; i < 6; i++) {
                    // range is 0, so xoff and zoff are always zero and the column stays straight.
                    double xoff = (rand.m_188500_() - 0.5) * range;
                    double yoff = (rand.m_188500_() - 0.5) * 1.2D;
                    double zoff = (rand.m_188500_() - 0.5) * range;
                    ParticleMagic p = new ParticleMagic(Minecraft.m_91087_().f_91073_, x + xoff, y + i * 0.16D, z + zoff, 0.5f,  0.0D, 0.0D, 0.0D, "textures/particle/white_magic_particle", size, r, g, b, 1.0f, 36f);
                    Minecraft.m_91087_().f_91061_.m_107344_(p);
                }
            } else {

                // Thirty particles start at the same point, with velocity taken from a random x, z
                // vector whose vertical part is zero.
                for (int i = 0; i < 30; i++) {
                    Vec3 vec = new Vec3(rand.m_188500_() - 0.5, 0, rand.m_188500_() - 0.5).m_82541_();
                    ParticleMagic p = new ParticleMagic(Minecraft.m_91087_().f_91073_, x, y, z, 0.5f, vec.f_82479_, 0.0D, vec.f_82481_, "textures/particle/white_magic_particle", size, r, g, b, 1.0f, 27f);
                    Minecraft.m_91087_().f_91061_.m_107344_(p);
                }
            }
        }
    }

    @Override
    public void spawnGandrParticle(GandrEntity entity) {
        // Spawns one particle with zero velocity at the entity's coordinates; getColor must hold
        // at least three values, and no null-level check is made here.
        float[] rgb = entity.getColor();
        ParticleMagic p = new ParticleMagic(Minecraft.m_91087_().f_91073_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 0.5f,  0.0D, 0.0D, 0.0D, "textures/particle/white_magic_particle", 0.2f,rgb[0], rgb[1], rgb[2], 1.0f, false);
        Minecraft.m_91087_().f_91061_.m_107344_(p);
    }


    @Override
    public void spawnReplicaTeleportParticles(ReplicaTeleportMahoujinEntity entity) {
        float[] rgb = entity.getColor();
        float radius = entity.getCircleSize();
        ParticleStatus particlestatus = Minecraft.m_91087_().f_91066_.m_231929_().m_231551_();
        // Budget per block of radius: 22 by default, 10 for DECREASED, 5 for MINIMAL.
        int particles = 22;
        if (particlestatus == ParticleStatus.DECREASED) {
            particles = 10;
        } else if (particlestatus == ParticleStatus.MINIMAL) {
            particles = 5;
        }
        for(int i = 0; i < radius*particles; i++) {
            // Each loop step spawns with 3% chance; a radius of 3 at the default budget gives 66
            // steps and about 2 particles per call.
            if(Math.random() < 0.03) {
                // The square root of a uniform value spreads points evenly over the disc's area
                // instead of bunching them at the centre.
                double r = radius*Math.sqrt(Math.random());
                double theta = Math.random() * 2 * Math.PI;
                double x = entity.m_20185_() + r * Math.cos(theta);
                double z = entity.m_20189_() + r * Math.sin(theta);
                double y = entity.m_20186_() + Math.random() * 0.4;
                ParticleMagic p = new ParticleMagic(Minecraft.m_91087_().f_91073_, x, y,
                        z, (float) (Math.random() * 0.4) + 0.2f, 0.0D, Math.random() * 0.03 + 0.01, 0.0D, "textures/particle/white_magic_particle", (float)Math.random() * 0.6f + 0.1f, rgb[0], rgb[1], rgb[2], 1.0f, false, 0.99d);
                Minecraft.m_91087_().f_91061_.m_107344_(p);
            }
        }
    }

    @Override
    public void projectorArmorClick(Player player, BlockPos pos){
        // Acts only when m_21205_'s item is an ArmorItem; anything else sends no packet.
        if(player.m_21205_().m_41720_() instanceof ArmorItem){
            // REPLACE unless changeMysticCode reports m_90857_, which gives ADD; otherwise
            // drawMahoujin gives REMOVE; changeMysticCode wins when both are down.
            ProjectorRightClickPacket.ARMOR_ACTION action = ProjectorRightClickPacket.ARMOR_ACTION.REPLACE;
            if(Keybinds.changeMysticCode.m_90857_()){
                action = ProjectorRightClickPacket.ARMOR_ACTION.ADD;
            } else if (Keybinds.drawMahoujin.m_90857_()){
                action = ProjectorRightClickPacket.ARMOR_ACTION.REMOVE;
            }
            ProjectorRightClickPacket packet = new ProjectorRightClickPacket(action, pos);
            PacketHandler.sendToServer(packet);
        }


    }


    @Override
    public Player getPlayer() {
        // Unlike CommonProxy, which returns null.
        return Minecraft.m_91087_().f_91074_;
    }
}
