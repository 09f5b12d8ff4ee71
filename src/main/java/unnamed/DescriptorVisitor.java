/*
 * Declares a visitor with one callback per descriptor kind, each receiving the descriptor plus a
 * caller-supplied value of type D and returning R. An implementation decides per kind what to
 * compute, and the caller passes the same D through.
 */
package unnamed;

public interface DescriptorVisitor<R, D> {
    R visitPackageFragmentDescriptor(mf4 descriptor, D data);

    R visitPackageViewDescriptor(hh4 descriptor, D data);

    R visitVariableDescriptor(eh4 descriptor, D data);

    R visitFunctionDescriptor(ng4 descriptor, D data);

    R visitTypeParameterDescriptor(fh4 descriptor, D data);

    R visitClassDescriptor(sf4 descriptor, D data);

    R visitConstructorDescriptor(yg4 descriptor, D data);

    R visitPropertyDescriptor(vg4 descriptor, D data);

    R visitValueParameterDescriptor(eg4 descriptor, D data);

    R visitPropertyGetterDescriptor(wg4 descriptor, D data);

    R visitReceiverParameterDescriptor(rg4 descriptor, D data);

    R visitPropertySetterDescriptor(xg4 descriptor, D data);

    R visitTypeAliasDescriptor(lg4 descriptor, D data);
}
