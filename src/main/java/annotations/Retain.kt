/*
 * Declares an annotation-class annotation holding a RetentionMode, which defaults to RUNTIME.
 */
package annotations

@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetedAnnotation(AnnotationTarget.ANNOTATION_CLASS)
annotation class Retain(val value: RetentionMode = RetentionMode.RUNTIME)
