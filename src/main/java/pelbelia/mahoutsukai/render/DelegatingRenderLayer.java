package pelbelia.mahoutsukai.render;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.client.renderer.RenderType;

/**
 * A render type that runs its delegate's setup and then setup, and its delegate's clear; name,
 * format, mode and buffer size come from the delegate, and equality follows the delegate.
 */
abstract class DelegatingRenderLayer extends RenderType {
    private final RenderType delegate;

    DelegatingRenderLayer(RenderType delegate, String suffix, Runnable setup) {
        super("mahoutsukai" + delegate.f_110133_ + suffix, delegate.m_110508_(), delegate.m_173186_(), delegate.m_110507_(), false, false,
                () -> {
                    delegate.m_110185_();
                    setup.run();
                }, delegate::m_110188_);
        this.delegate = delegate;
    }

    @Override
    public Optional<RenderType> m_7280_() {
        return delegate.m_7280_();
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && delegate.equals(((DelegatingRenderLayer) other).delegate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), delegate);
    }
}
