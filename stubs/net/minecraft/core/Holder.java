// Stand-in for Minecraft 1.20.1's net.minecraft.core.Holder: only what the mod calls, plain behaviour.
package net.minecraft.core;


public interface Holder<T> {
    T m_203334_();
    default T get() { return m_203334_(); }


    class Direct<T> implements Holder<T> {
        private final T value;
        public Direct(T value) { this.value = value; }
        @Override public T m_203334_() { return value; }
        @Override public boolean equals(Object o) { return o instanceof Direct<?> d && java.util.Objects.equals(d.value, value); }
        @Override public int hashCode() { return java.util.Objects.hashCode(value); }
        @Override public String toString() { return "Direct{" + value + "}"; }
    }
}
