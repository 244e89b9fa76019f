/*
 * Declares a documented annotation for annotation classes that records its allowed targets, and
 * applies it to itself.
 */
package annotations

@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetedAnnotation(AnnotationTarget.ANNOTATION_CLASS)
@Marker
@MustBeDocumented
annotation class TargetedAnnotation(vararg val allowedTargets: AnnotationTarget)
