// Stand-in for Minecraft 1.20.1's net.minecraft.client.Minecraft: only what the mod calls, plain behaviour.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer(), gameRenderer = f_91063_;
    public final Options f_91066_ = new Options();
    public final EntityModelSet entityModels = new EntityModelSet();
    private final Window window = new Window(854, 480, 2);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final SoundManager soundManager = new SoundManager();
    private final TextureManager textureManager = new TextureManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final ModelManager modelManager = new ModelManager();
    private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final ClientPacketListener connection = new ClientPacketListener(this);
    private Entity cameraEntity;

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }
    public static Minecraft getInstance() { return m_91087_(); }

    public LocalPlayer joinLevel(ResourceKey<Level> dimension, GameProfile profile, int entityId) {
        setLevel(new ClientLevel(connection, dimension));
        f_91074_ = new LocalPlayer(this, f_91073_, connection, profile);
        f_91074_.m_20234_(entityId);
        f_91073_.addEntity(f_91074_);
        return f_91074_;
    }
    public void setLevel(ClientLevel level) { f_91073_ = level; f_91061_.m_107342_(level); }

    /**
     * A null screen just clears the current one; the game's Minecraft shows the title screen when
     * no level is loaded and the death screen when the player is dead.
     */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null && f_91080_ != screen) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public Window m_91268_() { return window; }
    public Window getWindow() { return m_91268_(); }
    public RenderBuffers m_91269_() { return renderBuffers; }
    public RenderBuffers renderBuffers() { return m_91269_(); }
    public Entity m_91288_() { return cameraEntity != null ? cameraEntity : f_91074_; }
    public Entity getCameraEntity() { return m_91288_(); }
    public void m_91118_(Entity e) { cameraEntity = e; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public ModelManager m_91304_() { return modelManager; }
    public MobEffectTextureManager m_91306_() { return mobEffectTextures; }
    public TextureManager m_91097_() { return textureManager; }
    public SoundManager m_91106_() { return soundManager; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }
    public EntityModelSet m_167973_() { return entityModels; }
    public ClientPacketListener m_91403_() { return connection; }
    /**
     * Runs the task at once on the caller's thread; the game's Minecraft queues it for the client
     * thread when called from elsewhere.
     */
    public void execute(Runnable r) { r.run(); }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        // The level ticks on every call; the game's Minecraft skips level ticks while paused.
        if (f_91073_ != null) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, f_91073_));
            f_91073_.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, f_91073_));
        }
        f_91061_.m_107388_();
        soundManager.tick();
        Entity cam = m_91288_();
        if (cam != null) f_91063_.m_109153_().m_90575_(f_91073_, cam, false, false, 1f);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public GuiGraphics renderFrame(float partialTick, int mouseX, int mouseY) {
        Camera camera = f_91063_.m_109153_();
        Entity cam = m_91288_();
        if (cam != null) camera.m_90575_(f_91073_, cam, false, false, partialTick);
        PoseStack pose = new PoseStack();
        Vec3 c = camera.m_90583_();
        // Sends every entity but the camera one to the dispatcher without the frustum culling the
        // game's level renderer applies.
        if (f_91073_ != null) for (Entity e : f_91073_.m_104735_()) {
            if (e == cam) continue;
            double x = e.f_19854_ + (e.m_20185_() - e.f_19854_) * partialTick, y = e.f_19855_ + (e.m_20186_() - e.f_19855_) * partialTick, z = e.f_19856_ + (e.m_20189_() - e.f_19856_) * partialTick;
            entityRenderDispatcher.m_114384_(e, x - c.f_82479_, y - c.f_82480_, z - c.f_82481_, e.f_19859_ + (e.f_19857_ - e.f_19859_) * partialTick, partialTick, pose, renderBuffers.m_110104_(), 15728880);
        }
        f_91061_.render(camera, partialTick);
        if (cam != null && cam == f_91074_) for (InteractionHand h : InteractionHand.values()) if (!f_91074_.m_21120_(h).m_41619_())
            MinecraftForge.EVENT_BUS.post(new RenderHandEvent(h, new PoseStack(), renderBuffers.m_110104_(), 15728880, partialTick, f_91074_.m_21120_(h)));
        renderBuffers.m_110104_().m_109911_();
        if (f_91080_ == null) return null;
        GuiGraphics g = new GuiGraphics(this, renderBuffers.m_110104_());
        f_91080_.m_88315_(g, mouseX, mouseY, partialTick);
        g.m_280262_();
        return g;
    }
}
