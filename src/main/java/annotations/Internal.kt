/*
 * Declares an annotation that can only be applied to other annotation classes.
 */
package annotations

@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetedAnnotation(AnnotationTarget.ANNOTATION_CLASS)
annotation class Internal
