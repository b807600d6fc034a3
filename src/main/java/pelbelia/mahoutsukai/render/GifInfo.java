package pelbelia.mahoutsukai.render;

import java.awt.image.BufferedImage;

/** The frames of an animated image laid out left to right, top to bottom on one sheet. */
public record GifInfo(int frames, int columns, int rows, BufferedImage sheet) {
}
