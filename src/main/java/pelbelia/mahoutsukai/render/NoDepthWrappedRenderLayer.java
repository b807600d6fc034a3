/*
 * Wraps another render type so that its draws run with the depth test off. The constructor copies
 * the delegate's format, mode, buffer size and sort flag, and runs the delegate's setup and clear
 * tasks around the depth toggle.
 */
package pelbelia.mahoutsukai.render;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;

public class NoDepthWrappedRenderLayer  extends RenderType {
	
    private final RenderType delegate;

    public NoDepthWrappedRenderLayer(RenderType delegate) {
        super(
                "mahoutsukai" + delegate.f_110133_ + "_with_no_depth",
                delegate.m_110508_(),
                delegate.m_173186_(),
                delegate.m_110507_(),
                true,
                delegate.m_5492_(),
                () -> {
                    delegate.m_110185_();
                    RenderSystem.disableDepthTest();
                },
                () -> {
                    // Undoes the steps in reverse order of setup, so the delegate's clear task
                    // sees depth state as it was after its own setup.
                    RenderSystem.enableDepthTest();
                    delegate.m_110188_();
                }
        );
        this.delegate = delegate;
    }

    @Override
    public Optional<RenderType> m_7280_() {
        return this.delegate.m_7280_();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Equality and the hash depend only on the delegate, so two wrappers around equal
        // delegates count as the same type.
        return other instanceof NoDepthWrappedRenderLayer && this.delegate.equals(((NoDepthWrappedRenderLayer)other).delegate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.delegate);
    }
}
