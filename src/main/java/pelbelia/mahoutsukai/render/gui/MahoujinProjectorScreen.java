/*
 * Builds a two-column editor for the projector block at a given position and sends its values to
 * the server. The fields are built and filled from the block entity in m_7856_. Key, character and
 * mouse events are passed to every box, and after each one updateTE reads all the boxes, clamps
 * each value to its range and sends one MahoujinProjectorUpdatePacket. The screen never writes to
 * the block entity itself: the only data path back is that packet, tagged with pos.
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

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.networking.MahoujinProjectorUpdatePacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.tile.MahoujinProjectorTileEntity;

public class MahoujinProjectorScreen extends Screen {
    /**
     * The four boxes below are read by updateTE as integers clamped to 0..255 and sent as the
     * first four packet values.
     */
    private MahouEditBox rvalue;
    private MahouEditBox gvalue;
    private MahouEditBox bvalue;
    private MahouEditBox avalue;

    /**
     * Read by updateTE as floats clamped to plus or minus MTConfig.PROJECTOR_OFFSET_CAP.
     */
    private MahouEditBox xvalue;
    private MahouEditBox yvalue;
    private MahouEditBox zvalue;

    /**
     * Each box here has its own clamp range in updateTE; imagevalue and runesvalue are the only
     * ones parsed as integers, in -1..255.
     */
    private MahouEditBox sizevalue;
    private MahouEditBox yawvalue;
    private MahouEditBox speedvalue;
    private MahouEditBox yspeedvalue;
    private MahouEditBox pspeedvalue;
    private MahouEditBox pitchvalue;
    private MahouEditBox ringvalue;
    private MahouEditBox imagevalue;
    private MahouEditBox runesvalue;
    private MahouEditBox ringheightvalue;
    private MahouEditBox rotationoffsetvalue;
    private MahouEditBox prepitchvalue;
    private MahouEditBox preyawvalue;
    private MahouEditBox orbitspeedvalue;
    private MahouEditBox gifspeedvalue;



    /**
     * Created checked in m_7856_ and toggled there to match the projector; updateTE sends their
     * state as it is.
     */
    private Checkbox showcirclevalue;
    private Checkbox showringvalue;

    /**
     * Set once by the constructor; world is searched at pos for the block entity, and pos goes
     * into every packet.
     */
    Level world;
    BlockPos pos;

    public MahoujinProjectorScreen(Level w, BlockPos p){
        super(Component.m_237113_("projector.screen"));
        world = w;
        pos = p;
    }
    // lays out the two columns of fields and fills them from the projector
    @Override
    public void m_7856_() {
        // Stays null unless the block entity at pos is a MahoujinProjectorTileEntity; in that case
        // every box stays empty and both checkboxes stay checked.
        MahoujinProjectorTileEntity projector = null;
        // The width is used only to centre the two columns; the height is never read, so rows
        // always start at y 4.
        int sw = Minecraft.m_91087_().m_91268_().m_85445_();
        // Fixed left-column and right-column x positions, used when the width is under guiwidth.
        int x1 = 70;
        int x2 = 280;
        int startery = 4;
        int distance = 5;
        // Every box is w by h; each row is distance plus h, so 25 pixels below the last.
        int h = 20;
        int w = 137;
        int guiwidth = 420;
        // The right column starts 210 pixels after the left, give or take one from integer
        // division; for a width of 960, x1 is 330 and x2 is 540.
        if(guiwidth <= sw){
            x1 = (sw - guiwidth) / 2 + 60;
            x2 = sw /2 + 60;
        }
        // m_7702_ is called twice; the first call only checks the type before the cast.
        if (world.m_7702_(pos) instanceof MahoujinProjectorTileEntity) {
            projector = (MahoujinProjectorTileEntity) world.m_7702_(pos);
        }
        // Row n sits at y = 4 + 25 * n, so row 0 is at 4, row 3 at 79 and row 12 at 304.
        rvalue = new MahouEditBox(this.f_96547_, x1, startery + (distance +h)*0, w, h, Component.m_237115_("mahoutsukai.projector.rvalue"));
        gvalue = new MahouEditBox(this.f_96547_, x1, startery + (distance + h)*1,  w, h, Component.m_237115_("mahoutsukai.projector.gvalue"));
        bvalue = new MahouEditBox(this.f_96547_, x1, startery + (distance + h)*2,  w, h, Component.m_237115_("mahoutsukai.projector.bvalue"));
        avalue = new MahouEditBox(this.f_96547_, x1, startery + (distance + h)*3,  w, h, Component.m_237115_("mahoutsukai.projector.avalue"));
        xvalue = new MahouEditBox(this.f_96547_, x2, startery + (distance + h)*0,  w, h, Component.m_237115_("mahoutsukai.projector.xvalue"));
        yvalue = new MahouEditBox(this.f_96547_, x2, startery + (distance + h)*1,  w, h, Component.m_237115_("mahoutsukai.projector.yvalue"));
        zvalue = new MahouEditBox(this.f_96547_, x2, startery + (distance + h)*2,  w, h, Component.m_237115_("mahoutsukai.projector.zvalue"));
        sizevalue = new MahouEditBox(this.f_96547_, x2, startery + (distance + h)*3,  w, h, Component.m_237115_("mahoutsukai.projector.sizevalue"));
        yawvalue = new MahouEditBox(this.f_96547_, x1, startery + (distance + h)*4,  w, h, Component.m_237115_("mahoutsukai.projector.yawvalue"));
        pitchvalue = new MahouEditBox(this.f_96547_, x1, startery + (distance + h)*5,  w, h, Component.m_237115_("mahoutsukai.projector.pitchvalue"));
        speedvalue = new MahouEditBox(this.f_96547_, x2, startery + (distance + h)*4,  w, h, Component.m_237115_("mahoutsukai.projector.speedvalue"));
        ringvalue = new MahouEditBox(this.f_96547_, x2, startery + (distance + h)*5,  w, h, Component.m_237115_("mahoutsukai.projector.ringvalue"));
        ringheightvalue = new MahouEditBox(this.f_96547_, x2, startery + (distance + h)*6,  w, h, Component.m_237115_("mahoutsukai.projector.ringheightvalue"));
        rotationoffsetvalue = new MahouEditBox(this.f_96547_, x1, startery + (distance + h)*6,  w, h, Component.m_237115_("mahoutsukai.projector.rotationoffsetvalue"));
        // Both checkboxes start checked; the block further down flips them when the projector
        // disagrees.
        showcirclevalue = new Checkbox(x1, startery + (distance + h)*7,  w, h,  Component.m_237113_("Show Circle"), true);
        showringvalue = new Checkbox(x2, startery + (distance + h)*7,  w, h, Component.m_237113_("Show Ring"), true);
        // Rows 8 and 9 are raised by 2 pixels, so imagevalue sits at 202 and runesvalue at 227.
        imagevalue = new MahouEditBox(this.f_96547_, x2, startery + (distance + h)*8 - 2,  w, h, Component.m_237115_("mahoutsukai.projector.imagevalue"));
        runesvalue = new MahouEditBox(this.f_96547_, x2, startery + (distance + h)*9 - 2,  w, h, Component.m_237115_("mahoutsukai.projector.runesvalue"));
        pspeedvalue = new MahouEditBox(this.f_96547_, x1, startery + (distance + h)*10,  w, h, Component.m_237115_("mahoutsukai.projector.pspeedvalue"));
        yspeedvalue = new MahouEditBox(this.f_96547_, x2, startery + (distance + h)*10,  w, h, Component.m_237115_("mahoutsukai.projector.yspeedvalue"));
        prepitchvalue = new MahouEditBox(this.f_96547_, x1, startery + (distance + h)*11,  w, h, Component.m_237115_("mahoutsukai.projector.prepitchvalue"));
        preyawvalue = new MahouEditBox(this.f_96547_, x2, startery + (distance + h)*11,  w, h, Component.m_237115_("mahoutsukai.projector.preyawvalue"));
        orbitspeedvalue = new MahouEditBox(this.f_96547_, x1, startery + (distance + h)*12,  w, h, Component.m_237115_("mahoutsukai.projector.orbitspeedvalue"));
        gifspeedvalue = new MahouEditBox(this.f_96547_, x2, startery + (distance + h)*12,  w, h, Component.m_237115_("mahoutsukai.projector.gifspeedvalue"));

        if(projector != null){
            // Concatenation with an empty string turns each getter result into its decimal text,
            // such as 0.5 becoming "0.5", which updateTE later parses back.
            rvalue.m_94144_("" + projector.getCr());
            gvalue.m_94144_("" + projector.getCg());
            bvalue.m_94144_(""+ projector.getCb());
            avalue.m_94144_(""+ projector.getCa());

            xvalue.m_94144_(""+ projector.getCx());
            yvalue.m_94144_(""+ projector.getCy());
            zvalue.m_94144_(""+ projector.getCz());

            sizevalue.m_94144_(""+ projector.getCsize());
            yawvalue.m_94144_(""+ projector.getCyaw());
            pitchvalue.m_94144_(""+ projector.getCpitch());
            speedvalue.m_94144_(""+ projector.getCspeed());
            yspeedvalue.m_94144_(""+ projector.getCyspeed());
            pspeedvalue.m_94144_(""+ projector.getCpspeed());
            ringvalue.m_94144_(""+ projector.getCringangle());
            imagevalue.m_94144_(""+ projector.getImage());
            runesvalue.m_94144_(""+ projector.getRunes());
            ringheightvalue.m_94144_(""+ projector.getHeight());
            rotationoffsetvalue.m_94144_("" + projector.getRotationOffset());
            orbitspeedvalue.m_94144_("" + projector.getCorbitspeed());
            preyawvalue.m_94144_("" + projector.getCpreyaw());
            prepitchvalue.m_94144_("" + projector.getCprepitch());
            gifspeedvalue.m_94144_("" + projector.getGifSpeed());


            // checkboxes start checked; toggle them to match the projector
            if(projector.getShowCircle() != showcirclevalue.m_93840_()){
                // m_5691_ flips the checkbox once, so it ends up equal to getShowCircle().
                showcirclevalue.m_5691_();
            }
            if(projector.getShowRing() != showringvalue.m_93840_()){
                showringvalue.m_5691_();
            }

        }

        // The parent is called only after every box and checkbox exists.
        super.m_7856_();
    }

    /**
     * Hands the character and modifiers to every edit box, then sends the whole state with
     * updateTE.
     */
    public boolean m_5534_(char codePoint, int modifiers) {
        boolean ret = false;
        // The |= form, unlike ||, does not short-circuit, so each box receives the character even
        // after another has returned true.
        ret |= rvalue.m_5534_(codePoint, modifiers);
        ret |= gvalue.m_5534_(codePoint, modifiers);
        ret |= bvalue.m_5534_(codePoint, modifiers);
        ret |= avalue.m_5534_(codePoint, modifiers);
        ret |= xvalue.m_5534_(codePoint, modifiers);
        ret |= yvalue.m_5534_(codePoint, modifiers);
        ret |= zvalue.m_5534_(codePoint, modifiers);
        ret |= sizevalue.m_5534_(codePoint, modifiers);
        ret |= yawvalue.m_5534_(codePoint, modifiers);
        ret |= pitchvalue.m_5534_(codePoint, modifiers);
        ret |= speedvalue.m_5534_(codePoint, modifiers);
        ret |= yspeedvalue.m_5534_(codePoint, modifiers);
        ret |= pspeedvalue.m_5534_(codePoint, modifiers);
        ret |= ringvalue.m_5534_(codePoint, modifiers);
        ret |= imagevalue.m_5534_(codePoint, modifiers);
        ret |= ringheightvalue.m_5534_(codePoint, modifiers);
        ret |= rotationoffsetvalue.m_5534_(codePoint, modifiers);
        ret |= runesvalue.m_5534_(codePoint, modifiers);
        ret |= preyawvalue.m_5534_(codePoint, modifiers);
        ret |= prepitchvalue.m_5534_(codePoint, modifiers);
        ret |= orbitspeedvalue.m_5534_(codePoint, modifiers);
        ret |= gifspeedvalue.m_5534_(codePoint, modifiers);
        // Runs after every call, whether or not a box took the character, so each character sends
        // one packet.
        updateTE();
        // The parent only gets the event when no box reported it as handled.
        return ret ||  super.m_5534_(codePoint, modifiers);
    }

    /**
     * Calls m_94120_ on each of the 22 boxes before the parent; the two checkboxes are not
     * included.
     */
    public void m_86600_() {
        this.rvalue.m_94120_();
        this.gvalue.m_94120_();
        this.bvalue.m_94120_();
        this.avalue.m_94120_();

        this.xvalue.m_94120_();
        this.yvalue.m_94120_();
        this.zvalue.m_94120_();

        this.sizevalue.m_94120_();
        this.yawvalue.m_94120_();
        this.pitchvalue.m_94120_();
        this.speedvalue.m_94120_();
        this.pspeedvalue.m_94120_();
        this.yspeedvalue.m_94120_();
        this.ringvalue.m_94120_();
        this.imagevalue.m_94120_();
        this.runesvalue.m_94120_();
        this.ringheightvalue.m_94120_();
        this.rotationoffsetvalue.m_94120_();
        this.prepitchvalue.m_94120_();
        this.preyawvalue.m_94120_();
        this.orbitspeedvalue.m_94120_();
        this.gifspeedvalue.m_94120_();
        super.m_86600_();
    }

    /**
     * Same fan-out as m_5534_ for key presses: all boxes get the key, a packet is sent, and the
     * parent only runs when no box returned true.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        boolean ret = false;
        ret |= rvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= gvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= bvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= avalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= xvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= yvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= zvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= sizevalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= yawvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= pitchvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= speedvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= yspeedvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= pspeedvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= ringvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= imagevalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= ringheightvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= rotationoffsetvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= runesvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= preyawvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= prepitchvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= orbitspeedvalue.m_7933_(keyCode, scanCode, modifiers);
        ret |= gifspeedvalue.m_7933_(keyCode, scanCode, modifiers);
        updateTE();
        return ret || super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Forwards the click to every box and both checkboxes, ignoring what they return, so a
     * checkbox toggle is picked up by the updateTE call that follows.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
        sizevalue.m_6375_(mouseX,mouseY, mouseButton);
        rvalue.m_6375_(mouseX,mouseY, mouseButton);
        gvalue.m_6375_(mouseX,mouseY, mouseButton);
        bvalue.m_6375_(mouseX,mouseY, mouseButton);
        avalue.m_6375_(mouseX,mouseY, mouseButton);
        xvalue.m_6375_(mouseX,mouseY, mouseButton);
        yvalue.m_6375_(mouseX,mouseY, mouseButton);
        zvalue.m_6375_(mouseX,mouseY, mouseButton);
        yawvalue.m_6375_(mouseX,mouseY, mouseButton);
        pitchvalue.m_6375_(mouseX,mouseY, mouseButton);
        speedvalue.m_6375_(mouseX,mouseY, mouseButton);
        yspeedvalue.m_6375_(mouseX,mouseY, mouseButton);
        pspeedvalue.m_6375_(mouseX,mouseY, mouseButton);
        ringheightvalue.m_6375_(mouseX,mouseY, mouseButton);
        rotationoffsetvalue.m_6375_(mouseX,mouseY, mouseButton);
        ringvalue.m_6375_(mouseX,mouseY, mouseButton);
        showcirclevalue.m_6375_(mouseX,mouseY, mouseButton);
        showringvalue.m_6375_(mouseX,mouseY, mouseButton);
        imagevalue.m_6375_(mouseX,mouseY, mouseButton);
        runesvalue.m_6375_(mouseX,mouseY, mouseButton);
        preyawvalue.m_6375_(mouseX,mouseY, mouseButton);
        prepitchvalue.m_6375_(mouseX,mouseY, mouseButton);
        orbitspeedvalue.m_6375_(mouseX,mouseY, mouseButton);
        gifspeedvalue.m_6375_(mouseX,mouseY, mouseButton);
        updateTE();
        // The result comes only from the parent, not from any box or checkbox.
        return super.m_6375_(mouseX, mouseY, mouseButton);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        sizevalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        rvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        gvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        bvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        avalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        xvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        yvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        zvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        yawvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        pitchvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        speedvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        yspeedvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        pspeedvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        ringvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        imagevalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        runesvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        ringheightvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        rotationoffsetvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        showcirclevalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        showringvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        prepitchvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        preyawvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        orbitspeedvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        gifspeedvalue.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Each box gets its label text drawn to its left; the checkboxes carry their own text and
        // are skipped here.
        this.drawStringForMessage(graphics, rvalue);
        this.drawStringForMessage(graphics, gvalue);
        this.drawStringForMessage(graphics, bvalue);
        this.drawStringForMessage(graphics, sizevalue);
        this.drawStringForMessage(graphics, avalue);
        this.drawStringForMessage(graphics, xvalue);
        this.drawStringForMessage(graphics, yvalue);
        this.drawStringForMessage(graphics, zvalue);
        this.drawStringForMessage(graphics, yawvalue);
        this.drawStringForMessage(graphics, pitchvalue);
        this.drawStringForMessage(graphics, speedvalue);
        this.drawStringForMessage(graphics, yspeedvalue);
        this.drawStringForMessage(graphics, pspeedvalue);
        this.drawStringForMessage(graphics, ringvalue);
        this.drawStringForMessage(graphics, imagevalue);
        this.drawStringForMessage(graphics, runesvalue);
        this.drawStringForMessage(graphics, ringheightvalue);
        this.drawStringForMessage(graphics, rotationoffsetvalue);
        this.drawStringForMessage(graphics, prepitchvalue);
        this.drawStringForMessage(graphics, preyawvalue);
        this.drawStringForMessage(graphics, orbitspeedvalue);
        this.drawStringForMessage(graphics, gifspeedvalue);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * The label ends one pixel left of the box and sits a quarter of the box height lower; for a
     * 20-high box at y 79 it is drawn at y 84.
     */
    public void drawStringForMessage(GuiGraphics graphics, MahouEditBox w){
        drawRightAligned( graphics, this.f_96547_, w.m_6035_().getString(), w.f_93620_-1, w.f_93621_ + w.m_93694_()/4, 14737632);
    }

    /**
     * Right-aligns by starting the text its own width before x: a 40-pixel label ending at 329
     * starts at 289.
     */
    public void drawRightAligned(GuiGraphics graphics, Font font, String text, int x, int y, int color)
    {
        font.m_271703_(text, x - font.m_92895_(text), y, color, true, graphics.m_280168_().m_85850_().m_252922_(), graphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728880);
    }

    /**
     * Reads every box and both checkboxes, clamps each number, and sends one packet holding the
     * full state plus pos.
     */
    public void updateTE(){
        // The offset cap is read on each call, so x, y and z are limited to the configured value
        // at send time.
        float offsetcap = (float)MTConfig.PROJECTOR_OFFSET_CAP;
        // An empty or unparsable box is sent as 0, not as the value the projector had; the text in
        // the box is left unchanged.
        int r = parseIntLimit(rvalue.m_94155_(),0,255);
        int g = parseIntLimit(gvalue.m_94155_(),0,255);
        int b = parseIntLimit(bvalue.m_94155_(),0,255);
        int a = parseIntLimit(avalue.m_94155_(),0,255);

        float x = parseFloatLimit(xvalue.m_94155_(),-offsetcap,offsetcap);
        float y = parseFloatLimit(yvalue.m_94155_(),-offsetcap,offsetcap);
        float z = parseFloatLimit(zvalue.m_94155_(),-offsetcap,offsetcap);

        // Out-of-range input is clamped, not rejected: a size of 250 is sent as 100 and a yaw of
        // -10 as 0.
        float size = parseFloatLimit(sizevalue.m_94155_(),0f,100f);
        float speed = parseFloatLimit(speedvalue.m_94155_(),-360f,360f);
        float yspeed = parseFloatLimit(yspeedvalue.m_94155_(),-360f,360f);
        float pspeed = parseFloatLimit(pspeedvalue.m_94155_(),-360f,360f);
        float yaw = parseFloatLimit(yawvalue.m_94155_(),0f,360f);
        float pitch = parseFloatLimit(pitchvalue.m_94155_(),0f,360f);

        float ring = parseFloatLimit(ringvalue.m_94155_(),0f,90f);
        // image and runes are the only fields whose range reaches below 0, down to -1.
        int image = parseIntLimit(imagevalue.m_94155_(), -1,255);
        int runes = parseIntLimit(runesvalue.m_94155_(), -1, 255);
        float height = parseFloatLimit(ringheightvalue.m_94155_(),-200f,200f);
        float roffset = parseFloatLimit(rotationoffsetvalue.m_94155_(),-360f,360f);

        float preyaw = parseFloatLimit(preyawvalue.m_94155_(),0f,360f);
        float prepitch = parseFloatLimit(prepitchvalue.m_94155_(),0f,360f);
        float orbitspeed = parseFloatLimit(orbitspeedvalue.m_94155_(),-360f,360f);
        float gifspeed = parseFloatLimit(gifspeedvalue.m_94155_(),-360f,360f);

        // m_93840_ gives each checkbox's current state, which goes into the packet unchanged.
        boolean showCircle = showcirclevalue.m_93840_();
        boolean showRing = showringvalue.m_93840_();
        // Arguments follow the packet constructor's parameter order, which differs from the field
        // order here (pos comes after showRing, and yspeed and pspeed after height), so keep them
        // aligned when adding a value.
        PacketHandler.sendToServer(new MahoujinProjectorUpdatePacket(r,g,b,a,x,y,z,size,speed,yaw,pitch,ring,showCircle,showRing,pos,image, runes,height,yspeed,pspeed,roffset, prepitch, preyaw, orbitspeed, gifspeed));
    }

    /**
     * Parses s as an int and clamps it into bottom..top; for example "300" with 0..255 gives 255
     * and "-5" gives 0.
     */
    public int parseIntLimit(String s, int bottom, int top){
        try {
            // Integer.parseInt accepts no spaces or decimals, so " 5" or "1.5" throws and ends in
            // the catch.
            return Math.min(top, Math.max(Integer.parseInt(s), bottom));
        } catch(Exception e) {
            return 0; // invalid input falls back to 0
        }
    }

    /**
     * Same rule for floats. For example, "400" with -360..360 gives 360, and "" or "NaN" gives 0.
     */
    public float parseFloatLimit(String s, float bottom, float top){
        try {
            // Float.parseFloat trims surrounding spaces and accepts forms like "1e2", giving 100,
            // while "Infinity" parses and is then clamped to top.
            float f = Float.parseFloat(s);
            // f == f is false only for NaN, which Math.min and Math.max would otherwise pass
            // through unchanged.
            return f == f ? Math.min(top, Math.max(f, bottom)) : 0;
        } catch(Exception e) {
            return 0; // invalid input falls back to 0
        }
    }

}
