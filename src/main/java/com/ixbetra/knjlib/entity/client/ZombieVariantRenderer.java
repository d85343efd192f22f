package com.ixbetra.knjlib.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;

/**
 * Simple renderer that can use any zombie texture.
 * Use with ConfigurableZombieVariant entities.
 */
public class ZombieVariantRenderer extends ZombieRenderer {

    /**
     * One texture for every entity drawn by this renderer instance. The render state plays no part
     * in choosing it.
     */
    private final Identifier textureLocation;

    /**
     * Creates a renderer with the specified texture.
     *
     * @param context Render context
     * @param modId Mod ID for the texture
     * @param textureName Texture name (without .png)
     */
    public ZombieVariantRenderer(EntityRendererProvider.Context context, String modId, String textureName) {
        super(context);
        // For example, "my_zombie" under mod "knjlib" becomes
        // knjlib:textures/entity/zombie/my_zombie.png. Passing a name that already ends in .png
        // would give ".png.png".
        this.textureLocation = Identifier.fromNamespaceAndPath(modId, "textures/entity/zombie/" + textureName + ".png");
    }

    /**
     * Creates a renderer with a custom texture path.
     *
     * @param context Render context
     * @param modId Mod ID
     * @param texturePath Full path like "textures/entity/zombie/my_zombie.png"
     * @param useFullPath Set to true to use the full path as-is
     */
    public ZombieVariantRenderer(EntityRendererProvider.Context context, String modId, String texturePath, boolean useFullPath) {
        super(context);
        // When true, the path is used verbatim and must include the folder and extension. When
        // false, this behaves like the three-argument constructor.
        if (useFullPath) {
            this.textureLocation = Identifier.fromNamespaceAndPath(modId, texturePath);
        } else {
            this.textureLocation = Identifier.fromNamespaceAndPath(modId, "textures/entity/zombie/" + texturePath + ".png");
        }
    }

    @Override
    public Identifier getTextureLocation(ZombieRenderState state) {
        return this.textureLocation;
    }
}
