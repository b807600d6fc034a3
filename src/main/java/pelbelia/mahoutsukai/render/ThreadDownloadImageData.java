package pelbelia.mahoutsukai.render;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.function.UnaryOperator;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.util.ClientImageDownloadUtil;

/**
 * A texture whose image is fetched from url on a background thread. Until the image arrives the
 * texture stands for fallback; a GIF arrives as a sheet of its frames and is recorded in
 * ClientImageDownloadUtil.gifmap under location. The caller passes no cache file, processor or callback.
 */
public class ThreadDownloadImageData extends AbstractTexture {
    public final ResourceLocation fallback;
    public volatile BufferedImage image;

    public ThreadDownloadImageData(File cacheFile, String url, ResourceLocation fallback, UnaryOperator<BufferedImage> processor, Runnable callback, ResourceLocation location) {
        this.fallback = fallback;
        Thread t = new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                byte[] data = in.readAllBytes();
                GifInfo gif = new String(data, 0, Math.min(3, data.length)).equals("GIF") ? GifLoader.load(data) : null;
                BufferedImage img = gif != null ? gif.sheet() : ImageIO.read(new ByteArrayInputStream(data));
                Minecraft.m_91087_().execute(() -> {
                    if (gif != null) ClientImageDownloadUtil.gifmap.put(location, gif);
                    image = img;
                });
            } catch (Exception e) {
                System.err.println("Mahou Tsukai: could not download " + url + ": " + e);
            }
        }, "Mahou Tsukai texture downloader");
        t.setDaemon(true);
        t.start();
    }

    /** The fallback's texture id while the image has not arrived. */
    @Override
    public int m_117963_() {
        AbstractTexture f = image == null ? Minecraft.m_91087_().m_91097_().m_118506_(fallback) : null;
        return f != null ? f.m_117963_() : super.m_117963_();
    }
}
