/*
 * Extends AnnotationHolder with one isDefault query that implementers must answer.
 */
package descriptors

import metadata.AnnotationHolder

interface PropertyDescriptor : AnnotationHolder {
  fun isDefault(): Boolean
}
