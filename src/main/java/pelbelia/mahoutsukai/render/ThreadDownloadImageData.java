package pelbelia.mahoutsukai.render;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.UnaryOperator;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.util.ClientImageDownloadUtil;

/**
 * A texture whose image is fetched from url on a background thread (or read from cacheFile when
 * that exists, and written there after a download). Until the image arrives the texture stands
 * for fallback; a GIF arrives as a sheet of its frames and is recorded in
 * ClientImageDownloadUtil.gifmap.
 */
public class ThreadDownloadImageData extends AbstractTexture {
    public final ResourceLocation fallback, location;
    public volatile BufferedImage image;

    public ThreadDownloadImageData(File cacheFile, String url, ResourceLocation fallback, UnaryOperator<BufferedImage> processor, Runnable callback, ResourceLocation location) {
        this.fallback = fallback;
        this.location = location;
        Thread t = new Thread(() -> {
            try {
                byte[] data;
                if (cacheFile != null && cacheFile.isFile()) data = Files.readAllBytes(cacheFile.toPath());
                else try (InputStream in = new URL(url).openStream()) {
                    data = in.readAllBytes();
                    if (cacheFile != null) Files.write(cacheFile.toPath(), data);
                }
                GifInfo gif = new String(data, 0, Math.min(3, data.length)).equals("GIF") ? GifLoader.load(data) : null;
                BufferedImage img = gif != null ? gif.sheet() : ImageIO.read(new ByteArrayInputStream(data));
                BufferedImage done = processor == null ? img : processor.apply(img);
                Minecraft.m_91087_().execute(() -> {
                    if (gif != null) ClientImageDownloadUtil.gifmap.put(location, gif);
                    image = done;
                    if (callback != null) callback.run();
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
