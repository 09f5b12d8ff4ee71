package unnamed;

public interface LoadMarker extends ModalMemberDescriptor {
}
