/*
 * Declares a parameterless annotation for annotation classes; TargetedAnnotation carries it.
 */
package annotations

@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetedAnnotation(AnnotationTarget.ANNOTATION_CLASS)
annotation class Marker
