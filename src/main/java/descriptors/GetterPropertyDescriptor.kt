/*
 * Builds a source property descriptor from a getter function. The getter supplies modality,
 * visibility and source, the overridden property supplies the name, and the superclass gets a flag
 * for whether a setter exists. Annotations are always empty, the origin is DECLARATION, and the
 * remaining arguments are fixed null or false.
 */
package descriptors

import declarations.CallableDeclaration
import declarations.ClassDeclaration
import declarations.FunctionDeclaration
import declarations.PropertyDeclaration

import metadata.AnnotationSet

internal class GetterPropertyDescriptor(
  ownerDescriptor: ClassDeclaration,
  getterMethod: FunctionDeclaration,
  setter: FunctionDeclaration?,
  overriddenProperty: PropertyDeclaration,
) : SourcePropertyDescriptor(
  ownerDescriptor,
  AnnotationSet.empty(),
  getterMethod.modality(),
  getterMethod.visibility,
  setter != null,
  overriddenProperty.name,
  getterMethod.getSource(),
  null,
  CallableDeclaration.Origin.DECLARATION,
  false,
  null,
)
