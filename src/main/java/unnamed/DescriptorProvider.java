/*
 * Exposes one ue1 descriptor through getDescriptor, on top of the te1 contract.
 */
package unnamed;

public interface DescriptorProvider extends te1 {
    ue1 getDescriptor();
}
