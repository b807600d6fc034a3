package pelbelia.mahoutsukai.capability.scrollmahou;

import java.util.UUID;

/** Scroll data, kept in the scroll stack's tag (see ScrollMahouStorage). */
public interface IScrollMahou {
    /** The owner of the scroll, or null. */
    UUID getCasterUUID();
}
