package unnamed;

/** A further ad event passed to AdListener2.onEvent. */
public class AdEvent {
}
