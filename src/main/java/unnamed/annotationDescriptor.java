package unnamed;

/** Marker base of ReadyCheckable (exists nowhere else); no caller uses a member of it. */
public interface annotationDescriptor {
}
