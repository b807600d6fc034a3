/*
 * Registers textures fetched from a url on the client, at most once per name and runes flag.
 * download builds the texture location, checks the static list that the flag picks, and on a miss
 * registers a ThreadDownloadImageData with the texture manager before recording the location in
 * that list.
 */
package pelbelia.mahoutsukai.util;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.render.GifInfo;
import pelbelia.mahoutsukai.render.RenderUtils;
import pelbelia.mahoutsukai.render.ThreadDownloadImageData;

public class ClientImageDownloadUtil {

    /**
     * Locations registered through calls with runes false; lstRunes holds those with runes true,
     * so the same location can end up registered once for each flag.
     */
    public static ArrayList<ResourceLocation> lst = new ArrayList<>();
    public static ArrayList<ResourceLocation> lstRunes = new ArrayList<>();
    public static HashMap<ResourceLocation, GifInfo> gifmap = new HashMap<>();

    public static boolean download(String textureName, String url, boolean runes) {
        // For example, textureName "circle" gives mahoutsukai:textures/block/circle.png; the url
        // is not part of the key, so a later call with a new url under a cached name starts no
        // download.
        ResourceLocation texLocation = new ResourceLocation("mahoutsukai", "textures/block/" + textureName + ".png");
        boolean cached = false;
        if (runes) {
            cached = lstRunes.contains(texLocation);
        } else {
            cached = lst.contains(texLocation);
        }
        if (!cached) { // only textures not registered yet get a download
            // Getting the texture manager from the client
            // then registering the downloading texture
            TextureManager textureManager = Minecraft.m_91087_().m_91097_();
            ThreadDownloadImageData downloadImageData = new ThreadDownloadImageData(null, url, RenderUtils.mahoujin, null, null, texLocation);
            textureManager.m_118495_(texLocation, downloadImageData);
            if(runes) {
                ClientImageDownloadUtil.lstRunes.add(texLocation);
            } else {
                ClientImageDownloadUtil.lst.add(texLocation);
            }
        }
        // Returns true whether or not a download was started, so the caller cannot tell a cache
        // hit from a new registration.
        return true;
    }
 }
