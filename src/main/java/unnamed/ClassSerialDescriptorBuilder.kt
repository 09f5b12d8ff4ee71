package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Builder for composite serial descriptors.
 */
class ClassSerialDescriptorBuilder(public val serialName: String) {

    /**
     * Returns whether the declaration is marked as nullable.
     */
    @ExperimentalSerializationApi
    public var isNullable: Boolean = false

    /**
     * Annotations on the declaration.
     */
    @ExperimentalSerializationApi
    public var annotations: List<Annotation> = emptyList()

    private val elementsSet = HashSet<String>()
    private val _elementNames = ArrayList<String>()
    private val _elementDescriptors = ArrayList<SerialDescriptor>()
    private val _elementAnnotations = ArrayList<List<Annotation>>()
    private val _elementOptionality = ArrayList<Boolean>()

    /**
     * A list of element names in the order they were registered.
     */
    public val elementNames: List<String> get() = _elementNames

    /**
     * A list of descriptors for the per-element serializers in the order they were registered.
     */
    public val elementDescriptors: List<SerialDescriptor> get() = _elementDescriptors

    /**
     * A list of per-element annotations in the order they were registered.
     */
    public val elementAnnotations: List<List<Annotation>> get() = _elementAnnotations

    /**
     * A list of per-element optionality in the order they were registered.
     */
    public val elementOptional: List<Boolean> get() = _elementOptionality

    /**
     * Adds property [elementName] with [descriptor] and [annotations] to the current builder.
     * The [isOptional] property indicates whether or not the added element should be marked as optional for encoding and decoding.
     * Throws [IllegalArgumentException] if an element with the same [elementName] is already added.
     */
    public fun addElement(
        elementName: String,
        descriptor: SerialDescriptor,
        annotations: List<Annotation> = emptyList(),
        isOptional: Boolean = false
    ) {
        require(elementsSet.add(elementName)) {
            "Element with name '$elementName' is already registered"
        }
        _elementNames += elementName
        _elementDescriptors += descriptor
        _elementAnnotations += annotations
        _elementOptionality += isOptional
    }

}
