/*
 * Builds the components used to load Java and Kotlin descriptors through reflection.
 * createLazyJavaPackageFragmentProvider assembles a LazyJavaPackageFragmentProvider from the
 * caller's finders, resolver and error reporter, and fills every other setting with a default,
 * empty or do-nothing value. createDeserializationComponents then takes that provider as input, so
 * it must be built first. Both functions share the caller's storage manager, module and
 * not-found-classes, while each creates its own JvmTypeFactory.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.ReflectionTypes
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeEnhancementState
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancement
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver

/**
 * Pairs the class finder with the descriptor resolver to locate class data, and uses default
 * source, external-annotation and synthetic resolution.
 */
fun createDeserializationComponents(
    module: ModuleDescriptor,
    storageManager: StorageManager,
    notFoundClasses: NotFoundClasses,
    lazyJavaPackageFragmentProvider: LazyJavaPackageFragmentProvider,
    reflectKotlinClassFinder: KotlinClassFinder,
    deserializedDescriptorResolver: DeserializedDescriptorResolver,
    errorReporter: ErrorReporter
): DeserializationComponents {
    val classDataFinder = ClassDataFinder(reflectKotlinClassFinder, deserializedDescriptorResolver)
    val annotationAndConstantLoader =
        AnnotationAndConstantLoader(module, notFoundClasses, storageManager, reflectKotlinClassFinder)
    // The Java provider passed in also serves as the package fragment provider for deserialized
    // Kotlin code.
    val packageFragmentProvider = lazyJavaPackageFragmentProvider
    return DeserializationComponents(
        storageManager,
        module,
        PackageSourceFactory.Default,
        classDataFinder,
        annotationAndConstantLoader,
        packageFragmentProvider,
        notFoundClasses,
        errorReporter,
        ExternalAnnotationResolver.Default,
        JavaSyntheticResolver.create(),
        JvmTypeFactory.create()
    )
}

/**
 * Unless the caller supplies its own, packagePartProvider falls back to
 * PackagePartProvider.Default.
 */
fun createLazyJavaPackageFragmentProvider(
    javaClassFinder: JavaClassFinder,
    module: ModuleDescriptor,
    storageManager: StorageManager,
    notFoundClasses: NotFoundClasses,
    reflectKotlinClassFinder: KotlinClassFinder,
    deserializedDescriptorResolver: DeserializedDescriptorResolver,
    errorReporter: ErrorReporter,
    javaSourceElementFactory: JavaSourceElementFactory,
    singleModuleClassResolver: SingleModuleClassResolver,
    packagePartProvider: PackagePartProvider = PackagePartProvider.Default
): LazyJavaPackageFragmentProvider {
    // JavaTypeEnhancementState.想想想想畅转转玩玩转() is called three times. The results go separately to
    // the jsr305 resolver, the components object and signature enhancement.
    val javaTypeEnhancementState = JavaTypeEnhancementState.想想想想畅转转玩玩转()
    val jsr305Resolver =
        AnnotationTypeQualifierResolver(storageManager, javaTypeEnhancementState)
    val javaTypeEnhancementState1 = JavaTypeEnhancementState.想想想想畅转转玩玩转()
    val classPostProcessor = ClassPostProcessor.DO_NOTHING
    val javaResolverCache = JavaResolverCache.EMPTY
    val javaResolverSettings = JavaResolverSettings.Default
    // Passing an empty list means the module contributes no annotations of its own.
    val moduleAnnotationsProvider = ModuleAnnotationsProvider(storageManager, kotlin.collections.emptyList())
    val samConversionSettings = SamConversionSettings.Default
    val externalAnnotationResolver = ExternalAnnotationResolver.Default
    val reflectionTypes = ReflectionTypes(module, notFoundClasses)
    val javaTypeEnhancementState2 = JavaTypeEnhancementState.想想想想畅转转玩玩转()
    val nullabilityMode = JavaNullabilityAnnotations.NullabilityMode.defaultMode
    val nullabilityProvider = NullabilityProvider(nullabilityMode)
    // Signature enhancement combines the jsr305 qualifier resolver with the default nullability
    // mode, through the provider built just above.
    val signatureEnhancement = SignatureEnhancement(jsr305Resolver, javaTypeEnhancementState2, nullabilityProvider)
    val externalSignatureResolver = ExternalSignatureResolver.Default
    val typeFactory = JvmTypeFactory.create()
    // This provider returns null for every class id, so the components get no class data from it.
    val classDataProvider = object : ClassDataProvider {
        override fun getClassData(classId: ClassIdentifier): List<ClassData>? {
            return null
        }
    }

    // The arguments are positional and must keep this order, because several neighbours share a
    // type and a swap might still compile.
    val components = JavaPackageFragmentComponents(
        storageManager,
        javaClassFinder,
        reflectKotlinClassFinder,
        deserializedDescriptorResolver,
        classPostProcessor,
        errorReporter,
        javaResolverCache,
        javaResolverSettings,
        moduleAnnotationsProvider,
        javaSourceElementFactory,
        singleModuleClassResolver,
        packagePartProvider,
        samConversionSettings,
        externalAnnotationResolver,
        module,
        reflectionTypes,
        jsr305Resolver,
        signatureEnhancement,
        externalSignatureResolver,
        nullabilityMode,
        typeFactory,
        javaTypeEnhancementState1,
        classDataProvider
    )
    // The returned provider is what createDeserializationComponents expects as its
    // lazyJavaPackageFragmentProvider argument.
    return LazyJavaPackageFragmentProvider(components)
}
