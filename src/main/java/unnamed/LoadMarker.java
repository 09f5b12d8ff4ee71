/*
 * Marker interface that adds no members to MemberDescriptor; implementing it only tags a
 * descriptor type.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor;

public interface LoadMarker extends MemberDescriptor {
}
