package pelbelia.mahoutsukai.render.overlay;

/** Fog plane arithmetic shared by the camera fogs. */
public class RenderFogProjectors {
    /** Pulls a fog plane in by the strength fogScale (0 keeps it, 1 brings it to the camera). */
    public static double fogScaleFormula(float planeDistance, double fogScale) {
        return planeDistance * (1 - fogScale);
    }
}
