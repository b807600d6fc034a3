/*
 * Lets a player edit the fog settings of the FogProjectorTileEntity at one block position through
 * a grid of number boxes and checkboxes. The m_7856_ override creates every widget and fills it
 * from that block entity. The other overrides use the widget fields without null checks, so they
 * rely on m_7856_ having run first. Each input handler passes its event to every widget field by
 * hand and then calls updateTE. updateTE parses each box through parseIntLimit or parseFloatLimit,
 * clamping it to a fixed range, and sends the whole state to the server as one
 * FogProjectorUpdatePacket.
 */
package pelbelia.mahoutsukai.render.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.networking.FogProjectorUpdatePacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.tile.FogProjectorTileEntity;

public class FogProjectorScreen extends Screen {

    /**
     * The widgets live in separate fields rather than a collection, so adding a setting means
     * touching m_7856_, each event handler, the drawing override and updateTE.
     */
    private MahouEditBox particle_fog_size_widget;
    private MahouEditBox particle_fog_color_r_widget;
    private MahouEditBox particle_fog_color_g_widget;
    private MahouEditBox particle_fog_color_b_widget;
    private MahouEditBox particle_fog_color_a_widget;
    private MahouEditBox particle_fog_thickness_widget;
    private MahouEditBox particle_fog_speed_widget;
    private Checkbox particle_fog_random_x_widget;
    private Checkbox particle_fog_random_y_widget;
    private Checkbox particle_fog_random_z_widget;

    private MahouEditBox particle_fog_direction_x_widget;
    private MahouEditBox particle_fog_direction_y_widget;
    private MahouEditBox particle_fog_direction_z_widget;

    private MahouEditBox particle_fog_frequency_num_widget;
    private MahouEditBox particle_fog_frequency_ticks_widget;

    private MahouEditBox camera_fog_radius_widget;
    private MahouEditBox camera_fog_color_r_widget;
    private MahouEditBox camera_fog_color_g_widget;
    private MahouEditBox camera_fog_color_b_widget;
    private MahouEditBox camera_fog_strength_widget;
    private Checkbox camera_fog_toggle_widget;

    /**
     * Upper bound used when updateTE clamps the camera fog strength box; being static and
     * non-final, any change to it affects the clamp of every screen that sends afterwards.
     */
    public static int camera_fog_strength_max = 60;

    /**
     * Level and position this screen edits; pos goes into every update packet and is also used
     * once in m_7856_ to find the block entity whose values fill the boxes.
     */
    Level world;
    BlockPos pos;
    /**
     * Only stores the level and position; no widgets exist until m_7856_ runs.
     */
    public FogProjectorScreen(Level pWorld, BlockPos pPos) {
        super(Component.m_237113_("fogprojector.screen"));
        world = pWorld;
        pos = pPos;
    }

    @Override
    public void m_7856_(){
        FogProjectorTileEntity projector = null;
        // sw is read from the client window and decides whether the two columns keep their fixed x
        // positions or are moved toward the centre.
        int sw = Minecraft.m_91087_().m_91268_().m_85445_();

        // Fallback columns, kept when sw is below guiwidth; with width 137 the left column ends at
        // x 207, before the right column starts at 280.
        int x1 = 70;
        int x2 = 280;
        int startery = 4;
        int distance = 5;

        // Row i sits at startery + (distance + height) * i, so rows are 25 apart: row 0 at y 4 and
        // row 7 at y 179.
        int height = 20;
        int width = 137;

        int guiwidth = 420;
        // Example with sw 854: x1 = (854 - 420) / 2 + 60 = 277 and x2 = 854 / 2 + 90 = 517, so the
        // left column spans 277 to 414 and the right column starts 103 pixels later.
        if(guiwidth <= sw) {
            x1 = (sw - guiwidth) / 2 + 60;
            x2 = sw / 2 + 90;
        }

        // Any other block entity at pos, or none, leaves projector null, and the widgets then keep
        // their empty text and default ticks.
        if(world.m_7702_(pos) instanceof FogProjectorTileEntity){
            projector = (FogProjectorTileEntity) world.m_7702_(pos);
        }
        // Add buttons

        int i = 0;
        // Each row places one widget at x1 and one at x2; the order in which the two lines of a
        // row are written does not matter, because only i sets the height.
        particle_fog_size_widget = new MahouEditBox(f_96547_,x1,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_size_widget"));
        particle_fog_color_r_widget = new MahouEditBox(f_96547_,x2,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_color_r_widget"));

        i++;
        particle_fog_color_g_widget = new MahouEditBox(f_96547_,x2,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_color_g_widget"));
        particle_fog_thickness_widget = new MahouEditBox(f_96547_,x1,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_thickness_widget"));

        i++;
        particle_fog_color_b_widget = new MahouEditBox(f_96547_,x2,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_color_b_widget"));
        particle_fog_speed_widget = new MahouEditBox(f_96547_,x1,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_speed_widget"));
        i++;
        particle_fog_color_a_widget = new MahouEditBox(f_96547_,x2,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_color_a_widget"));

        i++;
        particle_fog_direction_x_widget = new MahouEditBox(f_96547_,x2,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_direction_x_widget"));
        // Random-axis checkboxes start ticked and the camera fog checkbox starts unticked; the
        // stored flags applied further down replace these defaults.
        particle_fog_random_x_widget = new Checkbox(x1,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_random_x_widget"),true);

        i++;
        particle_fog_direction_y_widget = new MahouEditBox(f_96547_,x2,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_direction_y_widget"));
        particle_fog_random_y_widget = new Checkbox(x1,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_random_y_widget"),true);

        i++;
        particle_fog_direction_z_widget = new MahouEditBox(f_96547_,x2,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_direction_z_widget"));
        particle_fog_random_z_widget = new Checkbox(x1,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_random_z_widget"),true);

        i++;
        particle_fog_frequency_num_widget = new MahouEditBox(f_96547_,x1,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_frequency_num_widget"));
        particle_fog_frequency_ticks_widget = new MahouEditBox(f_96547_,x2,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.particle_fog_frequency_ticks_widget"));

        // one empty row between the particle fog and camera fog settings
        i++;

        // After the skipped row 8, i is 9 here, so the camera fog rows land at y 229, 254 and 279.
        i++;
        camera_fog_radius_widget = new MahouEditBox(f_96547_,x1,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.camera_fog_radius_widget"));
        camera_fog_color_r_widget = new MahouEditBox(f_96547_,x2,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.camera_fog_color_r_widget"));

        i++;
        camera_fog_color_g_widget = new MahouEditBox(f_96547_,x2,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.camera_fog_color_g_widget"));
        camera_fog_strength_widget = new MahouEditBox(f_96547_,x1,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.camera_fog_strength_widget"));

        i++;
        camera_fog_color_b_widget = new MahouEditBox(f_96547_,x2,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.camera_fog_color_b_widget"));
        camera_fog_toggle_widget = new Checkbox(x1,startery+(distance+height)*i,width,height,
                Component.m_237115_("mahoutsukai.fog_projector.camera_fog_toggle_widget"),false);


        // Each stored value is turned into decimal text by string concatenation, which is the form
        // parseIntLimit and parseFloatLimit read back in updateTE.
        if(projector != null){
            particle_fog_size_widget.m_94144_(""+projector.get_particle_fog_size());
            particle_fog_color_r_widget.m_94144_(""+projector.get_particle_fog_color_r());
            particle_fog_color_g_widget.m_94144_(""+projector.get_particle_fog_color_g());
            particle_fog_color_b_widget.m_94144_(""+projector.get_particle_fog_color_b());
            particle_fog_color_a_widget.m_94144_(""+projector.get_particle_fog_color_a());
            particle_fog_thickness_widget.m_94144_(""+projector.get_particle_fog_thickness());
            particle_fog_speed_widget.m_94144_(""+projector.get_particle_fog_speed());

            particle_fog_direction_x_widget.m_94144_(""+projector.get_particle_fog_direction_x());
            particle_fog_direction_y_widget.m_94144_(""+projector.get_particle_fog_direction_y());
            particle_fog_direction_z_widget.m_94144_(""+projector.get_particle_fog_direction_z());

            particle_fog_frequency_num_widget.m_94144_(""+projector.get_particle_fog_frequency_num());
            particle_fog_frequency_ticks_widget.m_94144_(""+projector.get_particle_fog_frequency_ticks());

            camera_fog_radius_widget.m_94144_(""+projector.get_camera_fog_radius());
            camera_fog_color_r_widget.m_94144_(""+projector.get_camera_fog_color_r());
            camera_fog_color_g_widget.m_94144_(""+projector.get_camera_fog_color_g());
            camera_fog_color_b_widget.m_94144_(""+projector.get_camera_fog_color_b());
            camera_fog_strength_widget.m_94144_(""+projector.get_camera_fog_strength());

            // m_5691_ is called only when the checkbox's m_93840_ value differs from the stored
            // flag, so a checkbox whose default already matches is left untouched.
            if(projector.get_particle_fog_random_x() != particle_fog_random_x_widget.m_93840_()){
                particle_fog_random_x_widget.m_5691_();
            }
            if(projector.get_particle_fog_random_y() != particle_fog_random_y_widget.m_93840_()){
                particle_fog_random_y_widget.m_5691_();
            }
            if(projector.get_particle_fog_random_z() != particle_fog_random_z_widget.m_93840_()){
                particle_fog_random_z_widget.m_5691_();
            }

            if(projector.get_camera_fog_toggle() != camera_fog_toggle_widget.m_93840_()){
                camera_fog_toggle_widget.m_5691_();
            }
        }
        // super runs only after every widget exists and holds its starting value.
        super.m_7856_();
    }


    @Override
    public boolean m_5534_(char typedChar, int modifiers)
    {
        // The |= operator evaluates both sides, so every widget still receives the character after
        // one has returned true; super is asked only when none of them did.
        boolean ret = false;
        ret |= particle_fog_size_widget.m_5534_(typedChar, modifiers);
        ret |= particle_fog_color_r_widget.m_5534_(typedChar, modifiers);
        ret |= particle_fog_color_g_widget.m_5534_(typedChar, modifiers);
        ret |= particle_fog_color_b_widget.m_5534_(typedChar, modifiers);
        ret |= particle_fog_color_a_widget.m_5534_(typedChar, modifiers);
        ret |= particle_fog_thickness_widget.m_5534_(typedChar, modifiers);
        ret |= particle_fog_speed_widget.m_5534_(typedChar, modifiers);
        ret |= particle_fog_random_x_widget.m_5534_(typedChar, modifiers);
        ret |= particle_fog_random_y_widget.m_5534_(typedChar, modifiers);
        ret |= particle_fog_random_z_widget.m_5534_(typedChar, modifiers);

        ret |= particle_fog_direction_x_widget.m_5534_(typedChar, modifiers);
        ret |= particle_fog_direction_y_widget.m_5534_(typedChar, modifiers);
        ret |= particle_fog_direction_z_widget.m_5534_(typedChar, modifiers);

        ret |= particle_fog_frequency_num_widget.m_5534_(typedChar, modifiers);
        ret |= particle_fog_frequency_ticks_widget.m_5534_(typedChar, modifiers);

        ret |= camera_fog_radius_widget.m_5534_(typedChar, modifiers);
        ret |= camera_fog_color_r_widget.m_5534_(typedChar, modifiers);
        ret |= camera_fog_color_g_widget.m_5534_(typedChar, modifiers);
        ret |= camera_fog_color_b_widget.m_5534_(typedChar, modifiers);
        ret |= camera_fog_strength_widget.m_5534_(typedChar, modifiers);
        ret |= camera_fog_toggle_widget.m_5534_(typedChar, modifiers);
        // updateTE runs for every character, whether or not a widget used it, so each keystroke
        // sends a packet with the full state; a half-typed value such as "-" goes out as 0 at that
        // moment.
        this.updateTE();

        return ret || super.m_5534_(typedChar, modifiers);
    }

    @Override
    public void m_86600_() {
        // Called on each edit box once per call of this override; the four checkboxes are not
        // included.
        particle_fog_size_widget.m_94120_();
        particle_fog_color_r_widget.m_94120_();
        particle_fog_color_g_widget.m_94120_();
        particle_fog_color_b_widget.m_94120_();
        particle_fog_color_a_widget.m_94120_();
        particle_fog_thickness_widget.m_94120_();
        particle_fog_speed_widget.m_94120_();

        particle_fog_direction_x_widget.m_94120_();
        particle_fog_direction_y_widget.m_94120_();
        particle_fog_direction_z_widget.m_94120_();

        particle_fog_frequency_num_widget.m_94120_();
        particle_fog_frequency_ticks_widget.m_94120_();

        camera_fog_radius_widget.m_94120_();
        camera_fog_color_r_widget.m_94120_();
        camera_fog_color_g_widget.m_94120_();
        camera_fog_color_b_widget.m_94120_();
        camera_fog_strength_widget.m_94120_();

        super.m_86600_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers){
        boolean ret = false;
        // Same pattern as the character handler: every widget is offered the key, and super sees
        // it only when none of them handled it. A checkbox takes the key only when it has focus,
        // since a button presses on space or enter whatever has focus.
        ret |= particle_fog_size_widget.m_7933_(keyCode,scanCode, modifiers);
        ret |= particle_fog_color_r_widget.m_7933_(keyCode,scanCode, modifiers);
        ret |= particle_fog_color_g_widget.m_7933_(keyCode,scanCode, modifiers);
        ret |= particle_fog_color_b_widget.m_7933_(keyCode,scanCode, modifiers);
        ret |= particle_fog_color_a_widget.m_7933_(keyCode,scanCode, modifiers);
        ret |= particle_fog_thickness_widget.m_7933_(keyCode,scanCode, modifiers);
        ret |= particle_fog_speed_widget.m_7933_(keyCode,scanCode, modifiers);
        ret |= particle_fog_random_x_widget.m_93696_() && particle_fog_random_x_widget.m_7933_(keyCode,scanCode, modifiers);
        ret |= particle_fog_random_y_widget.m_93696_() && particle_fog_random_y_widget.m_7933_(keyCode,scanCode, modifiers);
        ret |= particle_fog_random_z_widget.m_93696_() && particle_fog_random_z_widget.m_7933_(keyCode,scanCode, modifiers);

        ret |= particle_fog_direction_x_widget.m_7933_(keyCode,scanCode, modifiers);
        ret |= particle_fog_direction_y_widget.m_7933_(keyCode,scanCode, modifiers);
        ret |= particle_fog_direction_z_widget.m_7933_(keyCode,scanCode, modifiers);

        ret |= particle_fog_frequency_num_widget.m_7933_(keyCode,scanCode,modifiers);
        ret |= particle_fog_frequency_ticks_widget.m_7933_(keyCode,scanCode,modifiers);

        ret |= camera_fog_radius_widget.m_7933_(keyCode,scanCode,modifiers);
        ret |= camera_fog_color_r_widget.m_7933_(keyCode,scanCode,modifiers);
        ret |= camera_fog_color_g_widget.m_7933_(keyCode,scanCode,modifiers);
        ret |= camera_fog_color_b_widget.m_7933_(keyCode,scanCode,modifiers);
        ret |= camera_fog_strength_widget.m_7933_(keyCode,scanCode,modifiers);
        ret |= camera_fog_toggle_widget.m_93696_() && camera_fog_toggle_widget.m_7933_(keyCode,scanCode,modifiers);
        // As with typed characters, the packet is sent whether or not any widget used the key.
        this.updateTE();

        return ret || super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton){
        // The return values are dropped, so every widget sees the click and the result comes from
        // super alone, even when the click landed on one of these widgets.
        particle_fog_size_widget.m_6375_(mouseX,mouseY,mouseButton);
        particle_fog_color_r_widget.m_6375_(mouseX,mouseY,mouseButton);
        particle_fog_color_g_widget.m_6375_(mouseX,mouseY,mouseButton);
        particle_fog_color_b_widget.m_6375_(mouseX,mouseY,mouseButton);
        particle_fog_color_a_widget.m_6375_(mouseX,mouseY,mouseButton);
        particle_fog_thickness_widget.m_6375_(mouseX,mouseY,mouseButton);
        particle_fog_speed_widget.m_6375_(mouseX,mouseY,mouseButton);

        particle_fog_random_x_widget.m_6375_(mouseX,mouseY,mouseButton);
        particle_fog_random_y_widget.m_6375_(mouseX,mouseY,mouseButton);
        particle_fog_random_z_widget.m_6375_(mouseX,mouseY,mouseButton);

        particle_fog_direction_x_widget.m_6375_(mouseX,mouseY,mouseButton);
        particle_fog_direction_y_widget.m_6375_(mouseX,mouseY,mouseButton);
        particle_fog_direction_z_widget.m_6375_(mouseX,mouseY,mouseButton);

        particle_fog_frequency_num_widget.m_6375_(mouseX,mouseY,mouseButton);
        particle_fog_frequency_ticks_widget.m_6375_(mouseX,mouseY,mouseButton);

        camera_fog_radius_widget.m_6375_(mouseX,mouseY,mouseButton);
        camera_fog_color_r_widget.m_6375_(mouseX,mouseY,mouseButton);
        camera_fog_color_g_widget.m_6375_(mouseX,mouseY,mouseButton);
        camera_fog_color_b_widget.m_6375_(mouseX,mouseY,mouseButton);
        camera_fog_strength_widget.m_6375_(mouseX,mouseY,mouseButton);
        camera_fog_toggle_widget.m_6375_(mouseX,mouseY,mouseButton);

        // Runs after every widget has handled the click, so the packet carries whatever state the
        // click changed.
        this.updateTE();
        return super.m_6375_(mouseX,mouseY,mouseButton);
    }


    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick){
        // m_280273_ is drawn first, so the widgets and labels drawn afterwards paint over it.
        this.m_280273_(graphics);
        particle_fog_size_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        particle_fog_color_r_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        particle_fog_color_g_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        particle_fog_color_b_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        particle_fog_color_a_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        particle_fog_thickness_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        particle_fog_speed_widget.m_88315_(graphics,mouseX,mouseY,partialTick);

        particle_fog_random_x_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        particle_fog_random_y_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        particle_fog_random_z_widget.m_88315_(graphics,mouseX,mouseY,partialTick);

        particle_fog_direction_x_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        particle_fog_direction_y_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        particle_fog_direction_z_widget.m_88315_(graphics,mouseX,mouseY,partialTick);

        particle_fog_frequency_num_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        particle_fog_frequency_ticks_widget.m_88315_(graphics,mouseX,mouseY,partialTick);

        camera_fog_radius_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        camera_fog_color_r_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        camera_fog_color_g_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        camera_fog_color_b_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        camera_fog_strength_widget.m_88315_(graphics,mouseX,mouseY,partialTick);
        camera_fog_toggle_widget.m_88315_(graphics,mouseX,mouseY,partialTick);

        // Labels are drawn after all widgets so nothing covers them. The checkboxes are not passed
        // here because drawStringForMessage takes a MahouEditBox; their text was given to their
        // own constructors.
        this.drawStringForMessage(graphics,particle_fog_size_widget);
        this.drawStringForMessage(graphics,particle_fog_color_r_widget);
        this.drawStringForMessage(graphics,particle_fog_color_g_widget);
        this.drawStringForMessage(graphics,particle_fog_color_b_widget);
        this.drawStringForMessage(graphics,particle_fog_color_a_widget);
        this.drawStringForMessage(graphics,particle_fog_thickness_widget);
        this.drawStringForMessage(graphics,particle_fog_speed_widget);

        this.drawStringForMessage(graphics,particle_fog_direction_x_widget);
        this.drawStringForMessage(graphics,particle_fog_direction_y_widget);
        this.drawStringForMessage(graphics,particle_fog_direction_z_widget);

        this.drawStringForMessage(graphics,particle_fog_frequency_num_widget);
        this.drawStringForMessage(graphics,particle_fog_frequency_ticks_widget);

        this.drawStringForMessage(graphics,camera_fog_radius_widget);
        this.drawStringForMessage(graphics,camera_fog_color_r_widget);
        this.drawStringForMessage(graphics,camera_fog_color_g_widget);
        this.drawStringForMessage(graphics,camera_fog_color_b_widget);
        this.drawStringForMessage(graphics,camera_fog_strength_widget);

        super.m_88315_(graphics,mouseX,mouseY,partialTick);
    }


    /**
     * Draws the box's m_6035_ text so that it ends at m_252754_() - 1, one pixel left of that
     * coordinate. It is shifted down by a quarter of m_93694_(), which is 5 for the height of 20
     * used in m_7856_.
     */
    public void drawStringForMessage(GuiGraphics graphics, MahouEditBox w){
        drawRightAligned(graphics, f_96547_, w.m_6035_().getString(),
                w.m_252754_() - 1,
                w.m_252907_() + (w.m_93694_() / 4), 14737632);
    }


    /**
     * Subtracting the m_92895_ value for the text from pX makes the string end exactly at pX; the
     * pose matrix and buffer come from graphics, and the other arguments are fixed for every
     * label.
     */
    public void drawRightAligned(GuiGraphics graphics, Font pFont, String pText, int pX, int pY, int pColor) {
        pFont.m_271703_(pText, (float)(pX - pFont.m_92895_(pText)), pY, pColor, true, graphics.m_280168_().m_85850_().m_252922_(), graphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728880);
    }

    public void updateTE() {

        // Each box is parsed and clamped on its own: size text "45" becomes 30, and a colour of
        // "-3" becomes 0. So the packet never carries a value outside these bounds, whatever is
        // typed.
        float particle_fog_size_value = this.parseFloatLimit(particle_fog_size_widget.m_94155_(), 0, 30);
        int particle_fog_color_r_value = this.parseIntLimit(particle_fog_color_r_widget.m_94155_(),0,255);
        int particle_fog_color_g_value = this.parseIntLimit(particle_fog_color_g_widget.m_94155_(),0,255);
        int particle_fog_color_b_value = this.parseIntLimit(particle_fog_color_b_widget.m_94155_(),0,255);
        int particle_fog_color_a_value = this.parseIntLimit(particle_fog_color_a_widget.m_94155_(),0,255);
        // Thickness is clamped to 0..1, so "0.4" passes unchanged and "2" becomes 1.
        float particle_fog_thickness_value = this.parseFloatLimit(particle_fog_thickness_widget.m_94155_(),0,1);
        float particle_fog_speed_value = this.parseFloatLimit(particle_fog_speed_widget.m_94155_(), 0, 255);

        boolean particle_fog_random_x_value = particle_fog_random_x_widget.m_93840_();
        boolean particle_fog_random_y_value = particle_fog_random_y_widget.m_93840_();
        boolean particle_fog_random_z_value = particle_fog_random_z_widget.m_93840_();

        // Direction components take -2..2 and may be negative, unlike every other setting here,
        // whose range starts at 0.
        float particle_fog_direction_x_value = this.parseFloatLimit(particle_fog_direction_x_widget.m_94155_(), -2f, 2f);
        float particle_fog_direction_y_value = this.parseFloatLimit(particle_fog_direction_y_widget.m_94155_(), -2f, 2f);
        float particle_fog_direction_z_value = this.parseFloatLimit(particle_fog_direction_z_widget.m_94155_(), -2f, 2f);

        int particle_fog_frequency_num_value = this.parseIntLimit(particle_fog_frequency_num_widget.m_94155_(), 0, 100);
        // "1000001" clamps to 1000000, while text beyond int range such as "99999999999" fails to
        // parse and becomes 0.
        int particle_fog_frequency_ticks_value = this.parseIntLimit(particle_fog_frequency_ticks_widget.m_94155_(), 0, 1000000);

        float camera_fog_radius_value = this.parseFloatLimit(camera_fog_radius_widget.m_94155_(), 0, 20);
        int camera_fog_color_r_value = this.parseIntLimit(camera_fog_color_r_widget.m_94155_(),0,255);
        int camera_fog_color_g_value = this.parseIntLimit(camera_fog_color_g_widget.m_94155_(),0,255);
        int camera_fog_color_b_value = this.parseIntLimit(camera_fog_color_b_widget.m_94155_(),0,255);
        // The strength limit is read from the static field at send time, so changing
        // camera_fog_strength_max affects every packet sent afterwards.
        float camera_fog_strength_value = this.parseFloatLimit(camera_fog_strength_widget.m_94155_(), 0, FogProjectorScreen.camera_fog_strength_max);

        // Checkbox states are read directly, with no parsing, so they are always sent exactly as
        // shown.
        boolean camera_fog_toggle_value = camera_fog_toggle_widget.m_93840_();

        // Every value goes into a single packet keyed by pos, so the server receives the complete
        // state each time rather than only the field that changed.
        PacketHandler.sendToServer(new FogProjectorUpdatePacket(pos, particle_fog_size_value,particle_fog_color_r_value,particle_fog_color_g_value,particle_fog_color_b_value,particle_fog_color_a_value, particle_fog_thickness_value, particle_fog_speed_value,
                particle_fog_random_x_value,particle_fog_random_y_value,particle_fog_random_z_value, particle_fog_direction_x_value,particle_fog_direction_y_value,particle_fog_direction_z_value, true,
        particle_fog_frequency_num_value, particle_fog_frequency_ticks_value, camera_fog_radius_value, camera_fog_color_r_value, camera_fog_color_g_value, camera_fog_color_b_value, camera_fog_strength_value, camera_fog_toggle_value));

    }

    public int parseIntLimit(String input, int bottomlimit, int toplimit){
        // ret stays 0 when parsing fails, so blank text and non-integer text such as "1.5" both
        // give 0.
        int ret = 0;
        try{
            int temp = Integer.parseInt(input);
            // The value is clamped with max and then min: "300" on 0..255 gives 255, and "-4"
            // gives 0.
            ret = Math.min(toplimit, Math.max(temp, bottomlimit));
        } catch (Exception ignore){}
        return ret;
    }

    /**
     * Same clamping for floats: "3.5" with 0..1 gives 1, and "-7" with -2..2 gives -2. Blank or
     * unparseable text, or "NaN", gives 0, and every range passed in from this class contains 0.
     */
    public float parseFloatLimit(String input, float bottomlimit, float toplimit){
        float ret = 0;
        try{
            float temp = Float.parseFloat(input);
            // NaN is the only float value that is not equal to itself. The check keeps it away
            // from Math.max and Math.min, which would return NaN, so ret stays 0. "Infinity"
            // passes the check and clamps to the top limit, for example 30 for the size box.
            if (temp == temp) ret = Math.min(toplimit, Math.max(temp, bottomlimit));
        } catch (Exception ignore){}
        return ret;
    }
}
