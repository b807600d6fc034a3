package pelbelia.mahoutsukai.render;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import org.w3c.dom.Element;

/** Lays the frames of a GIF out on one sheet, and finds a frame's place on it. */
public class GifLoader {

    /** {u0, u1, v0, v1} of frame (frame mod the frame count) on the sheet. */
    public static float[] getUVFromGIF(long frame, GifInfo gif) {
        int f = (int) Math.floorMod(frame, (long) gif.frames()), c = f % gif.columns(), r = f / gif.columns();
        return new float[]{(float) c / gif.columns(), (float) (c + 1) / gif.columns(), (float) r / gif.rows(), (float) (r + 1) / gif.rows()};
    }

    /** Each frame is drawn over the ones before it at its own offset, then copied to its cell. */
    public static GifInfo load(byte[] data) throws IOException {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(data)));
        int n = reader.getNumImages(true), cols = (int) Math.ceil(Math.sqrt(n)), rows = (n + cols - 1) / cols;
        int w = reader.getWidth(0), h = reader.getHeight(0);
        BufferedImage canvas = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), sheet = new BufferedImage(w * cols, h * rows, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = canvas.createGraphics(), s = sheet.createGraphics();
        for (int i = 0; i < n; i++) {
            Element d = (Element) ((Element) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0")).getElementsByTagName("ImageDescriptor").item(0);
            g.drawImage(reader.read(i), Integer.parseInt(d.getAttribute("imageLeftPosition")), Integer.parseInt(d.getAttribute("imageTopPosition")), null);
            s.drawImage(canvas, i % cols * w, i / cols * h, null);
        }
        g.dispose();
        s.dispose();
        return new GifInfo(n, cols, rows, sheet);
    }
}
